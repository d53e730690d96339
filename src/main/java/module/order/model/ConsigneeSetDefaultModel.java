/*
 * Asks the server to mark the given consignee address as the default and passes the parsed reply
 * to the caller's HttpApiResponse. getConsigneeSetDefault builds the request from the consignee
 * string, turns it into a parameter map and subscribes a ProgressSubscriber to the Retrofit call.
 * The subscriber is saved in subscriberCenter under a literal key, after unSubscribe has been
 * called with the same key. Unlike the add, delete and update models, it takes no Dialog argument.
 */
package module.order.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.V1ConsigneeSetDefaultApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

//收货地址set default model
public class ConsigneeSetDefaultModel extends BaseProductModel
{
	private V1ConsigneeSetDefaultApi mV1ConsigneeSetDefaultApi;
	public ConsigneeSetDefaultModel(Context context) {
		super(context);
	}
public void getConsigneeSetDefault(HttpApiResponse response,String consignee) {

		mV1ConsigneeSetDefaultApi = new V1ConsigneeSetDefaultApi();
		mV1ConsigneeSetDefaultApi.request.consignee = consignee;
		mV1ConsigneeSetDefaultApi.httpApiResponse = response;
		Map<String, Object> data = new HashMap<String, Object>();
		try {
			// On a JSONException, data stays the empty map and the request is sent without the
			// consignee.
			data = Utils.transformJsonToMap(mV1ConsigneeSetDefaultApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Observable<JSONObject> observable =
				retrofit.create(V1ConsigneeSetDefaultApi.V1ConsigneeSetDefaultService.class).ConsigneeSetDefault(data);
		subscriberCenter.unSubscribe("/v1/api.consignee.setDefault");

		ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {
			@Override
			public void onNext(JSONObject result) {
                try
                {
                    // Only error code 0 with a non-null result reaches the callback. A nonzero
                    // code shows getErrorDesc() as a toast, and a parse failure is printed and
                    // swallowed.
                    if (getErrorCode() == 0) {
                        if (result != null) {
                            result = decryptData(result);
                            mV1ConsigneeSetDefaultApi.response.fromJson(result);

                            mV1ConsigneeSetDefaultApi.httpApiResponse.OnHttpResponse(mV1ConsigneeSetDefaultApi);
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
		subscriberCenter.saveSubscription("/v1/api.consignee.setDefault", subscriber);
	}
}
