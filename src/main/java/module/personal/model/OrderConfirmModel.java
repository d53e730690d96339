/*
 * Confirms an order by id. On success it parses the reply, keeps the returned ORDER in order and
 * calls the caller's listener with the API object. The request becomes a parameter map and the
 * service call is subscribed through a progress subscriber. The subscriber is stored under a fixed
 * key that is cleared beforehand.
 */
package module.personal.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.ORDER;
import module.protocol.V1OrderConfirmApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class OrderConfirmModel extends BaseProductModel {
    private V1OrderConfirmApi mOrderConfirmApi;
    /**
     * Null until a successful reply, then the order from the latest one.
     */
    public ORDER order;

    public OrderConfirmModel(Context context) {
        super(context);
    }

    public void getOrderConfirm(final HttpApiResponse httpApiResponse, String order_id, Dialog prgDialog) {
    	this.mOrderConfirmApi = new V1OrderConfirmApi();
    	this.mOrderConfirmApi.request.order = order_id;
    	this.mOrderConfirmApi.httpApiResponse = httpApiResponse;
        
        Map map = new HashMap<>();
        try {
            // On a conversion failure the map stays empty and the request is sent without the
            // order id.
            map = Utils.transformJsonToMap(this.mOrderConfirmApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1OrderConfirmApi.V1OrderConfirmService.class).getV1OrderConfirm(map);
        // Must stay equal to the key passed to saveSubscription.
        this.subscriberCenter.unSubscribe("v1/api.order.confirm");
        ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(this.mContext) {
            @Override
            public void onNext(JSONObject t) {
                try {
                    // The error code is checked first; a non-zero value shows a toast and leaves
                    // order unchanged.
                    if (OrderConfirmModel.this.getErrorCode() == 0) {
                        if (null != t) {
                            t = OrderConfirmModel.this.decryptData(t);
                        	OrderConfirmModel.this.mOrderConfirmApi.response.fromJson(t);
                            // Assigned before the listener runs, so the listener can read it from
                            // this model.
                            OrderConfirmModel.this.order = OrderConfirmModel.this.mOrderConfirmApi.response.order;
                        	OrderConfirmModel.this.mOrderConfirmApi.httpApiResponse.OnHttpResponse(OrderConfirmModel.this.mOrderConfirmApi);
                        }
                    } else {
                        OrderConfirmModel.this.showToast(OrderConfirmModel.this.getErrorDesc());
                    }
                } catch (JSONException e) {
                    // A JSONException from decrypting or parsing is only printed and no callback
                    // follows.
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        this.subscriberCenter.saveSubscription("v1/api.order.confirm", subscriber);
    }
}
