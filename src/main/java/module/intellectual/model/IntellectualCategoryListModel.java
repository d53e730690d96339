/*
 * Fetches pages of categories and accumulates them in mCategorys, with the latest paging info in
 * mPaged. Each call builds a new request object, sets its page and page size, and turns its JSON
 * into the parameter map for the Retrofit service. It then subscribes a NormalSubscriber and saves
 * that subscriber under the endpoint's apiURI. On a good reply the data is decrypted, parsed,
 * merged into mCategorys and handed to the caller's OnHttpResponse. A nonzero error code shows a
 * toast instead, and no callback is made.
 */
package module.intellectual.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.protocol.INTELLECTUAL_CATEGORY;
import module.protocol.PAGED;
import module.protocol.V1IntellectualCategoryListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**智识分类获取
 */

public class IntellectualCategoryListModel extends BaseModel {
    /**
     * Holds every category fetched since the last refresh. A refresh empties it only when its
     * reply arrives, not when the request is sent.
     */
    public List<INTELLECTUAL_CATEGORY> mCategorys = new ArrayList<>();
    private V1IntellectualCategoryListApi mIntellectualCategoryListApi;
    private int perPage = 10;
    public PAGED mPaged;
    public IntellectualCategoryListModel(Context context) {
        super(context);
    }
    public void IntellectualCategoryList(HttpApiResponse httpApiResponse,final boolean isRefresh){
        mIntellectualCategoryListApi = new V1IntellectualCategoryListApi();
        if(isRefresh){
            mIntellectualCategoryListApi.request.page = 1;
        }else{
            // The next page comes from how many rows are held, at 10 per page: 0 rows gives page
            // 1, 10 gives page 2 and 20 gives page 3.
            mIntellectualCategoryListApi.request.page = mCategorys.size() / perPage + 1;
        }
        mIntellectualCategoryListApi.request.per_page = perPage;
        mIntellectualCategoryListApi.httpApiResponse = httpApiResponse;
        Map<String, Object> map = new HashMap<>();
        try {
            // If the request cannot be turned into a map, the stack trace is printed and the call
            // goes ahead with the empty map.
            map = Utils.transformJsonToMap(mIntellectualCategoryListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1IntellectualCategoryListApi.V1IntellectualCategoryListService.class).getV1IntellectualCategoryList(map);
        // Every call uses the same apiURI key. The subscription an earlier call saved under it is
        // passed to unSubscribe before the new subscriber is created and saved.
        subscriberCenter.unSubscribe(V1IntellectualCategoryListApi.apiURI);
        NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            // A JSONException from decrypting or parsing skips the merge and the
                            // callback. The stack trace is only printed, so the caller hears
                            // nothing back.
                            mIntellectualCategoryListApi.response.fromJson(jsonObject);
                            if(isRefresh){
                                mCategorys.clear();
                            }
                            // Rows are appended in reply order. Nothing here checks for
                            // duplicates, so a reply that repeats earlier rows adds them again.
                            mCategorys.addAll(mIntellectualCategoryListApi.response.categorys);
                            mPaged = mIntellectualCategoryListApi.response.paged;
                            httpApiResponse.OnHttpResponse(mIntellectualCategoryListApi);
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
    subscriberCenter.saveSubscription(V1IntellectualCategoryListApi.apiURI, subscriber);

    }

}
