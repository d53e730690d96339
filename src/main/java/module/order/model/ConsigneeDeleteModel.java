/*
 * Sends a request that deletes the consignee address named by the given consignee string and
 * passes the parsed reply to the caller's HttpApiResponse. getConsigneeDeletes builds the request,
 * converts it to a parameter map and subscribes a ProgressSubscriber to the Retrofit call. It then
 * registers that subscriber in subscriberCenter under V1ConsigneeDeleteApi.apiURI.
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

import module.protocol.V1ConsigneeDeleteApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

//收货地址delete model
public class ConsigneeDeleteModel extends BaseProductModel
{
	private V1ConsigneeDeleteApi mV1ConsigneeDeleteApi;
	public ConsigneeDeleteModel(Context context) {
		super(context);
	}
public void getConsigneeDeletes(HttpApiResponse response,String consignee,Dialog dialog) {

		mV1ConsigneeDeleteApi = new V1ConsigneeDeleteApi();
		mV1ConsigneeDeleteApi.request.consignee = consignee;
		mV1ConsigneeDeleteApi.httpApiResponse = response;
		Map<String, Object> data = new HashMap<String, Object>();
		try {
			// A JSONException here leaves data as the empty map, so the call is sent without the
			// consignee field.
			data = Utils.transformJsonToMap(mV1ConsigneeDeleteApi.request.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Observable<JSONObject> observable =
				retrofit.create(V1ConsigneeDeleteApi.V1ConsigneeDeleteService.class).getV1ConsigneeDelete(data);
		// This is called with the key that saveSubscription uses below, so it acts on whatever an
		// earlier delete saved under apiURI.
		subscriberCenter.unSubscribe(V1ConsigneeDeleteApi.apiURI);

		ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {
			@Override
			public void onNext(JSONObject result) {
                try
                {
                    if (getErrorCode() == 0) {
                        if (result != null) {
                            // fromJson parses the decrypted object, since result is reassigned to
                            // the value decryptData returns.
                            result = decryptData(result);
                            mV1ConsigneeDeleteApi.response.fromJson(result);

                            mV1ConsigneeDeleteApi.httpApiResponse.OnHttpResponse(mV1ConsigneeDeleteApi);
                        }
                    } else {
                        // On a nonzero error code the caller's callback is not invoked; the user
                        // sees only this toast.
                        showToast(getErrorDesc());
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
			}

		};
		CoreUtil.subscribe(observable, subscriber);
		subscriberCenter.saveSubscription(V1ConsigneeDeleteApi.apiURI, subscriber);
	}
}
