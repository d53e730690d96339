/*
 * Asks the server to empty the cart. An empty request is serialized into a parameter map and sent
 * through Retrofit, replacing any clear request still in flight. The reply is decrypted and parsed
 * into the API object before the caller's callback receives it; no cart data is kept on the model.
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

import module.protocol.V1CartClearApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class CartClearModel extends BaseProductModel {
    private V1CartClearApi mCartClearApi;

    public CartClearModel(Context context) {
        super(context);
    }

    public void CartClear(final HttpApiResponse response, Dialog dialog) {
        mCartClearApi = new V1CartClearApi();
        // The request has no fields set, so only the request's own defaults are serialized.
        mCartClearApi.httpApiResponse = response;

        Map<String, Object> jsonMap = new HashMap<>();
        try {
            jsonMap = Utils.transformJsonToMap(mCartClearApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable<JSONObject> observable = retrofit.create(V1CartClearApi.V1CartClearService.class)
                .getCartClear(jsonMap);

        // 检查相同的是否已在队列中, 队列中已存在，则取消上一条请求
        subscriberCenter.unSubscribe("/v1/api.cart.clear");

        ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // On error code 0 with a body, the parsed API object is handed to the
                    // callback; a nonzero code only shows its description as a toast.
                    if (getErrorCode() == 0){
                        if (jsonObject != null) {
                            JSONObject data = decryptData(jsonObject);
                            mCartClearApi.response.fromJson(data);
                            response.OnHttpResponse(mCartClearApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    // A parse error is printed, and the callback is not invoked.
                    e.printStackTrace();
                }
            }
        };

        CoreUtil.subscribe(observable, subscriber);
        // Saving under the same key lets the next CartClear cancel this request.
        subscriberCenter.saveSubscription("/v1/api.cart.clear", subscriber);
    }
}
