/*
 * Loads the cart's goods grouped as CART_GOODS_GROUP lists. A request is sent through Retrofit
 * after any cart load still in flight is cancelled. A dialog argument decides whether a
 * ProgressSubscriber or a plain NormalSubscriber handles the reply, and both pass it to
 * ProcessResponse. That method parses the decrypted data, replaces goods_groups, and runs the
 * caller's callback.
 */
package module.cart.model;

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
import java.util.List;
import java.util.Map;

import module.protocol.CART_GOODS_GROUP;
import module.protocol.V1CartGetApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class CartGetModel extends BaseProductModel {
    private V1CartGetApi mCartGetApi;
    /**
     * Starts empty and is replaced, not merged, by each successful reply.
     */
    public List<CART_GOODS_GROUP> goods_groups = new ArrayList<>();

    public CartGetModel(Context context) {
        super(context);
    }

    public void CartGet(final HttpApiResponse response, Dialog dialog) {
        mCartGetApi = new V1CartGetApi();
        mCartGetApi.httpApiResponse = response;

        Map<String, Object> jsonMap = new HashMap<>();
        try {
            // A JSON error while building the map is printed, and the request goes out with an
            // empty map.
            jsonMap = Utils.transformJsonToMap(mCartGetApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable<JSONObject> observable = retrofit.create(V1CartGetApi.V1CartGetService.class)
                .getCartGet(jsonMap);

        // 检查相同的是否已在队列中, 队列中已存在，则取消上一条请求
        subscriberCenter.unSubscribe("/v1/api.cart.get");

        NormalSubscriber subscriber = null;
        // The dialog only chooses the subscriber type; a null dialog gives a NormalSubscriber.
        if (dialog != null)
            subscriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                ProcessResponse(response,jsonObject);
            }
        };
        else
            subscriber = new NormalSubscriber<JSONObject>(mContext) {
                @Override
                public void onNext(JSONObject jsonObject) {
                    ProcessResponse(response,jsonObject);
                }
            };
        CoreUtil.subscribe(observable, subscriber);
        // Either subscriber type is saved under this path, so the next load cancels it.
        subscriberCenter.saveSubscription("/v1/api.cart.get", subscriber);
    }

    /**
     * Shared by both subscriber types, so the reply is handled the same way regardless of the
     * dialog.
     */
    private void ProcessResponse(final HttpApiResponse response, JSONObject jsonObject){
        try {
            // Error code 0 with a body replaces goods_groups and calls back; a nonzero code shows
            // a toast and leaves goods_groups as it was.
            if (getErrorCode() == 0){
                if (jsonObject != null) {
                    JSONObject data = decryptData(jsonObject);
                    mCartGetApi.response.fromJson(data);
                    goods_groups = mCartGetApi.response.goods_groups;
                    response.OnHttpResponse(mCartGetApi);
                }
            } else {
                showToast(getErrorDesc());
            }
        } catch (JSONException e) {
            // On a parse error the trace is printed; the callback is skipped and goods_groups
            // keeps its previous value.
            e.printStackTrace();
        }
    }
}
