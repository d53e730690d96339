/*
 * Loads the category list ten items per page and keeps every loaded page in mCategorys.
 * CategoryList either asks for page 1 or works out the next page from how many categories are
 * already held. It converts the request to a parameter map and sends it through the retrofit and
 * subscription helpers of BaseProductModel. On a successful, non-null response it decodes the
 * body, replaces or extends the list and calls the callback. A nonzero error code shows the error
 * text as a toast instead.
 */
package module.product.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.protocol.CATEGORY;
import module.protocol.V1CategoryListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class ProductCategoryListModel extends BaseProductModel {
    private V1CategoryListApi mProductCategoryListApi;
    /**
     * Page size sent to the server; the next page number is also worked out from it.
     */
    private int perPage = 10;
    //声明一个数据对象，返回结果：
    public List<CATEGORY> mCategorys;

    public ProductCategoryListModel(Context mContext) {
        super(mContext);
    }

    /**
     * 获取分类列表
     *
     * @param callBack  HttpApiResponse
     * @param isRefresh 是否刷新：true-刷新
     */
    public void CategoryList(final HttpApiResponse callBack, final boolean isRefresh) {
        mProductCategoryListApi = new V1CategoryListApi();
        mProductCategoryListApi.request.per_page = perPage;
        if (isRefresh) {
            mProductCategoryListApi.request.page = 1;
        } else {
            // Integer division gives the next page: with 20 categories held, 20 / 10 + 1 = 3; with
            // 25 held, 25 / 10 + 1 is also 3.
            mProductCategoryListApi.request.page = mCategorys.size() / perPage + 1;
        }
        mProductCategoryListApi.httpApiResponse = callBack;
        Map<String, Object> mapParams = new HashMap<>();
        try {
            mapParams = Utils.transformJsonToMap(mProductCategoryListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1CategoryListApi.V1CategoryListService.class).getV1CategoryList(mapParams);
        // Clears the subscription stored under this API's URI before the new one is saved under
        // the same key.
        subscriberCenter.unSubscribe(V1CategoryListApi.apiURI);
        NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject body) {
                try {
                    if (getErrorCode() == 0) {
                        if (body != null) {
                            JSONObject jsonObject = decryptData(body);
                            mProductCategoryListApi.response.fromJson(jsonObject);
                            // A refresh replaces the list and a load-more appends to it, so the
                            // next page number counts every category held.
                            if (isRefresh) {
                                mCategorys = mProductCategoryListApi.response.categories;
                            } else {
                                mCategorys.addAll(mProductCategoryListApi.response.categories);
                            }
                            // The list is updated before the callback, so the callback reads the
                            // combined result.
                            callBack.OnHttpResponse(mProductCategoryListApi);
                        }
                    } else {
                        // On a nonzero error code the list stays as it was and the callback is not
                        // called.
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        subscriberCenter.saveSubscription(V1CategoryListApi.apiURI, subscriber);
    }
}
