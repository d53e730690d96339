/*
 * Sends an access token and an open id to the SNS auth endpoint, then parses the reply into
 * V1AuthSnsApi.response and calls back the caller. The request map comes from the request's JSON,
 * and the Observable is subscribed with a ProgressSubscriber. That subscriber is saved under
 * V1AuthSnsApi.apiURI once any earlier one under the same key has gone to unSubscribe.
 */
package module.personal.model;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.V1AuthSnsApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 第三方登录
 */
public class AuthSnsModel extends BaseModel {
	private V1AuthSnsApi mV1AuthSnsApi;


	public AuthSnsModel(Context context) {
		super(context);

	}

	public void updateUserProfile(HttpApiResponse httpApiResponse , String access_token , String open_id ,Dialog dialog) {
		mV1AuthSnsApi = new V1AuthSnsApi();
		// Null or empty values are skipped, so the request keeps whatever V1AuthSnsApi gives those
		// fields by default rather than an empty string.
		if(!TextUtils.isEmpty(access_token))
			mV1AuthSnsApi.request.access_token = access_token;
		if(!TextUtils.isEmpty(open_id))
			mV1AuthSnsApi.request.open_id = open_id;
		mV1AuthSnsApi.httpApiResponse = httpApiResponse;
		Map<String, Object> mapRequest = new HashMap<String, Object>() ;

		try {
			mapRequest = Utils.transformJsonToMap(mV1AuthSnsApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Observable<JSONObject> observable = retrofit.create(V1AuthSnsApi.V1AuthSnsService.class).getV1AuthSns(mapRequest);
		subscriberCenter.unSubscribe(V1AuthSnsApi.apiURI);
		ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {

			@Override
			public void onNext(JSONObject jsonObject) {
				try {
					// A zero error code with a non-null body is decrypted, parsed and passed on; a
					// nonzero code only shows a toast, so this method does not invoke the callback
					// on failure.
					if (getErrorCode() == 0) {
						if (jsonObject != null) {
							JSONObject resultData = decryptData(jsonObject);
							mV1AuthSnsApi.response.fromJson(resultData);
							mV1AuthSnsApi.httpApiResponse.OnHttpResponse(mV1AuthSnsApi);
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
		subscriberCenter.saveSubscription(V1AuthSnsApi.apiURI, subscriber);
	}

}
