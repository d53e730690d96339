/*
 * Asks the server for unread-message data and keeps the parsed UNREAD object in messages for
 * callers to read. A new V1MessageUnreadApi is built for each call, with no request fields set
 * here. Its JSON becomes the map for the Retrofit service, and a ProgressSubscriber stored under
 * V1MessageUnreadApi.apiURI handles the reply.
 */
package module.personal.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.UNREAD;
import module.protocol.V1MessageUnreadApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 未读消息
 */
public class MessageUnreadModel extends BaseModel {
	private V1MessageUnreadApi mV1MessageUnreadApi;
	/**
	 * Starts as an empty UNREAD so the field is non-null before the first reply; a successful
	 * reply replaces it with the response's object.
	 */
	public UNREAD messages = new UNREAD() ;

	public MessageUnreadModel(Context context) {
		super(context);

	}

	public void updateUserProfile(HttpApiResponse httpApiResponse , Dialog dialog) {
		mV1MessageUnreadApi = new V1MessageUnreadApi();
		mV1MessageUnreadApi.httpApiResponse = httpApiResponse;
		Map<String, Object> mapRequest = new HashMap<String, Object>() ;
		// If toJson fails, the request is sent with an empty map.
		try {
			mapRequest = Utils.transformJsonToMap(mV1MessageUnreadApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Observable<JSONObject> observable = retrofit.create(V1MessageUnreadApi.V1MessageUnreadService.class).getV1MessageUnread(mapRequest);
		subscriberCenter.unSubscribe(V1MessageUnreadApi.apiURI);
		ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {

			@Override
			public void onNext(JSONObject jsonObject) {
				try {
					if (getErrorCode() == 0) {
						if (jsonObject != null) {
							JSONObject resultData = decryptData(jsonObject);
							mV1MessageUnreadApi.response.fromJson(resultData);
							// Set before OnHttpResponse so the callback reads the new value.
							messages = mV1MessageUnreadApi.response.messages ;
							mV1MessageUnreadApi.httpApiResponse.OnHttpResponse(mV1MessageUnreadApi);
						}
					} else {
						showToast(getErrorDesc());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		CoreUtil.subscribe(observable, subscriber);
		subscriberCenter.saveSubscription(V1MessageUnreadApi.apiURI, subscriber);
	}

}
