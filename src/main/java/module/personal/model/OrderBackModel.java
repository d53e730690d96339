/*
 * Sends one order-return request built from the caller's fields and, on a successful reply, parses
 * it, keeps the returned BACK_ORDER in mBack and hands the filled API object to the caller's
 * listener. getOrderBack fills a fresh request object and turns it into a parameter map. It then
 * subscribes a progress subscriber whose onNext does the parsing. The subscription key is cleared
 * before the request, and the new subscriber is saved under it afterwards.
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
import module.protocol.V1OrderBackApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

//退货申请
public class OrderBackModel extends BaseProductModel {
    /**
     * Replaced on every call; the callback reads this field when the reply arrives and passes it
     * to the listener.
     */
    private V1OrderBackApi mOrderBackApi;
    /**
     * Holds the BACK_ORDER from the last successful reply and stays null until one arrives.
     */
    public BACK_ORDER mBack;

    public OrderBackModel(Context context) {
        super(context);
    }

    public void getOrderBack(final HttpApiResponse httpApiResponse, final String order_id, String postscript, int type, String reasons, String consignee, String mobile) {
    	this.mOrderBackApi = new V1OrderBackApi();
    	this.mOrderBackApi.request.order_id = order_id;
    	this.mOrderBackApi.request.postscript = postscript;
    	this.mOrderBackApi.request.type = type;
    	this.mOrderBackApi.request.reasons = reasons;
    	this.mOrderBackApi.request.consignee = consignee;
    	this.mOrderBackApi.request.mobile = mobile;
    	this.mOrderBackApi.httpApiResponse = httpApiResponse;

        Map map = new HashMap<>();
        try {
            // If toJson or the conversion throws, map stays the empty HashMap from the line above
            // and the request is still sent, without parameters.
            map = Utils.transformJsonToMap(this.mOrderBackApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1OrderBackApi.V1OrderBackService.class).getV1OrderBack(map);
        // Uses the same key as saveSubscription below, so both must change together.
        this.subscriberCenter.unSubscribe("v1/api.order.back");
        ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(this.mContext) {
            @Override
            public void onNext(JSONObject t) {
                try {
                    // The error code comes from the base model, not from t, and is checked before
                    // t is decrypted; a non-zero code only shows a toast with the error text, and
                    // the listener is not called.
                    if (OrderBackModel.this.getErrorCode() == 0) {
                        // A null reply is skipped without calling the listener.
                        if (null != t) {
                            t = OrderBackModel.this.decryptData(t);
                        	OrderBackModel.this.mOrderBackApi.response.fromJson(t);
                            OrderBackModel.this.mBack = OrderBackModel.this.mOrderBackApi.response.back;
                        	OrderBackModel.this.mOrderBackApi.httpApiResponse.OnHttpResponse(OrderBackModel.this.mOrderBackApi);
                        }
                    } else {
                        OrderBackModel.this.showToast(OrderBackModel.this.getErrorDesc());
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, so the listener is not called for that
                    // reply.
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        this.subscriberCenter.saveSubscription("v1/api.order.back", subscriber);
    }
}
