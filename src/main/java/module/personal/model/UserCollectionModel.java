/*
 * Loads the user's saved collectibles, articles and exhibitions in pages of ten. getUserCollection
 * starts again at page 1 and replaces all three lists from the reply. getUserCollectionMore works
 * out the next page from how many items of the requested type are already held, and appends only
 * to that type's list. Both methods use the same subscription key, so starting either one cancels
 * a pending call of the other. Each records in mIsMore whether the latest call was a continuation.
 */
package module.personal.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.DIGITAL_GALLERY;
import module.protocol.GALLERY_ARTICLE;
import module.protocol.INTELLECTUAL;
import module.protocol.V1UserCollectionApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * @description 我的收藏(藏品,文章,展览)
 *
 */
public class UserCollectionModel extends BaseModel {

    public ArrayList<INTELLECTUAL> intelletcual = new ArrayList<INTELLECTUAL>();  //藏品
    public ArrayList<GALLERY_ARTICLE> article = new ArrayList<GALLERY_ARTICLE>(); //文章
    public ArrayList<DIGITAL_GALLERY> digital = new ArrayList<DIGITAL_GALLERY>(); //展览
    /**
     * Copied from response.paged.more after each success; an error leaves the last value.
     */
    public int more;

    private V1UserCollectionApi mV1UserCollectionApi;
    public boolean mIsMore; //是否加载更多
    /**
     * Page size for both calls; the page arithmetic in getUserCollectionMore assumes every earlier
     * page came back full with this many items.
     */
    private int pagerNum = 10; //每页加载10条数据

    public UserCollectionModel(Context context) {
        super(context);
    }

    /**
     * 获取用户收藏
     */
    public void getUserCollection(HttpApiResponse httpApiResponse, int type) {
        mV1UserCollectionApi = new V1UserCollectionApi();
        // Always page 1; the success path clears every list, so pages appended earlier are
        // dropped.
        mV1UserCollectionApi.request.page = 1; //默认第一页
        mIsMore = false;
        mV1UserCollectionApi.request.per_page = pagerNum;
        mV1UserCollectionApi.request.type = type;
        mV1UserCollectionApi.httpApiResponse = httpApiResponse;
        Map<String, Object> mQueryParamsMap = new HashMap<String, Object>();
        try {
            JSONObject params = mV1UserCollectionApi.request.toJson();
            mQueryParamsMap = Utils.transformJsonToMap(params);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Observable observable = retrofit.create(V1UserCollectionApi.V1UserCollectionService.class)
                .getV1UserCollection(mQueryParamsMap);
        // Same key as getUserCollectionMore, so a first-page load cancels a pending load-more
        // call, and the reverse.
        subscriberCenter.unSubscribe(V1UserCollectionApi.apiURI);
        NormalSubscriber<JSONObject> mSubcriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject response) {
                try {
                    if (getErrorCode() == 0) {
                        if (response != null){
                            JSONObject content = decryptData(response);
                            mV1UserCollectionApi.response.fromJson(content);
                            intelletcual.clear();
                            // All three lists are replaced whatever type was requested, so the
                            // lists for the other types get whatever this reply carries for them.
                            intelletcual.addAll(mV1UserCollectionApi.response.intellectual);
                            article.clear();
                            article.addAll(mV1UserCollectionApi.response.article);
                            digital.clear();
                            digital.addAll(mV1UserCollectionApi.response.digital);
                            more = mV1UserCollectionApi.response.paged.more;
                            // The callback comes only after the lists and more are updated, so the
                            // caller can read them directly.
                            mV1UserCollectionApi.httpApiResponse.OnHttpResponse(mV1UserCollectionApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, mSubcriber);
        subscriberCenter.saveSubscription(V1UserCollectionApi.apiURI, mSubcriber);
    }

    /**
     * 加载更多
     */
    public void getUserCollectionMore(HttpApiResponse httpApiResponse, final int type) {
        // A fresh api object each time; between calls, only the lists held here carry state over.
        mV1UserCollectionApi = new V1UserCollectionApi();
        mIsMore = true;
        //根据已加载的条数计算下一页
        if(type == 0){
            // Integer division: with 25 items held, 25/10 + 1 = 3; with 20 held, it is page 3 too;
            // with none held, page 1.
            mV1UserCollectionApi.request.page = (intelletcual.size() / pagerNum) + 1;
        }else if (type == 1){
            mV1UserCollectionApi.request.page = (article.size() / pagerNum) + 1;
        }else if (type == 2){
            mV1UserCollectionApi.request.page = (digital.size() / pagerNum) + 1;
        }

        mV1UserCollectionApi.request.per_page = pagerNum;
        mV1UserCollectionApi.request.type = type;
        mV1UserCollectionApi.httpApiResponse = httpApiResponse;
        Map<String, Object> mQueryParamsMap = new HashMap<String, Object>();
        try {
            JSONObject params = mV1UserCollectionApi.request.toJson();
            mQueryParamsMap = Utils.transformJsonToMap(params);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Observable observable = retrofit.create(V1UserCollectionApi.V1UserCollectionService.class)
                .getV1UserCollection(mQueryParamsMap);
        // Cancels any earlier pending call, so a fast second scroll does not append the same page
        // twice.
        subscriberCenter.unSubscribe(V1UserCollectionApi.apiURI);
        NormalSubscriber<JSONObject> mSubcriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject response) {
                try {
                    if (getErrorCode() == 0) {
                        if (response != null){
                            JSONObject content = decryptData(response);
                            mV1UserCollectionApi.response.fromJson(content);
                            // type is final so that the callback appends to the same list the page
                            // number was computed from.
                            if(type == 0){
                                intelletcual.addAll(mV1UserCollectionApi.response.intellectual);
                            }else if (type == 1){
                                article.addAll(mV1UserCollectionApi.response.article);
                            }else if (type == 2){
                                digital.addAll(mV1UserCollectionApi.response.digital);
                            }
                            // Updated only on success; after an error the caller keeps the old
                            // paging flag.
                            more = mV1UserCollectionApi.response.paged.more;
                            mV1UserCollectionApi.httpApiResponse.OnHttpResponse(mV1UserCollectionApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, mSubcriber);
        subscriberCenter.saveSubscription(V1UserCollectionApi.apiURI, mSubcriber);
    }

}
