/*
 * Fetches the product columns for the home page and keeps the latest result in mColumn.
 * HomeProductList builds a request, turns its JSON into a parameter map and sends it through the
 * retrofit and subscription helpers inherited from BaseProductModel. When the error code is 0 and
 * the body is not null, it decodes the body, fills mColumn and calls the callback. A nonzero error
 * code shows the error text as a toast and does not reach the callback.
 */
package module.product.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.protocol.COLUMN;
import module.protocol.V1HomeProductListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class HomeProductListModel extends BaseProductModel {
    private V1HomeProductListApi mHomeProductListApi;

    //声明一个数据对象，返回结果：
    public List<COLUMN> mColumn = new ArrayList<>();

    public HomeProductListModel(Context mContext) {
        super(mContext);
    }

    /**
     * 获取首页商品栏目
     *
     * @param callBack HttpApiResponse
     */
    public void HomeProductList(final HttpApiResponse callBack) {
        mHomeProductListApi = new V1HomeProductListApi();
        mHomeProductListApi.httpApiResponse = callBack;
        Map<String, Object> mapParams = new HashMap<>();
        try {
            // If the request cannot be turned into JSON, the exception is printed and the call
            // goes out with the empty map.
            mapParams = Utils.transformJsonToMap(mHomeProductListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1HomeProductListApi.V1HomeProductListService.class).getV1HomeProductList(mapParams);
        // Clears the subscription stored under this API's URI; the new subscriber is saved under
        // the same key once it is subscribed.
        subscriberCenter.unSubscribe(V1HomeProductListApi.apiURI);
        NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject body) {
                try {
                    if (getErrorCode() == 0) {
                        if (body != null) {
                            JSONObject jsonObject = decryptData(body);
                            mHomeProductListApi.response.fromJson(jsonObject);
                            // mColumn is replaced rather than added to, so it holds only the
                            // latest response, and it is set before the callback so the callback
                            // can read it.
                            mColumn = mHomeProductListApi.response.column;
                            callBack.OnHttpResponse(mHomeProductListApi);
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
        subscriberCenter.saveSubscription(V1HomeProductListApi.apiURI, subscriber);
    }
}
