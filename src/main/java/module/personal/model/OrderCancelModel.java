/*
 * Cancels an order by sending its id and a reason. On success it parses the reply into the API
 * object and passes that object to the caller's listener. Unlike the models that keep a result
 * field, it copies nothing from the response into its own fields. The request is converted to a
 * parameter map and subscribed with a progress subscriber, which is saved under a fixed key that
 * is cleared just before.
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
import module.protocol.V1OrderCancelApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class OrderCancelModel extends BaseProductModel {
    private V1OrderCancelApi mV1OrderCancelApi;
    public ORDER order;

    public OrderCancelModel(Context context) {
        super(context);
    }

    /**
     * The listener is reached only when the error code is zero, the reply is non-null and parsing
     * succeeds; callers read the result from the API object they are handed.
     */
    public void cancelOrder(final HttpApiResponse httpApiResponse, String order_id, String reason, Dialog prgDialog) {
    	this.mV1OrderCancelApi = new V1OrderCancelApi();
    	this.mV1OrderCancelApi.request.order = order_id;
    	this.mV1OrderCancelApi.request.reason = reason;
        this.mV1OrderCancelApi.httpApiResponse = httpApiResponse;
        
        Map map = new HashMap<>();
        try {
            // A JSONException leaves map empty, so the call is made without the order or the
            // reason.
            map = Utils.transformJsonToMap(this.mV1OrderCancelApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1OrderCancelApi.V1OrderCancelService.class).getV1OrderCancel(map);
        // Same key as the saveSubscription call at the end of this method.
        this.subscriberCenter.unSubscribe("v1/api.order.cancel");
        ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(this.mContext) {
            @Override
            public void onNext(JSONObject t) {
                try {
                    // A non-zero error code shows getErrorDesc as a toast and skips the listener.
                    if (OrderCancelModel.this.getErrorCode() == 0) {
                        if (null != t) {
                            t = OrderCancelModel.this.decryptData(t);
                        	OrderCancelModel.this.mV1OrderCancelApi.response.fromJson(t);
                            OrderCancelModel.this.mV1OrderCancelApi.httpApiResponse.OnHttpResponse(OrderCancelModel.this.mV1OrderCancelApi);
                        }
                    } else {
                        OrderCancelModel.this.showToast(OrderCancelModel.this.getErrorDesc());
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed, so the caller gets no callback for that
                    // reply.
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        this.subscriberCenter.saveSubscription("v1/api.order.cancel", subscriber);
    }
}
