/*
 * Sends a request that creates a consignee address from a name, mobile, region and address, and
 * hands the parsed reply to the caller's HttpApiResponse. getConsigneeAdds fills a fresh request
 * object, flattens it into a parameter map and builds the Retrofit call. It then subscribes a
 * ProgressSubscriber whose onNext decrypts and parses the reply before the callback runs. That
 * subscriber is stored in subscriberCenter under a literal key, which is first passed to
 * unSubscribe.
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

import module.protocol.V1ConsigneeAddApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

//收货地址create model
public class ConsigneeAddModel extends BaseProductModel

{
	/**
	 * Replaced on every call; onNext reads this field both to parse the reply and to find the
	 * callback.
	 */
	private V1ConsigneeAddApi mV1ConsigneeAddApi;
	public ConsigneeAddModel(Context context) {
		super(context);
	}
public void getConsigneeAdds(HttpApiResponse response,String name,String mobile,String region,String address,Dialog dialog) {

		mV1ConsigneeAddApi = new V1ConsigneeAddApi();
		mV1ConsigneeAddApi.request.address = address;
		mV1ConsigneeAddApi.request.name = name;
		mV1ConsigneeAddApi.request.mobile = mobile;
		mV1ConsigneeAddApi.request.region = region;
		mV1ConsigneeAddApi.httpApiResponse = response;
		Map<String, Object> data = new HashMap<String, Object>();
		try {
			// If toJson throws, data stays the empty map created above and the request still goes
			// out with none of the fields set.
			data = Utils.transformJsonToMap(mV1ConsigneeAddApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Observable<JSONObject> observable =
				retrofit.create(V1ConsigneeAddApi.V1ConsigneeAddService.class).ConsigneeAdd(data);
		// saveSubscription below uses the same key, so this call acts on whatever an earlier add
		// saved there.
		subscriberCenter.unSubscribe("/v1/api.consignee.add");

		ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {
			@Override
			public void onNext(JSONObject result) {
                try
                {
                    // The callback runs only when the error code is 0 and the result is non-null.
                    // A nonzero code shows the error description as a toast instead, and a null
                    // result or a parse failure leaves the callback uncalled.
                    if (getErrorCode() == 0) {
                        if (result != null) {
                            result = decryptData(result);
                            mV1ConsigneeAddApi.response.fromJson(result);

                            mV1ConsigneeAddApi.httpApiResponse.OnHttpResponse(mV1ConsigneeAddApi);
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
		subscriberCenter.saveSubscription("/v1/api.consignee.add", subscriber);
	}
}
