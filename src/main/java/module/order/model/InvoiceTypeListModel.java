/*
 * Loads the list of invoice types and exposes it through the public types field.
 * getInvoiceTypeList creates a new V1InvoiceTypeListApi, turns its request into a parameter map,
 * builds the Retrofit call and subscribes a ProgressSubscriber. On a zero error code the reply is
 * decrypted and parsed, then published through types. It is then passed to the listener stored on
 * the Api object.
 */
package module.order.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.INVOICE_TYPE;
import module.protocol.V1InvoiceTypeListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 开票信息类型
 */

public class InvoiceTypeListModel extends BaseProductModel{
    /**
     * Starts as an empty list. A successful reply replaces the field with the response's list
     * rather than filling this one, so a reference taken earlier keeps the old contents.
     */
    public ArrayList<INVOICE_TYPE> types = new ArrayList<>();
    private V1InvoiceTypeListApi mV1InvoiceTypeListApi;

    public InvoiceTypeListModel(Context context) {
        super(context);
    }

    public void getInvoiceTypeList(final HttpApiResponse httpApiResponse){
        mV1InvoiceTypeListApi = new V1InvoiceTypeListApi();
        mV1InvoiceTypeListApi.httpApiResponse = httpApiResponse;
        Map<String, Object> map = new HashMap<>();
        try {
            map = Utils.transformJsonToMap(mV1InvoiceTypeListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1InvoiceTypeListApi.V1InvoiceTypeListService.class).getV1InvoiceTypeList(map);
        // Releases whatever subscription was saved under this URI key, which is the same key the
        // new subscriber is saved under at the end of this method.
        subscriberCenter.unSubscribe(V1InvoiceTypeListApi.apiURI);
        //代理
        ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            mV1InvoiceTypeListApi.response.fromJson(jsonObject);
                            types = mV1InvoiceTypeListApi.response.types;
                            mV1InvoiceTypeListApi.httpApiResponse.OnHttpResponse(mV1InvoiceTypeListApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, so the listener gets no callback and types
                    // keeps its previous value.
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        subscriberCenter.saveSubscription(V1InvoiceTypeListApi.apiURI,subscriber);
    }
}
