/*
 * Loads pages of entries for one category and accumulates them in mList, which
 * IntellectualDetailsFragment filters and shows. Each call builds a new request with the category,
 * page and page size, then subscribes and saves the subscriber under the endpoint's apiURI key. A
 * refresh starts again at page 1 and empties mList when the reply lands; a load-more appends to
 * it. A JSON parse error still calls OnHttpResponse, so the caller can end its loading state.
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
import module.protocol.V1IntellectualListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**智识列表获取
 */
public class IntellectualListModel extends BaseModel {
    /**
     * Unfiltered rows from every page loaded since the last refresh. Its size also decides the
     * next page number.
     */
    public List<INTELLECTUAL> mList = new ArrayList<>();
    private V1IntellectualListApi mIntellectualListApi;
    private int perPage = 10;
    public PAGED mPaged;
    public IntellectualListModel(Context context) {
        super(context);
    }
    public void IntellectualList(HttpApiResponse httpApiResponse,final int category_id, final boolean isRefresh){
        mIntellectualListApi = new V1IntellectualListApi();
        if(isRefresh){
            mIntellectualListApi.request.page = 1;
        }else{
            // At 10 per page, 30 rows held gives page 4, while a partial last page such as 25 rows
            // gives 25 / 10 + 1 = 3.
            mIntellectualListApi.request.page = mList.size() / perPage + 1;
        }
        mIntellectualListApi.request.category_id = category_id;
        mIntellectualListApi.request.per_page = perPage;
        mIntellectualListApi.httpApiResponse = httpApiResponse;
        Map<String, Object> map = new HashMap<>();
        try {
            map = Utils.transformJsonToMap(mIntellectualListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1IntellectualListApi.V1IntellectualListService.class).getV1IntellectualList(map);
        // The subscription an earlier call saved under this apiURI is passed to unSubscribe before
        // the new one is made and saved.
        subscriberCenter.unSubscribe(V1IntellectualListApi.apiURI);
        NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            mIntellectualListApi.response.fromJson(jsonObject);
                            // The clear happens only after a good reply, so a refresh that fails
                            // leaves the old rows in place.
                            if(isRefresh){
                                mList.clear();
                            }
                            mList.addAll(mIntellectualListApi.response.intellectuals);
                            mPaged = mIntellectualListApi.response.paged;
                            httpApiResponse.OnHttpResponse(mIntellectualListApi);
                        }
                    } else {
                        // With a nonzero error code only a toast is shown, and the caller gets no
                        // callback, so its loading indicators are not stopped from here.
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The callback still runs after a parse error. Because parsing fails before
                    // the clear and the append, the caller sees mList and mPaged as the last good
                    // reply left them.
                    httpApiResponse.OnHttpResponse(mIntellectualListApi);
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        subscriberCenter.saveSubscription(V1IntellectualListApi.apiURI, subscriber);
    }
}
