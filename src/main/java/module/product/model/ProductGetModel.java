/*
 * Fetches the details of one product by its id and keeps the result in mProduct. ProductGet puts
 * the id into a new request, converts it to a parameter map and sends it through the retrofit and
 * subscription helpers of BaseProductModel. When the error code is 0 and the body is not null, it
 * decodes the body, stores the product and calls the callback. A nonzero code only shows the error
 * text as a toast.
 */
package module.product.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.PRODUCT;
import module.protocol.V1ProductGetApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class ProductGetModel extends BaseProductModel {
    private V1ProductGetApi mProductGetApi;

    //声明一个数据对象，返回结果：
    public PRODUCT  mProduct;

    public ProductGetModel(Context mContext) {
        super(mContext);
    }
    /**
     * 跟据id获取商品详情
     *
     * @param callBack HttpApiResponse
     */
        public void ProductGet(final HttpApiResponse callBack,int product) {
        mProductGetApi = new V1ProductGetApi();
        // The id passed in is sent as the request's product parameter.
        mProductGetApi.request.product = product;
        mProductGetApi.httpApiResponse = callBack;
        Map<String, Object> mapParams = new HashMap<>();
        try {
            mapParams = Utils.transformJsonToMap(mProductGetApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1ProductGetApi.V1ProductGetService.class).getV1ProductGet(mapParams);
        // Clears the subscription stored under this API's URI; the new subscriber is saved under
        // that key at the end.
        subscriberCenter.unSubscribe(V1ProductGetApi.apiURI);
        NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject body) {
                try {
                    if (getErrorCode() == 0) {
                        if (body != null) {
                            JSONObject jsonObject = decryptData(body);
                            mProductGetApi.response.fromJson(jsonObject);
                            // Set before the callback so the callback can read the product at
                            // once; a JSONException skips both steps.
                            mProduct = mProductGetApi.response.product;
                            callBack.OnHttpResponse(mProductGetApi);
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
        subscriberCenter.saveSubscription(V1ProductGetApi.apiURI, subscriber);
    }
}
