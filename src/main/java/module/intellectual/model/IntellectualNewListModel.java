/*
 * Loads pages of the newest entries, with no category in the request, and accumulates them in
 * mList, keeping the latest paging info in mPaged. Each call builds a new request with the page
 * and page size, turns it into a parameter map, and saves its subscriber under the endpoint's
 * apiURI key. A refresh asks for page 1 and empties mList once the reply arrives; a load-more
 * appends. On a JSON parse error the caller's OnHttpResponse is still called, with the lists left
 * as they were.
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

import module.protocol.INTELLECTUAL;
import module.protocol.PAGED;
import module.protocol.V1IntellectualNewListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 最新智识列表获取
 */

public class IntellectualNewListModel extends BaseModel {
    /**
     * Rows from every page fetched since the last refresh, unfiltered. Its size decides which page
     * a load-more requests.
     */
    public List<INTELLECTUAL> mList = new ArrayList<>();
    private V1IntellectualNewListApi mIntellectualNewListApi;
    private int perPage = 10;
    public PAGED mPaged;
    public IntellectualNewListModel(Context context) {
        super(context);
    }
    public void IntellectualNewList(HttpApiResponse httpApiResponse,final boolean isRefresh){
        mIntellectualNewListApi = new V1IntellectualNewListApi();
        if(isRefresh){
            mIntellectualNewListApi.request.page = 1;
        }else{
            // At 10 per page, 10 rows held gives page 2 and 40 rows gives page 5.
            mIntellectualNewListApi.request.page = mList.size() / perPage + 1;
        }
        mIntellectualNewListApi.request.per_page = perPage;
        mIntellectualNewListApi.httpApiResponse = httpApiResponse;
        Map<String, Object> map = new HashMap<>();
        try {
            map = Utils.transformJsonToMap(mIntellectualNewListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1IntellectualNewListApi.V1IntellectualNewListService.class).getV1IntellectualNewList(map);
        // Any subscription an earlier call saved under this apiURI is passed to unSubscribe first,
        // and the new subscriber is saved under the same key below.
        subscriberCenter.unSubscribe(V1IntellectualNewListApi.apiURI);
        NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            mIntellectualNewListApi.response.fromJson(jsonObject);
                            // Cleared only here, after a good reply, so a failed refresh keeps the
                            // earlier rows.
                            if(isRefresh){
                                mList.clear();
                            }
                            mList.addAll(mIntellectualNewListApi.response.intellectuals);
                            mPaged = mIntellectualNewListApi.response.paged;
                            httpApiResponse.OnHttpResponse(mIntellectualNewListApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The callback runs even on a parse error. mList and mPaged keep the values
                    // from the last good reply, because parsing fails before they are touched.
                    httpApiResponse.OnHttpResponse(mIntellectualNewListApi);
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        subscriberCenter.saveSubscription(V1IntellectualNewListApi.apiURI, subscriber);
    }
}
