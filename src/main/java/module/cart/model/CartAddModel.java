/*
 * Sends a request that adds a product, with chosen properties and an amount, to the cart. The
 * request object is filled, turned into a parameter map and posted through Retrofit. Any earlier
 * add request still in flight is cancelled first. On a zero error code the decrypted reply is
 * parsed, the returned cart goods is stored in mCartGoods, and the caller's callback runs.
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

import module.protocol.CART_GOODS;
import module.protocol.V1CartAddApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class CartAddModel extends BaseProductModel {
    private V1CartAddApi mCartAddApi;
    /**
     * Holds the cart goods from the last successful reply; it stays null until one arrives.
     */
    public CART_GOODS mCartGoods = null;

    public CartAddModel(Context context) {
        super(context);
    }

    public void CartAdd(final HttpApiResponse response, String product, ArrayList<String> property, int amount, Dialog dialog) {
        mCartAddApi = new V1CartAddApi();
        mCartAddApi.request.product = product;
        mCartAddApi.request.property = property;
        mCartAddApi.request.amount = amount;
        mCartAddApi.httpApiResponse = response;

        Map<String, Object> jsonMap = new HashMap<>();
        try {
            // If JSON conversion fails, the trace is printed and the empty map is still sent.
            jsonMap = Utils.transformJsonToMap(mCartAddApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable<JSONObject> observable = retrofit.create(V1CartAddApi.V1CartAddService.class)
                .getCartAdd(jsonMap);

        // 检查相同的是否已在队列中, 队列中已存在，则取消上一条请求
        subscriberCenter.unSubscribe("/v1/api.cart.add");

        // The subscriber reads the API object through the field, so a later CartAdd call replaces
        // the object that an older reply would be parsed into.
        ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // A nonzero error code shows its description as a toast and skips the
                    // callback; a null body with code 0 does nothing.
                    if (getErrorCode() == 0){
                        if (jsonObject != null) {
                            JSONObject data = decryptData(jsonObject);
                            mCartAddApi.response.fromJson(data);
                            mCartGoods = mCartAddApi.response.cart_goods;
                            response.OnHttpResponse(mCartAddApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, so the callback never runs for that reply.
                    e.printStackTrace();
                }
            }
        };

        CoreUtil.subscribe(observable, subscriber);
        // Saved under the same key it was cancelled by, so the next call can cancel this one.
        subscriberCenter.saveSubscription("/v1/api.cart.add", subscriber);
    }
}
