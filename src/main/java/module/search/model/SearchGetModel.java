/*
 * Builds and sends one paged search request and keeps the accumulated results of every category in
 * five public lists, plus the last paging info. The caller passes an HttpApiResponse. After a
 * successful reply the lists are updated and OnHttpResponse is called with the request object,
 * whose class the caller checks. Only the latest search per API URI stays subscribed.
 */
package module.search.model;

import android.content.Context;
import android.text.TextUtils;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.protocol.DIGITAL_GALLERY;
import module.protocol.ENUM_SEARCH_TYPE;
import module.protocol.GALLERY_ARTICLE;
import module.protocol.INTELLECTUAL;
import module.protocol.LIVE;
import module.protocol.PAGED;
import module.protocol.PRODUCT;
import module.protocol.V1SearchGetApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class SearchGetModel extends BaseModel {

    private V1SearchGetApi mSearchGetApi;
    public List<INTELLECTUAL> intellectual = new ArrayList<>();
    public List<GALLERY_ARTICLE> gallery = new ArrayList<>();
    public List<PRODUCT> goods = new ArrayList<>();
    public List<LIVE> live = new ArrayList<>();
    public List<DIGITAL_GALLERY> digital = new ArrayList<>();

    /**
     * This page size is sent with each request and also used to derive the next page number.
     */
    private int perPage = 10;
    /**
     * Holds the paging data from the last successful response and stays null until one arrives.
     */
    public PAGED mPaged;
    public SearchGetModel(Context context) {
        super(context);
    }

    /**
     * When isRefresh is true the search restarts at page 1 and the reply replaces the lists; when
     * false it appends the next page of the given type.
     */
    public void SearchGet(HttpApiResponse response, final int type, String keyword, String category_id, final boolean isRefresh) {

        mSearchGetApi = new V1SearchGetApi();
        mSearchGetApi.request.type = type;
        // A null or empty keyword is sent as an empty string, while an empty category is left
        // unset.
        if (!TextUtils.isEmpty(keyword)) {
            mSearchGetApi.request.keyword = keyword;
        } else {
            mSearchGetApi.request.keyword = "";
        }
        if (!TextUtils.isEmpty(category_id)) {
            mSearchGetApi.request.category_id = category_id;
        }
        mSearchGetApi.request.per_page = perPage;

        if (isRefresh) {
            mSearchGetApi.request.page = 1;
        }else {
            // The next page comes from how many items of that category are already held: with 23
            // intellectual items, 23 / 10 + 1 = 3. For the all type no branch matches, so on load
            // more the page stays unset.
            if (type == ENUM_SEARCH_TYPE.INTELLECTUAL.value()) {
                mSearchGetApi.request.page = intellectual.size() / perPage + 1;
            } else if (type == ENUM_SEARCH_TYPE.ARTICLE.value()) {
                mSearchGetApi.request.page = gallery.size() / perPage + 1;
            } else if (type == ENUM_SEARCH_TYPE.SHOP.value()) {
                mSearchGetApi.request.page = goods.size() / perPage + 1;
            } else if (type == ENUM_SEARCH_TYPE.LIVE.value()) {
                mSearchGetApi.request.page = live.size() / perPage + 1;
            } else if (type == ENUM_SEARCH_TYPE.DIGITAL.value()) {
                mSearchGetApi.request.page = digital.size() / perPage + 1;
            }
        }

        mSearchGetApi.httpApiResponse = response;

        // If serializing fails, the empty map is sent as the request data.
        Map dataEncrypt = new HashMap<>();
        try {
            dataEncrypt = Utils.transformJsonToMap(mSearchGetApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable network = retrofit.create(V1SearchGetApi.V1SearchGetService.class).getV1SearchGet(dataEncrypt);
        // Cancels any earlier search still in flight for this URI, so an older reply cannot mix
        // into the lists of a newer one.
        subscriberCenter.unSubscribe(V1SearchGetApi.apiURI);
        NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // An error code of 0 means success; otherwise the server's description is
                    // shown as a toast and the caller is not notified.
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            // The reply payload is decrypted before it is parsed into the response
                            // object.
                            JSONObject jsonResponse = SearchGetModel.this.decryptData(jsonObject);
                            mSearchGetApi.response.fromJson(jsonResponse);
                            // Clearing happens only after a successful reply, so a failed refresh
                            // leaves the previous results in place.
                            if (isRefresh) {
                                intellectual.clear();
                                gallery.clear();
                                goods.clear();
                                live.clear();
                                digital.clear();
                            }
                            intellectual.addAll(mSearchGetApi.response.intellectual);
                            gallery.addAll(mSearchGetApi.response.gallery);
                            goods.addAll(mSearchGetApi.response.goods);
                            live.addAll(mSearchGetApi.response.live);
                            digital.addAll(mSearchGetApi.response.digital);
                            mPaged = mSearchGetApi.response.paged;
                            // With error code 0 but a null payload this is skipped, so the caller
                            // gets no callback.
                            response.OnHttpResponse(mSearchGetApi);
                        }
                    }else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        CoreUtil.subscribe(network, subscriber);
        // The subscription is stored under the URI so the next call's unSubscribe can find and
        // cancel it.
        subscriberCenter.saveSubscription(V1SearchGetApi.apiURI, subscriber);
    }

}
