/*
 * Fetches the shipping status entries for an order and keeps them in a public list.
 * getShippingStatus turns the order id into a query map, cancels any earlier call under its key,
 * and subscribes through a progress subscriber. Unlike a success-only callback, it parses the body
 * on both success and error codes, and it notifies the caller in either case. Only the success
 * path replaces the list.
 */
package module.personal.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.SHIPPING_STATUS;
import module.protocol.V1ShippingStatusGetApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 获取物流状态
 */

public class ShippingStatusModel extends BaseProductModel {
    /**
     * Cleared and refilled only on a success code with a body; after an error it still holds the
     * previous order's entries.
     */
    public ArrayList<SHIPPING_STATUS> shippingStatus = new ArrayList<SHIPPING_STATUS>();

    private V1ShippingStatusGetApi mV1ShippingStatusGetApi;

    public ShippingStatusModel(Context context) {
        super(context);
    }

    /**
     * 获取物流状态
     */
    public void getShippingStatus(HttpApiResponse httpApiResponse, String order_id,Dialog loadingDialog) {
        mV1ShippingStatusGetApi = new V1ShippingStatusGetApi();
        // The id is sent as the string given, with no parsing or checking.
        mV1ShippingStatusGetApi.request.order_id = order_id;
        mV1ShippingStatusGetApi.httpApiResponse = httpApiResponse;
        Map<String, Object> mQueryParamsMap = new HashMap<String, Object>();
        try {
            JSONObject params = mV1ShippingStatusGetApi.request.toJson();
            // If toJson throws, the map stays empty and the request is sent without an order id.
            mQueryParamsMap = Utils.transformJsonToMap(params);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Observable observable = retrofit.create(V1ShippingStatusGetApi.V1ShippingStatusGetService.class)
                .ShippingStatusGet(mQueryParamsMap);

        // Cancelling the older call keeps a late reply for a previous order from refilling the
        // list after a new request has started.
        subscriberCenter.unSubscribe("/v1/api.shipping.status.get");
        ProgressSubscriber<JSONObject> mSubcriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject response) {
                try {
                    if (getErrorCode() == 0) {
                        if (response != null){
                            JSONObject content = decryptData(response);
                            mV1ShippingStatusGetApi.response.fromJson(content);
                            shippingStatus.clear();
                            shippingStatus.addAll(mV1ShippingStatusGetApi.response.status);
                        }
                    } else {
                        // On an error code the body is still decrypted and parsed into the api
                        // response, so the callback can read the server's error fields; the list
                        // is not touched.
                        if (response != null){
                            JSONObject content = decryptData(response);
                            mV1ShippingStatusGetApi.response.fromJson(content);
                        }
                        showToast(getErrorDesc());
                    }
                    // Runs on both code branches, and also for a success code with a null body;
                    // only a JSONException from decryption or parsing skips the callback.
                    mV1ShippingStatusGetApi.httpApiResponse.OnHttpResponse(mV1ShippingStatusGetApi);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        CoreUtil.subscribe(observable, mSubcriber);
        subscriberCenter.saveSubscription("/v1/api.shipping.status.get", mSubcriber);
    }

}
