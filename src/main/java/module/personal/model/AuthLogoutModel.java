/*
 * Sends a logout request and passes the parsed reply to the caller's HttpApiResponse. Each call
 * builds a new V1AuthLogoutApi and flattens its request JSON into a map for the Retrofit service.
 * It then subscribes a ProgressSubscriber, which is stored in subscriberCenter under
 * V1AuthLogoutApi.apiURI after any subscriber kept under that key has been handed to unSubscribe.
 */
package module.personal.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.V1AuthLogoutApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 退出
 */
public class AuthLogoutModel extends BaseModel {
	private V1AuthLogoutApi mV1AuthLogoutApi;


	public AuthLogoutModel(Context context) {
		super(context);

	}

	public void updateUserProfile(HttpApiResponse httpApiResponse ) {
		mV1AuthLogoutApi = new V1AuthLogoutApi();
		mV1AuthLogoutApi.httpApiResponse = httpApiResponse;
		Map<String, Object> mapRequest = new HashMap<String, Object>() ;

		// If toJson throws a JSONException, it is only printed and the empty map is sent.
		try {
			mapRequest = Utils.transformJsonToMap(mV1AuthLogoutApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Observable<JSONObject> observable = retrofit.create(V1AuthLogoutApi.V1AuthLogoutService.class).getV1AuthLogout(mapRequest);
		subscriberCenter.unSubscribe(V1AuthLogoutApi.apiURI);
		ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {

			@Override
			public void onNext(JSONObject jsonObject) {
				try {
					// The callback runs only when the error code is 0 and the body is non-null; a
					// nonzero code shows its description as a toast instead.
					if (getErrorCode() == 0) {
						if (jsonObject != null) {
							JSONObject resultData = decryptData(jsonObject);
							mV1AuthLogoutApi.response.fromJson(resultData);
							mV1AuthLogoutApi.httpApiResponse.OnHttpResponse(mV1AuthLogoutApi);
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
		subscriberCenter.saveSubscription(V1AuthLogoutApi.apiURI, subscriber);
	}

}
