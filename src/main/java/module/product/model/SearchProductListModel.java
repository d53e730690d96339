/*
 * Fetches one page of searched products from the server and accumulates them in a list that
 * callers read after the response callback fires. Each call builds a fresh request from the filter
 * and sort arguments, works out the page number from how many products are already held, turns the
 * request JSON into a query map and subscribes to the retrofit service. On success it decrypts the
 * reply, merges it into mProducts and mPaged, and only then notifies the caller.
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
import module.protocol.V1SearchProductListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

//公用的产品列表,此model属于产品信息,所以是继承的基础产品model,只不过新加了分页属性
public class SearchProductListModel extends BaseProductModel {

    /**
     * Holds the results of all pages loaded so far. It is cleared only on a successful refresh,
     * and its size decides the next page requested.
     */
    public List<PRODUCT> mProducts = new ArrayList<>();
    /**
     * Paging info from the latest successful response; it stays null until one arrives.
     */
    public PAGED mPaged;
    /**
     * Page size sent to the server, and also the divisor used to work out the next page number.
     */
    private int perPage = 10;
    private V1SearchProductListApi mSearchProductListApi;

    public SearchProductListModel(Context context) {
        super(context);
    }

    /**
     * 获取产品列表
     */
    public void SearchProductList(final HttpApiResponse response, String brand, String category, String keyword, int sort_key, int sort_value, final boolean isRefresh) {

        mSearchProductListApi = new V1SearchProductListApi();
        mSearchProductListApi.request.brand = brand;
        mSearchProductListApi.request.category = category;
        mSearchProductListApi.request.keyword = keyword;
        mSearchProductListApi.request.sort_key = sort_key;
        mSearchProductListApi.request.sort_value = sort_value;
        mSearchProductListApi.request.per_page = perPage;
        if (isRefresh) {
            mSearchProductListApi.request.page = 1;
        } else {
            // The next page comes from the count already loaded: with 20 products held and 10 per
            // page, 20/10+1 requests page 3.
            mSearchProductListApi.request.page = mProducts.size() / perPage + 1;
        }
        mSearchProductListApi.httpApiResponse = response;
        Map map = new HashMap<>();
        try {
            // If the conversion throws, the empty map created above is kept and the request goes
            // out with no parameters.
            map = Utils.transformJsonToMap(mSearchProductListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable observable = retrofit.create(V1SearchProductListApi.V1SearchProductListService.class).getV1SearchProductList(map);
        // Clears whatever subscription the center holds under this API's URI, the same key the new
        // subscriber is saved under at the end.
        subscriberCenter.unSubscribe(V1SearchProductListApi.apiURI);
        NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // A nonzero error code only shows a toast, and the callback is never invoked
                    // for that request.
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            JSONObject jsonObject1 = decryptData(jsonObject);
                            mSearchProductListApi.response.fromJson(jsonObject1);
                            // The list is cleared here, after a successful reply, so a failed
                            // refresh leaves the old products in place.
                            if (isRefresh) {
                                mProducts.clear();
                            }
                            mProducts.addAll(mSearchProductListApi.response.products);
                            mPaged = mSearchProductListApi.response.paged;
                            // The callback fires after mProducts and mPaged are updated, so the
                            // listener can read them straight from this model.
                            response.OnHttpResponse(mSearchProductListApi);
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
        subscriberCenter.saveSubscription(V1SearchProductListApi.apiURI, subscriber);
    }

}
