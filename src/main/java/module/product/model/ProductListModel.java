/*
 * Loads the product list, filtered by brand and category and sorted by the given key and value,
 * ten items per page. It keeps every loaded page in mProducts and the latest paging data in
 * mPaged. ProductList either asks for page 1 or works out the next page from the number of
 * products held. It converts the request to a parameter map and sends it through the retrofit and
 * subscription helpers of BaseProductModel. On a successful, non-null response it clears the list
 * on refresh, appends the new products, stores the paging data and calls the callback.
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

import module.protocol.PAGED;
import module.protocol.PRODUCT;
import module.protocol.V1ProductListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class ProductListModel extends BaseProductModel {

    private V1ProductListApi mProductListApi;
    /**
     * Page size sent with each request; the next page number is also worked out from it.
     */
    private int perPage = 10;

    //声明一个数据对象，返回结果：
    public List<PRODUCT> mProducts;
    /**
     * Paging data from the latest response; the fragment reads its more value to turn load-more on
     * or off. It is null until the first successful response.
     */
    public PAGED mPaged;

    public ProductListModel(Context mContext) {
        super(mContext);
        mProducts = new ArrayList<>();

    }

    /**
     * 请求所有商品
     *
     * @param callBack  HttpApiResponse
     * @param isRefresh 是否刷新：true-刷新
     */
    public void ProductList(final HttpApiResponse callBack, String brand, String category, int sort_key,
                            int sort_value, final boolean isRefresh) {
        //初始化请求api
        mProductListApi = new V1ProductListApi();
        //设置请求参数
        mProductListApi.request.brand = brand;
        mProductListApi.request.category = category;
        mProductListApi.request.sort_key = sort_key;
        mProductListApi.request.sort_value = sort_value;
        mProductListApi.request.per_page = perPage;
        if (isRefresh) {
            mProductListApi.request.page = 1;
        } else {
            // With 10 products per page and 25 held, the request asks for page 25 / 10 + 1 = 3;
            // with none held it asks for page 1.
            mProductListApi.request.page = mProducts.size() / perPage + 1;
        }

        mProductListApi.httpApiResponse = callBack;
        Map<String, Object> mapParams = new HashMap<>();
        try {
            mapParams = Utils.transformJsonToMap(mProductListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable<JSONObject> v1ProductList = retrofit.create(V1ProductListApi.V1ProductListService.class).getV1ProductList(mapParams);
        // Clears the subscription stored under this API's URI before the new subscriber is saved
        // under the same key.
        subscriberCenter.unSubscribe(V1ProductListApi.apiURI);

        NormalSubscriber<JSONObject> productListSubscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject body) {

                try {
                    if (getErrorCode() == 0) {
                        if (body != null) {
                            JSONObject jsonObject = decryptData(body);
                            //json转换对象
                            mProductListApi.response.fromJson(jsonObject);
                            // The list is cleared only when the response arrives, so during a
                            // refresh the old items stay until the new page replaces them.
                            if (isRefresh) {
                                mProducts.clear();
                            }
                            mProducts.addAll(mProductListApi.response.products);
                            // mPaged is updated before the callback, because the fragment reads it
                            // while handling the callback.
                            mPaged = mProductListApi.response.paged;
                            callBack.OnHttpResponse(mProductListApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(v1ProductList,productListSubscriber);
        subscriberCenter.saveSubscription(V1ProductListApi.apiURI,productListSubscriber);
    }
}
