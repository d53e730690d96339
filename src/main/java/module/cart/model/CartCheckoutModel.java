/*
 * Places an order from selected cart goods. The caller's consignee, shipping, invoice, coupon,
 * comment, points and discount choices go into a checkout request, which is sent as a parameter
 * map through Retrofit after any checkout still in flight is cancelled. A successful, decrypted
 * reply is parsed, its order is kept in mOrder, and the caller's callback runs; a nonzero error
 * code shows its description instead.
 */
package module.cart.model;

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

import module.protocol.COUPON;
import module.protocol.INVOICE_CONTENT;
import module.protocol.INVOICE_TYPE;
import module.protocol.ORDER;
import module.protocol.V1CartCheckoutApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class CartCheckoutModel extends BaseProductModel {
    private V1CartCheckoutApi mCartCheckoutApi;
    /**
     * Holds the order from the last successful checkout; it stays null before one arrives.
     */
    public ORDER mOrder = null;

    public CartCheckoutModel(Context context) {
        super(context);
    }

    public void CartCheckout(final HttpApiResponse response, String consignee, String shipping, INVOICE_TYPE invoice_type, INVOICE_CONTENT invoice_content, String invoice_title, String taxpayer_number, COUPON coupon, String comment, String score, ArrayList<String> cart_good_id, String member_discount, Dialog dialog) {
        mCartCheckoutApi = new V1CartCheckoutApi();
        mCartCheckoutApi.request.consignee = consignee;
        mCartCheckoutApi.request.shipping = shipping;
        // Invoice type, invoice content and coupon are optional; when null, the request keeps
        // whatever default those fields hold.
        if (invoice_type != null) {
            mCartCheckoutApi.request.invoice_type = invoice_type.id;
        }
        if (invoice_content != null) {
            mCartCheckoutApi.request.invoice_content = invoice_content.id;
        }
        mCartCheckoutApi.request.invoice_title = invoice_title;
        mCartCheckoutApi.request.taxpayer_number = taxpayer_number;
        if (coupon != null) {
            mCartCheckoutApi.request.coupon = coupon.id;
        }
        mCartCheckoutApi.request.comment = comment;
        // score must not be null. An empty string leaves the request's score unset, and
        // non-numeric text makes Integer.parseInt throw NumberFormatException before any request
        // is sent.
        if (score.length() > 0) {
            mCartCheckoutApi.request.score = Integer.parseInt(score);
        }
        mCartCheckoutApi.request.cart_good_id = cart_good_id;
        mCartCheckoutApi.request.member_discount = member_discount;
        mCartCheckoutApi.httpApiResponse = response;

        // A JSONException while building the map is printed, and the request goes out with an
        // empty map.
        Map<String, Object> jsonMap = new HashMap<>();
        try {
            jsonMap = Utils.transformJsonToMap(mCartCheckoutApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable<JSONObject> observable = retrofit.create(V1CartCheckoutApi.V1CartCheckoutService.class)
                .getCartCheckout(jsonMap);

        // 检查相同的是否已在队列中, 队列中已存在，则取消上一条请求
        subscriberCenter.unSubscribe("/v1/api.cart.checkout");

        ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // Only error code 0 with a non-null body parses the reply and calls back; a
                    // nonzero code shows a toast.
                    if (getErrorCode() == 0){
                        if (jsonObject != null) {
                            JSONObject data = decryptData(jsonObject);
                            mCartCheckoutApi.response.fromJson(data);
                            mOrder = mCartCheckoutApi.response.order;
                            response.OnHttpResponse(mCartCheckoutApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    // A JSON failure while parsing is printed, and the callback is skipped.
                    e.printStackTrace();
                }
            }
        };

        CoreUtil.subscribe(observable, subscriber);
        subscriberCenter.saveSubscription("/v1/api.cart.checkout", subscriber);
    }
}
