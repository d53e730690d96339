/*
 * Removes one good from the cart by its id string. The request is built, serialized into a
 * parameter map and sent through Retrofit after any delete still in flight is cancelled. A
 * successful, decrypted reply is parsed, the cart goods it returns is kept in mCartGoods, and the
 * caller's callback runs.
 */
package module.cart.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.CART_GOODS;
import module.protocol.V1CartDeleteApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class CartDeleteModel extends BaseProductModel {
    private V1CartDeleteApi mCartDeleteApi;
    /**
     * Set from the last successful reply and null until then.
     */
    public CART_GOODS mCartGoods = null;

    public CartDeleteModel(Context context) {
        super(context);
    }

    /**
     * good identifies the cart entry to remove and is copied into the request unchanged.
     */
    public void CartDelete(final HttpApiResponse response, String good, Dialog dialog) {
        mCartDeleteApi = new V1CartDeleteApi();
        mCartDeleteApi.request.good = good;
        mCartDeleteApi.httpApiResponse = response;

        Map<String, Object> jsonMap = new HashMap<>();
        try {
            // On JSONException the empty map is sent.
            jsonMap = Utils.transformJsonToMap(mCartDeleteApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable<JSONObject> observable = retrofit.create(V1CartDeleteApi.V1CartDeleteService.class)
                .getCartDelete(jsonMap);

        // 检查相同的是否已在队列中, 队列中已存在，则取消上一条请求
        subscriberCenter.unSubscribe("/v1/api.cart.delete");

        ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // Error code 0 with a non-null body parses the reply and calls back; a nonzero
                    // code only shows a toast.
                    if (getErrorCode() == 0){
                        if (jsonObject != null) {
                            JSONObject data = decryptData(jsonObject);
                            mCartDeleteApi.response.fromJson(data);
                            mCartGoods = mCartDeleteApi.response.cart_goods;
                            response.OnHttpResponse(mCartDeleteApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    // Parse failures are printed, and the callback is skipped.
                    e.printStackTrace();
                }
            }
        };

        CoreUtil.subscribe(observable, subscriber);
        subscriberCenter.saveSubscription("/v1/api.cart.delete", subscriber);
    }
}
