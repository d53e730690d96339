/*
 * Fetches the cart's item quantity as a string. A request is sent through Retrofit with a
 * NormalSubscriber, after any quantity request still in flight is cancelled. A decrypted,
 * successful reply is parsed, its quantity is stored in mQuantity, and the caller's callback runs.
 */
package module.cart.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.V1CartQuantityApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class CartQuantityModel extends BaseProductModel {
    private V1CartQuantityApi mCartQuantityApi;
    /**
     * Holds "" until the first successful reply, then the server's quantity text.
     */
    public String mQuantity = "";

    public CartQuantityModel(Context context) {
        super(context);
    }

    /**
     * Takes no dialog and always uses a NormalSubscriber.
     */
    public void CartQuantity(final HttpApiResponse response) {
        mCartQuantityApi = new V1CartQuantityApi();
        mCartQuantityApi.httpApiResponse = response;

        Map<String, Object> jsonMap = new HashMap<>();
        try {
            // On JSONException the request is sent with an empty map.
            jsonMap = Utils.transformJsonToMap(mCartQuantityApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable<JSONObject> observable = retrofit.create(V1CartQuantityApi.V1CartQuantityService.class)
                .getCartQuantity(jsonMap);

        // 检查相同的是否已在队列中, 队列中已存在，则取消上一条请求
        subscriberCenter.unSubscribe("/v1/api.cart.quantity");

        NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // Error code 0 with a non-null body updates mQuantity and calls back; a
                    // nonzero code shows its description as a toast.
                    if (getErrorCode() == 0){
                        if (jsonObject != null) {
                            JSONObject data = decryptData(jsonObject);
                            mCartQuantityApi.response.fromJson(data);
                            mQuantity = mCartQuantityApi.response.quantity;
                            response.OnHttpResponse(mCartQuantityApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    // A parse error is printed, and mQuantity and the callback are left untouched.
                    e.printStackTrace();
                }
            }
        };

        CoreUtil.subscribe(observable, subscriber);
        subscriberCenter.saveSubscription("/v1/api.cart.quantity", subscriber);
    }
}
