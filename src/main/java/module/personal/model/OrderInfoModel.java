/*
 * Fetches one order's details by id. On a successful reply it stores the parsed ORDER in order and
 * calls the caller's listener with the filled API object. The request is turned into a parameter
 * map and sent through the service, and a progress subscriber handles the reply. That subscriber
 * is saved under a fixed key that is cleared just before.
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
import module.protocol.V1OrderGetApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class OrderInfoModel extends BaseProductModel {
    private V1OrderGetApi mV1OrderGetApi;
    /**
     * Null until the first successful reply, then the order from the latest one.
     */
    public ORDER order;

    public OrderInfoModel(Context context) {
        super(context);
    }

    public void getOrderDetail(final HttpApiResponse httpApiResponse, String order_id, Dialog prgDialog) {
        this.mV1OrderGetApi = new V1OrderGetApi();
        this.mV1OrderGetApi.request.order = order_id;
        this.mV1OrderGetApi.httpApiResponse = httpApiResponse;

        Map map = new HashMap<>();
        try {
            // If conversion throws, map stays empty and no order id is sent.
            map = Utils.transformJsonToMap(this.mV1OrderGetApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1OrderGetApi.V1OrderGetService.class).getV1OrderGet(map);
        // Matches the key used by saveSubscription after subscribing.
        subscriberCenter.unSubscribe("v1/api.order.get");
        ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(this.mContext) {
            @Override
            public void onNext(JSONObject t) {
                try {
                    // A non-zero error code from the base model shows its description as a toast;
                    // order and the listener are left untouched.
                    if (OrderInfoModel.this.getErrorCode() == 0) {
                        if (null != t) {
                            t = OrderInfoModel.this.decryptData(t);
                            OrderInfoModel.this.mV1OrderGetApi.response.fromJson(t);
                            // Set before the listener is called, so the listener may read it from
                            // this model.
                            OrderInfoModel.this.order = OrderInfoModel.this.mV1OrderGetApi.response.order;
                            OrderInfoModel.this.mV1OrderGetApi.httpApiResponse.OnHttpResponse(OrderInfoModel.this.mV1OrderGetApi);
                        }
                    } else {
                        OrderInfoModel.this.showToast(OrderInfoModel.this.getErrorDesc());
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed; the caller gets no callback.
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        this.subscriberCenter.saveSubscription("v1/api.order.get", subscriber);
    }
}
