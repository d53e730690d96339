/*
 * Pages through order messages, ten per request, and collects them in messages together with the
 * server's more flag. The page number is not stored but derived from how many messages are already
 * held. A refresh asks for page 1 and clears the list only once that reply arrives, and the
 * caller's callback runs after the list is updated.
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

import module.protocol.ORDER_MESSAGE;
import module.protocol.V1MessageOrderListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class MessageOrderListModel extends BaseModel {
	private V1MessageOrderListApi mV1MessageOrderListApi;
	/**
	 * Copied from response.paged.more on each successful reply; it is 0 until then.
	 */
	public int more ;
	public ArrayList<ORDER_MESSAGE> messages = new ArrayList<ORDER_MESSAGE>();
	private int pagerNum = 10;

	public MessageOrderListModel(Context context) {
		super(context);

	}

	public void getMessageOrderList(HttpApiResponse httpApiResponse ,boolean isRefresh) {
		mV1MessageOrderListApi = new V1MessageOrderListApi();
		if (isRefresh) {
			mV1MessageOrderListApi.request.page = 1;
		}else{
			// Integer division of the held count gives the next page: with 0 messages it asks for
			// page 1, with 20 it asks for page 3.
			mV1MessageOrderListApi.request.page = messages.size()/pagerNum+1;
		}
		mV1MessageOrderListApi.request.per_page = pagerNum ;
		mV1MessageOrderListApi.httpApiResponse = httpApiResponse;
		Map<String, Object> mapRequest = new HashMap<String, Object>() ;

		try {
			mapRequest = Utils.transformJsonToMap(mV1MessageOrderListApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Observable<JSONObject> observable = retrofit.create(V1MessageOrderListApi.V1MessageOrderListService.class).getV1MessageOrderList(mapRequest);
		subscriberCenter.unSubscribe(V1MessageOrderListApi.apiURI);
		NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {

			@Override
			public void onNext(JSONObject jsonObject) {
				try {
					if (getErrorCode() == 0) {
						if (jsonObject != null) {
							JSONObject resultData = decryptData(jsonObject);
							mV1MessageOrderListApi.response.fromJson(resultData);
							// Clearing here rather than before the request keeps the old list if
							// the refresh fails.
							if (isRefresh) {
								messages.clear();
							}
							messages.addAll(mV1MessageOrderListApi.response.messages);
							more = mV1MessageOrderListApi.response.paged.more;
							mV1MessageOrderListApi.httpApiResponse.OnHttpResponse(mV1MessageOrderListApi);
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
		subscriberCenter.saveSubscription(V1MessageOrderListApi.apiURI, subscriber);
	}

}
