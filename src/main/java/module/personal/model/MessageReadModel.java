/*
 * Sends one message id to the V1MessageRead endpoint and passes the parsed reply to the caller's
 * HttpApiResponse. The request is built anew on each call and flattened from JSON to a map. It is
 * then sent through the Retrofit service and observed by a NormalSubscriber saved under
 * V1MessageReadApi.apiURI.
 */
package module.personal.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.V1MessageReadApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class MessageReadModel extends BaseModel {
	/**
	 * Reassigned on each call; onNext reads the response and the callback through this field.
	 */
	private V1MessageReadApi mV1MessageReadApi;


	public MessageReadModel(Context context) {
		super(context);

	}

	public void updateUserProfile(HttpApiResponse httpApiResponse ,int id ) {
		mV1MessageReadApi = new V1MessageReadApi();
		mV1MessageReadApi.request.id = id ;
		mV1MessageReadApi.httpApiResponse = httpApiResponse;
		Map<String, Object> mapRequest = new HashMap<String, Object>() ;

		try {
			mapRequest = Utils.transformJsonToMap(mV1MessageReadApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Observable<JSONObject> observable = retrofit.create(V1MessageReadApi.V1MessageReadService.class).getV1MessageRead(mapRequest);
		subscriberCenter.unSubscribe(V1MessageReadApi.apiURI);
		NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {

			@Override
			public void onNext(JSONObject jsonObject) {
				try {
					// Only a zero error code with a non-null body reaches the callback; JSON parse
					// errors are printed and go no further.
					if (getErrorCode() == 0) {
						if (jsonObject != null) {
							JSONObject resultData = decryptData(jsonObject);
							mV1MessageReadApi.response.fromJson(resultData);
							mV1MessageReadApi.httpApiResponse.OnHttpResponse(mV1MessageReadApi);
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
		subscriberCenter.saveSubscription(V1MessageReadApi.apiURI, subscriber);
	}

}
