/*
 * Fetches the product banner list and keeps the latest result in mBanners. ProductBannerList
 * builds a request, converts its JSON into a parameter map and sends it through the retrofit and
 * subscription helpers of BaseProductModel. When the error code is 0 and the body is not null, it
 * decodes the body, replaces mBanners and calls the callback. A nonzero code only shows the error
 * text as a toast, and a JSON failure is printed without calling back.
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

import module.protocol.PRODUCT_BANNER;
import module.protocol.V1ProductBannerListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class ProductBannerListModel extends BaseProductModel {
    private V1ProductBannerListApi mProductBannerListApi;

    //声明一个数据对象，返回结果：
    public List<PRODUCT_BANNER> mBanners = new ArrayList<>();

    public ProductBannerListModel(Context mContext) {
        super(mContext);
    }

    /**
     * 获取商品轮播图列表
     *
     * @param callBack HttpApiResponse
     */
    public void ProductBannerList(final HttpApiResponse callBack) {
        mProductBannerListApi = new V1ProductBannerListApi();
        mProductBannerListApi.httpApiResponse = callBack;
        Map<String, Object> mapParams = new HashMap<>();
        try {
            // If conversion fails, the exception is printed and the empty map is sent.
            mapParams = Utils.transformJsonToMap(mProductBannerListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1ProductBannerListApi.V1ProductBannerListService.class).getV1ProductBannerList(mapParams);
        // Clears the subscription stored under this API's URI; the new subscriber is saved under
        // that key after subscribing.
        subscriberCenter.unSubscribe(V1ProductBannerListApi.apiURI);
        NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject body) {
                try {
                    if (getErrorCode() == 0) {
                        if (body != null) {
                            JSONObject jsonObject = decryptData(body);
                            // If decoding or parsing throws a JSONException, the callback is
                            // skipped and mBanners keeps its earlier value.
                            mProductBannerListApi.response.fromJson(jsonObject);
                            mBanners = mProductBannerListApi.response.banners;
                            callBack.OnHttpResponse(mProductBannerListApi);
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
        subscriberCenter.saveSubscription(V1ProductBannerListApi.apiURI, subscriber);
    }
}
