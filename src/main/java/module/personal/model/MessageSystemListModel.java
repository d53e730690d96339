/*
 * Pages through system messages ten per request, gathering them into messages and taking more from
 * each reply. The request page is computed from the count already held instead of a stored
 * counter, so after a refresh it follows the list's new size. Callers read messages and more once
 * their callback fires.
 */
package module.personal.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.SYSTEM_MESSAGE;
import module.protocol.V1MessageSystemListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class MessageSystemListModel extends BaseModel {
	private V1MessageSystemListApi mV1MessageSystemListApi;
	public int more ;
	public ArrayList<SYSTEM_MESSAGE> messages = new ArrayList<SYSTEM_MESSAGE>();
	/**
	 * Used both as per_page and as the divisor in the page formula, so the two always agree.
	 */
	private int pagerNum = 10;

	public MessageSystemListModel(Context context) {
		super(context);

	}

	public void getMessageSystemList(HttpApiResponse httpApiResponse ,boolean isRefresh) {
		mV1MessageSystemListApi = new V1MessageSystemListApi();
		if (isRefresh) {
			mV1MessageSystemListApi.request.page = 1;
		}else{
			// Example: 10 held gives 10/10+1 = 2; 0 held gives page 1.
			mV1MessageSystemListApi.request.page = messages.size()/pagerNum+1;
		}
		mV1MessageSystemListApi.request.per_page = pagerNum ;
		mV1MessageSystemListApi.httpApiResponse = httpApiResponse;
		Map<String, Object> mapRequest = new HashMap<String, Object>() ;

		try {
			mapRequest = Utils.transformJsonToMap(mV1MessageSystemListApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Observable<JSONObject> observable = retrofit.create(V1MessageSystemListApi.V1MessageSystemListService.class).getV1MessageSystemList(mapRequest);
		subscriberCenter.unSubscribe(V1MessageSystemListApi.apiURI);
		NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {

			@Override
			public void onNext(JSONObject jsonObject) {
				try {
					if (getErrorCode() == 0) {
						if (jsonObject != null) {
							JSONObject resultData = decryptData(jsonObject);
							mV1MessageSystemListApi.response.fromJson(resultData);
							// A refresh empties the list only after a successful reply; the new
							// page is then appended like any other.
							if (isRefresh) {
								messages.clear();
							}
							messages.addAll(mV1MessageSystemListApi.response.messages);
							more = mV1MessageSystemListApi.response.paged.more;
							mV1MessageSystemListApi.httpApiResponse.OnHttpResponse(mV1MessageSystemListApi);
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
		subscriberCenter.saveSubscription(V1MessageSystemListApi.apiURI, subscriber);
	}

}
