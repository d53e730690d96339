/*
 * Requests the price of an order at checkout and stores the returned total and split on the model.
 * getOrderPrice fills a new V1OrderPriceApi request from the products and the optional consignee,
 * shipping vendor, coupon and score. It flattens that request into a parameter map and builds the
 * Retrofit call. Whether dialog is null chooses between a ProgressSubscriber and a
 * NormalSubscriber, and both run the same onNext: decrypt, parse, update order_price and
 * order_split, then call the listener. Either way the subscription is saved under the literal key
 * "v1/api.order.price".
 */
package module.order.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.CONSIGNEE;
import module.protocol.COUPON;
import module.protocol.ORDER_PRICE;
import module.protocol.ORDER_PRODUCT;
import module.protocol.ORDER_SPLIT;
import module.protocol.SHIPPING_VENDOR;
import module.protocol.V1OrderPriceApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class OrderPriceModel extends BaseProductModel {

    private V1OrderPriceApi mV1OrderPriceApi;
    /**
     * Stays null until the first reply with error code 0; each later successful reply replaces it.
     */
    public ORDER_PRICE order_price;//订单总价
    private ArrayList<ORDER_SPLIT> order_split = new ArrayList<>();
    public OrderPriceModel(Context context){
        super(context);
    }
    public void getOrderPrice(final HttpApiResponse httpApiResponse, ArrayList<ORDER_PRODUCT> order_product, CONSIGNEE consignee, SHIPPING_VENDOR vendor, COUPON coupon, String score, final Dialog dialog){
        mV1OrderPriceApi = new V1OrderPriceApi();
        // Consignee, vendor and coupon are optional and only their ids are sent. A null argument
        // leaves that request field at whatever value the new request object starts with.
        if(consignee!=null){
            mV1OrderPriceApi.request.consignee = consignee.id;
        }
        if(vendor!=null){
            mV1OrderPriceApi.request.shipping = vendor.id;
        }
        if(coupon!=null){
            mV1OrderPriceApi.request.coupon = coupon.id;
        }
        // score must not be null, and a non-empty score must be a decimal integer, or
        // Integer.parseInt throws NumberFormatException before any request is made. For example
        // "120" sets the request's score to 120, while "" leaves it unset.
        if(score.length()>0){
            mV1OrderPriceApi.request.score = Integer.parseInt(score);
        }
        // The caller's list is assigned by reference into the request, so it is read again when
        // the request is converted to JSON just below.
        mV1OrderPriceApi.request.order_product = order_product;
        mV1OrderPriceApi.httpApiResponse = httpApiResponse;
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            map = Utils.transformJsonToMap(mV1OrderPriceApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /*调用接口*/
        Observable<JSONObject> observable = retrofit.create(V1OrderPriceApi.V1OrderPriceService.class).getV1OrderPrice(map);
        // Uses the same literal key as the saveSubscription calls below, so a stored subscription
        // is released whenever the price is requested again.
        subscriberCenter.unSubscribe("v1/api.order.price");
        // A non-null dialog selects the ProgressSubscriber branch; a null one selects the
        // NormalSubscriber branch, whose reply handling is otherwise identical.
        if(dialog!=null) {
            //代理
            ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(mContext) {
                @Override
                public void onNext(JSONObject jsonObject) {
                    try {
                        if (getErrorCode() == 0) {
                            if (jsonObject != null) {
                                jsonObject = decryptData(jsonObject);
                                mV1OrderPriceApi.response.fromJson(jsonObject);
                                order_price = mV1OrderPriceApi.response.order_price;
                                order_split = mV1OrderPriceApi.response.order_split;
                                mV1OrderPriceApi.httpApiResponse.OnHttpResponse(mV1OrderPriceApi);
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
            subscriberCenter.saveSubscription("v1/api.order.price", subscriber);
        }else{
            //代理
            NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {
                @Override
                public void onNext(JSONObject jsonObject) {
                    try {
                        // Same handling as the branch above: a non-zero code shows the server's
                        // error text as a toast and skips the callback, leaving order_price and
                        // order_split unchanged.
                        if (getErrorCode() == 0) {
                            if(jsonObject!=null) {
                                jsonObject = decryptData(jsonObject);
                                mV1OrderPriceApi.response.fromJson(jsonObject);
                                order_price =mV1OrderPriceApi.response.order_price;
                                order_split = mV1OrderPriceApi.response.order_split;
                                mV1OrderPriceApi.httpApiResponse.OnHttpResponse(mV1OrderPriceApi);
                            }
                        }else{
                            showToast(getErrorDesc());
                        }
                    } catch (JSONException e) {
                        // As in the other branch, a parse failure is only printed, so no callback
                        // is made for that reply.
                        e.printStackTrace();
                    }
                }
            };
            CoreUtil.subscribe(observable, subscriber);
            subscriberCenter.saveSubscription("v1/api.order.price",subscriber);
        }
    }
}
