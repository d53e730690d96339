/*
 * Fetches the return details for one order by id. On success it parses the reply, stores its
 * BACK_ORDER in mBack and calls the caller's listener with the filled API object. The request
 * object becomes a parameter map and the service call is subscribed with a progress subscriber.
 * That subscriber is saved under a fixed key that is cleared first.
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
import module.protocol.V1OrderBackViewApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

//退货申请
public class OrderBackViewModel extends BaseProductModel {
    private V1OrderBackViewApi mOrderBackViewApi;
    /**
     * Null until a successful reply, then the back entry from the latest reply.
     */
    public BACK_ORDER mBack;

    public OrderBackViewModel(Context context) {
        super(context);
    }

    public void getOrderBackView(final HttpApiResponse httpApiResponse, final String order_id) {
    	this.mOrderBackViewApi = new V1OrderBackViewApi();
    	this.mOrderBackViewApi.request.order_id = order_id;
    	this.mOrderBackViewApi.httpApiResponse = httpApiResponse;

        Map map = new HashMap<>();
        try {
            // On a JSONException the map stays empty and the request goes out with no order_id.
            map = Utils.transformJsonToMap(this.mOrderBackViewApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1OrderBackViewApi.V1OrderBackViewService.class).getV1OrderBackView(map);
        // This key must match the one passed to saveSubscription at the end.
        this.subscriberCenter.unSubscribe("v1/api.order.back.view");
        ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(this.mContext) {
            @Override
            public void onNext(JSONObject t) {
                try {
                    // Checks the base model's error code before touching t; any non-zero code
                    // shows the error text as a toast instead of calling the listener.
                    if (OrderBackViewModel.this.getErrorCode() == 0) {
                        if (null != t) {
                            // decryptData runs before fromJson, so the response is parsed from the
                            // decrypted object and not from the raw reply.
                            t = OrderBackViewModel.this.decryptData(t);
                        	OrderBackViewModel.this.mOrderBackViewApi.response.fromJson(t);
                            OrderBackViewModel.this.mBack = OrderBackViewModel.this.mOrderBackViewApi.response.back;
                        	OrderBackViewModel.this.mOrderBackViewApi.httpApiResponse.OnHttpResponse(OrderBackViewModel.this.mOrderBackViewApi);
                        }
                    } else {
                        OrderBackViewModel.this.showToast(OrderBackViewModel.this.getErrorDesc());
                    }
                } catch (JSONException e) {
                    // On a parse error the listener is never called and mBack keeps its earlier
                    // value.
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        this.subscriberCenter.saveSubscription("v1/api.order.back.view", subscriber);
    }
}
