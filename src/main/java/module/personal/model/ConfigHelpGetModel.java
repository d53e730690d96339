/*
 * Fetches the list held in the help-config response and keeps it in the public help field for the
 * screen to read once its callback fires. No request fields are set beyond what V1ConfigHelpGetApi
 * provides. Its JSON is turned into a map, sent through the Retrofit service and watched by a
 * ProgressSubscriber, which is stored under V1ConfigHelpGetApi.apiURI.
 */
package module.personal.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.HELP;
import module.protocol.V1ConfigHelpGetApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 帮助
 */
public class ConfigHelpGetModel extends BaseModel {
	private V1ConfigHelpGetApi mV1ConfigHelpGetApi;
	/**
	 * Null until the first successful reply; it then refers to the response's own list object,
	 * since the assignment copies only the reference.
	 */
	public ArrayList<HELP> help ;

	public ConfigHelpGetModel(Context context) {
		super(context);

	}

	public void updateUserProfile(HttpApiResponse httpApiResponse ,Dialog dialog) {
		mV1ConfigHelpGetApi = new V1ConfigHelpGetApi();
		mV1ConfigHelpGetApi.httpApiResponse = httpApiResponse;
		Map<String, Object> mapRequest = new HashMap<String, Object>() ;

		try {
			mapRequest = Utils.transformJsonToMap(mV1ConfigHelpGetApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Observable<JSONObject> observable = retrofit.create(V1ConfigHelpGetApi.V1ConfigHelpGetService.class).getV1ConfigHelpGet(mapRequest);
		subscriberCenter.unSubscribe(V1ConfigHelpGetApi.apiURI);
		ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {

			@Override
			public void onNext(JSONObject jsonObject) {
				try {
					if (getErrorCode() == 0) {
						if (jsonObject != null) {
							JSONObject resultData = decryptData(jsonObject);
							mV1ConfigHelpGetApi.response.fromJson(resultData);
							// Assigned before OnHttpResponse so the callback already sees the new
							// list.
							help = mV1ConfigHelpGetApi.response.help ;
							mV1ConfigHelpGetApi.httpApiResponse.OnHttpResponse(mV1ConfigHelpGetApi);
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
		subscriberCenter.saveSubscription(V1ConfigHelpGetApi.apiURI, subscriber);
	}

}
