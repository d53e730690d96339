/*
 * Fetches the invoice status from the server and keeps its is_provided flag on the model.
 * InvoiceStatusGet builds a new V1InvoiceStatusGetApi and flattens its request JSON into a
 * parameter map. It then creates the Retrofit call and subscribes a ProgressSubscriber, whose
 * onNext decrypts and parses the reply, copies is_provided and notifies the caller's
 * HttpApiResponse. The subscription is saved under the API's URI key, right after any earlier one
 * under that key is released.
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

import module.protocol.V1InvoiceStatusGetApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class InvoiceStatusGetModel extends BaseProductModel {
     private V1InvoiceStatusGetApi mInvoiceStatusGetApi;
    /**
     * Keeps its default of 0 until a reply with error code 0 has been parsed, and after that holds
     * the value from the latest such reply.
     */
    public int is_provided;

    public InvoiceStatusGetModel(Context context) {
        super(context);
    }
    public void InvoiceStatusGet(final HttpApiResponse response){
        mInvoiceStatusGetApi = new V1InvoiceStatusGetApi();
        mInvoiceStatusGetApi.httpApiResponse = response;
        Map<String, Object> map = new HashMap<>();
        try {
            // If the request JSON cannot be converted, the exception is only printed and the call
            // still goes out with the empty map created above.
            map = Utils.transformJsonToMap(mInvoiceStatusGetApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1InvoiceStatusGetApi.V1InvoiceStatusGetService.class).getV1InvoiceStatusGet(map);
        subscriberCenter.unSubscribe(V1InvoiceStatusGetApi.apiURI);
        //代理
        ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // On a non-zero error code the caller is not notified; only a toast with the
                    // server's error description is shown.
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            mInvoiceStatusGetApi.response.fromJson(jsonObject);
                            // Copied before the callback, so the listener can read is_provided
                            // from the model as well as from the Api object.
                            is_provided=mInvoiceStatusGetApi.response.is_provided;
                            response.OnHttpResponse(mInvoiceStatusGetApi);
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
        subscriberCenter.saveSubscription(V1InvoiceStatusGetApi.apiURI,subscriber);
    }

}
