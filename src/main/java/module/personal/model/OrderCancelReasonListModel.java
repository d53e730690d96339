/*
 * Loads the list of order-cancel reasons and keeps it in reasons. getCancelReason sends a request
 * whose fields are left at their defaults. On a successful, non-null reply that parses, it
 * replaces reasons with the response's list and then calls the caller's listener with the API
 * object. Subscriptions are cleared and then saved under one fixed key.
 */
package module.personal.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.ORDER_CANCEL_REASON;
import module.protocol.V1OrderReasonListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

//取消原因列表
public class OrderCancelReasonListModel extends BaseProductModel {
    private V1OrderReasonListApi mV1OrderReasonListApi;
    /**
     * Starts as an empty list, so callers reading it before any reply see no reasons; each
     * successful reply replaces the reference instead of appending to it.
     */
    public ArrayList<ORDER_CANCEL_REASON> reasons = new ArrayList<ORDER_CANCEL_REASON>();

    public OrderCancelReasonListModel(Context context) {
        super(context);
    }

    public void getCancelReason(final HttpApiResponse httpApiResponse) {
        // No request field is set, so the map holds whatever toJson writes for a fresh request.
        this.mV1OrderReasonListApi = new V1OrderReasonListApi();
        this.mV1OrderReasonListApi.httpApiResponse = httpApiResponse;

        Map map = new HashMap<>();
        try {
            map = Utils.transformJsonToMap(this.mV1OrderReasonListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1OrderReasonListApi.V1OrderReasonListService.class).getV1OrderReasonList(map);
        // Cleared under the same key that saveSubscription uses after subscribing.
        subscriberCenter.unSubscribe("v1/api.order.reason.list");
        ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(this.mContext) {
            @Override
            public void onNext(JSONObject t) {
                try {
                    // On a non-zero error code, reasons keeps its previous value and only a toast
                    // is shown.
                    if (OrderCancelReasonListModel.this.getErrorCode() == 0) {
                        if (null != t) {
                            t = OrderCancelReasonListModel.this.decryptData(t);
                        	OrderCancelReasonListModel.this.mV1OrderReasonListApi.response.fromJson(t);
                            // Set before the listener runs, so the listener can read the new list
                            // from this model.
                            OrderCancelReasonListModel.this.reasons = OrderCancelReasonListModel.this.mV1OrderReasonListApi.response.reasons;
                            OrderCancelReasonListModel.this.mV1OrderReasonListApi.httpApiResponse.OnHttpResponse(OrderCancelReasonListModel.this.mV1OrderReasonListApi);
                        }
                    } else {
                        OrderCancelReasonListModel.this.showToast(OrderCancelReasonListModel.this.getErrorDesc());
                    }
                } catch (JSONException e) {
                    // A parse failure leaves reasons unchanged and the listener uncalled.
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        this.subscriberCenter.saveSubscription("v1/api.order.reason.list", subscriber);
    }
}
