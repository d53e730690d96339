/*
 * Sends an edit of an existing consignee address, named by the consignee string, with a new name,
 * mobile, region and address, then passes the parsed reply to the caller's HttpApiResponse.
 * getConsigneeUpdates fills a fresh request, flattens it to a map and subscribes a
 * ProgressSubscriber to the Retrofit call. The subscriber is stored in subscriberCenter under a
 * literal key that is first passed to unSubscribe.
 */
package module.order.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.V1ConsigneeUpdateApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

//收货地址update model
public class ConsigneeUpdateModel extends BaseProductModel
{
	private V1ConsigneeUpdateApi mV1ConsigneeUpdateApi;
	public ConsigneeUpdateModel(Context context) {
		super(context);
	}
public void getConsigneeUpdates(HttpApiResponse response,String name,String mobile,String region,String address,String consignee,Dialog dialog) {

		mV1ConsigneeUpdateApi = new V1ConsigneeUpdateApi();
		mV1ConsigneeUpdateApi.request.address = address;
		mV1ConsigneeUpdateApi.request.name = name;
		mV1ConsigneeUpdateApi.request.mobile = mobile;
		mV1ConsigneeUpdateApi.request.region = region;
		// The consignee field is what sets this request apart from the add request, which sends
		// the same four address fields without it.
		mV1ConsigneeUpdateApi.request.consignee = consignee;
		mV1ConsigneeUpdateApi.httpApiResponse = response;
		Map<String, Object> data = new HashMap<String, Object>();
		try {
			// If conversion fails, data stays empty and the update is sent with none of the fields
			// set above.
			data = Utils.transformJsonToMap(mV1ConsigneeUpdateApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Observable<JSONObject> observable =
				retrofit.create(V1ConsigneeUpdateApi.V1ConsigneeUpdateService.class).ConsigneeUpdate(data);
		subscriberCenter.unSubscribe("/v1/api.consignee.update");

		ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {
			@Override
			public void onNext(JSONObject result) {
                try
                {
                    // On a nonzero error code the toast replaces the callback, so the caller is
                    // not notified in that case.
                    if (getErrorCode() == 0) {
                        if (result != null) {
                            result = decryptData(result);
                            mV1ConsigneeUpdateApi.response.fromJson(result);

                            mV1ConsigneeUpdateApi.httpApiResponse.OnHttpResponse(mV1ConsigneeUpdateApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
			}

		};
		CoreUtil.subscribe(observable, subscriber);
		subscriberCenter.saveSubscription("/v1/api.consignee.update", subscriber);
	}
}
