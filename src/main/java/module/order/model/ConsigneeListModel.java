/*
 * Fetches the consignee address list and keeps it in the public consignees list for callers to
 * read once the HttpApiResponse callback fires. getConsigneeLists sends a request with no
 * caller-supplied fields. Depending on bProgressSubscriber, it subscribes either a
 * ProgressSubscriber or a NormalSubscriber, and both run the same onNext logic. Each branch
 * registers its subscriber in subscriberCenter under V1ConsigneeListApi.apiURI, after unSubscribe
 * has been called with that key.
 */
package module.order.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.CONSIGNEE;
import module.protocol.V1ConsigneeListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

//收货地址列表 model
public class ConsigneeListModel extends BaseProductModel
{
	private V1ConsigneeListApi mV1ConsigneeListApi;
	//Response body
	public  ArrayList<CONSIGNEE> consignees = new ArrayList<CONSIGNEE>();
	public ConsigneeListModel(Context context) {
		super(context);
	}
	public void getConsigneeLists(HttpApiResponse response,Dialog dialog,boolean bProgressSubscriber) {

		mV1ConsigneeListApi = new V1ConsigneeListApi();
		mV1ConsigneeListApi.httpApiResponse = response;
		Map<String, Object> data = new HashMap<String, Object>();
		try {
			// If toJson throws, data remains the empty map and the request is still sent.
			data = Utils.transformJsonToMap(mV1ConsigneeListApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Observable<JSONObject> observable =
				retrofit.create(V1ConsigneeListApi.V1ConsigneeListService.class).getV1ConsigneeList(data);
		subscriberCenter.unSubscribe(V1ConsigneeListApi.apiURI);
		// The flag only picks the subscriber class; the request, parsing and list update are
		// identical in both branches.
		if(bProgressSubscriber)
		{
			ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {
				@Override
				public void onNext(JSONObject result) {
					try {
						if (getErrorCode() == 0) {
							if (result != null) {
								result = decryptData(result);
								mV1ConsigneeListApi.response.fromJson(result);
								// The list is cleared and refilled in place rather than
								// reassigned, so any reference to consignees held elsewhere sees
								// the new rows. It is filled before OnHttpResponse so the callback
								// reads the fresh list.
								consignees.clear();
								consignees.addAll(mV1ConsigneeListApi.response.consignees);
								mV1ConsigneeListApi.httpApiResponse.OnHttpResponse(mV1ConsigneeListApi);
							}
						} else {
							showToast(getErrorDesc());
						}
					}catch(JSONException ex){
						ex.printStackTrace();
					}
				}

			};
			CoreUtil.subscribe(observable, subscriber);
			subscriberCenter.saveSubscription(V1ConsigneeListApi.apiURI, subscriber);
		}
		else
		{
			NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {
				@Override
				public void onNext(JSONObject result) {
					try {
						// Same handling as the progress branch: a nonzero code shows a toast and
						// leaves consignees unchanged.
						if (getErrorCode() == 0) {
							if (result != null) {
								result = decryptData(result);
								mV1ConsigneeListApi.response.fromJson(result);
								consignees.clear();
								consignees.addAll(mV1ConsigneeListApi.response.consignees);
								mV1ConsigneeListApi.httpApiResponse.OnHttpResponse(mV1ConsigneeListApi);
							}
						} else {
							showToast(getErrorDesc());
						}
					}catch(JSONException ex){
						ex.printStackTrace();
					}
				}

			};
			CoreUtil.subscribe(observable, subscriber);
			subscriberCenter.saveSubscription(V1ConsigneeListApi.apiURI, subscriber);
		}

	}
}
