/*
 * Sends an order id with a shipping name and invoice number. On success it parses the reply,
 * stores its shipping entry in mBack and calls the caller's listener with the filled API object.
 * The request fields become a parameter map, the service call is subscribed with a progress
 * subscriber, and that subscriber is saved under a fixed key that is cleared before the call.
 */
package module.personal.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.BACK_ORDER;
import module.protocol.V1OrderShippingApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

//退货申请
public class OrderShippingModel extends BaseProductModel {
    /**
     * Replaced on each call; the reply handler parses into the instance held here when the reply
     * arrives.
     */
    private V1OrderShippingApi mOrderShippingApi;
    /**
     * Filled from response.shipping rather than a field named back; null until a successful reply.
     */
    public BACK_ORDER mBack;

    public OrderShippingModel(Context context) {
        super(context);
    }

    public void getOrderShipping(final HttpApiResponse httpApiResponse, final String order_id, final String shipping_name, final String invoice_no) {
    	this.mOrderShippingApi = new V1OrderShippingApi();
    	this.mOrderShippingApi.request.order_id = order_id;
    	this.mOrderShippingApi.request.shipping_name = shipping_name;
    	this.mOrderShippingApi.request.invoice_no = invoice_no;
    	this.mOrderShippingApi.httpApiResponse = httpApiResponse;

        Map map = new HashMap<>();
        try {
            // On a JSONException the map stays empty and the request goes out without the order
            // id, shipping name or invoice number.
            map = Utils.transformJsonToMap(this.mOrderShippingApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1OrderShippingApi.V1OrderShippingService.class).getV1OrderShipping(map);
        // Must match the key passed to saveSubscription at the end.
        this.subscriberCenter.unSubscribe("v1/api.order.shipping");
        ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(this.mContext) {
            @Override
            public void onNext(JSONObject t) {
                try {
                    // A non-zero error code only shows a toast; mBack keeps its old value and the
                    // listener is not called.
                    if (OrderShippingModel.this.getErrorCode() == 0) {
                        if (null != t) {
                            t = OrderShippingModel.this.decryptData(t);
                        	OrderShippingModel.this.mOrderShippingApi.response.fromJson(t);
                        	// Set before the listener runs, so the listener can read it from this
                        	// model.
                        	OrderShippingModel.this.mBack = OrderShippingModel.this.mOrderShippingApi.response.shipping;
                        	OrderShippingModel.this.mOrderShippingApi.httpApiResponse.OnHttpResponse(OrderShippingModel.this.mOrderShippingApi);
                        }
                    } else {
                        OrderShippingModel.this.showToast(OrderShippingModel.this.getErrorDesc());
                    }
                } catch (JSONException e) {
                    // Decrypt or parse errors are only printed, and the caller gets no callback.
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        this.subscriberCenter.saveSubscription("v1/api.order.shipping", subscriber);
    }
}
