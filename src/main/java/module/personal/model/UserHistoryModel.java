/*
 * Loads a user's history in pages of ten and keeps the results in two public lists, intelletcual
 * and live, which callers read once the callback fires. getUserHistory fetches page one and
 * replaces both lists. getUserHistoryMore works out the next page from the size of one list and
 * appends to it, so it relies on an earlier first-page call. Each request is stored in
 * subscriberCenter under V1UserHistoryApi.apiURI. The mV1UserHistoryApi field is replaced on every
 * call and read back inside the response handler.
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

import module.protocol.INTELLECTUAL;
import module.protocol.LIVE;
import module.protocol.V1UserHistoryApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class UserHistoryModel extends BaseModel {
    /**
     * Set before each request is sent: false for a first-page load, true for a paging load.
     */
    public boolean mIsMore;
    /**
     * Copied from paged.more of the latest successful response; a failed request leaves the
     * previous value in place.
     */
    public int more;

    /**
     * Refilled by getUserHistory and extended by getUserHistoryMore when type is 0; its size sets
     * the next page number for that type.
     */
    public ArrayList<INTELLECTUAL> intelletcual = new ArrayList<>();
    /**
     * Refilled by getUserHistory and extended by getUserHistoryMore for any type other than 0.
     */
    public ArrayList<LIVE> live = new ArrayList<>();

    private V1UserHistoryApi mV1UserHistoryApi;

    /**
     * Page size, sent as per_page and also used as the divisor when the next page is computed.
     */
    private int pagerNum = 10;

    public UserHistoryModel(Context context) {
        super(context);
    }


    /**
     * Asks for page one of the given type and, on success, clears and refills both lists from that
     * single response before calling the listener.
     */
    public void getUserHistory(HttpApiResponse doOnHttpResponse, final int type) {
        mV1UserHistoryApi = new V1UserHistoryApi();
        mV1UserHistoryApi.request.page = 1;
        mIsMore = false;
        mV1UserHistoryApi.request.per_page = pagerNum;
        mV1UserHistoryApi.request.type = type;
        mV1UserHistoryApi.httpApiResponse = doOnHttpResponse;

        Map<String, Object> param = new HashMap<>();
        try {
            // If conversion throws, the empty map created above is sent instead.
            param = Utils.transformJsonToMap(mV1UserHistoryApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable observable = retrofit.create(V1UserHistoryApi.V1UserHistoryService.class).getV1UserHistory(param);
        // Drops the subscription saved under this URI by an earlier history call, and a new one is
        // saved at the end, so each endpoint has one registered entry.
        subscriberCenter.unSubscribe(V1UserHistoryApi.apiURI);
        NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            mV1UserHistoryApi.response.fromJson(jsonObject);
                            // Both lists are replaced whatever the type, so a refresh discards
                            // every item that earlier paging calls added.
                            intelletcual.clear();
                            intelletcual.addAll(mV1UserHistoryApi.response.intellectual);
                            live.clear();
                            live.addAll(mV1UserHistoryApi.response.live);


                            more = mV1UserHistoryApi.response.paged.more;
                            // The listener runs only on this path; a non-zero error code, a null
                            // body or a JSONException skips it.
                            mV1UserHistoryApi.httpApiResponse.OnHttpResponse(mV1UserHistoryApi);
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
        subscriberCenter.saveSubscription(V1UserHistoryApi.apiURI, subscriber);

    }

    /**
     * Asks for the page after the items already held for this type and appends the results to that
     * type's list only.
     */
    public void getUserHistoryMore(HttpApiResponse doOnHttpResponse, final int type) {
        mV1UserHistoryApi = new V1UserHistoryApi();
        mIsMore = true;
        if (type == 0) {
            // With 20 items held this asks for page 20 / 10 + 1 = 3; integer division drops a
            // partial page, so 15 items give page 2.
            mV1UserHistoryApi.request.page = (intelletcual.size() / pagerNum) + 1;

        } else {
            mV1UserHistoryApi.request.page = (live.size() / pagerNum) + 1;
        }
        mV1UserHistoryApi.request.per_page = pagerNum;
        mV1UserHistoryApi.request.type = type;
        mV1UserHistoryApi.httpApiResponse = doOnHttpResponse;

        Map<String, Object> param = new HashMap<>();
        try {
            param = Utils.transformJsonToMap(mV1UserHistoryApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable observable = retrofit.create(V1UserHistoryApi.V1UserHistoryService.class).getV1UserHistory(param);
        subscriberCenter.unSubscribe(V1UserHistoryApi.apiURI);
        NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            mV1UserHistoryApi.response.fromJson(jsonObject);

                            // Type 0 goes to intelletcual and every other type goes to live,
                            // matching the branch that chose the page number.
                            if (type == 0) {
                                intelletcual.addAll(mV1UserHistoryApi.response.intellectual);
                            } else {
                                live.addAll(mV1UserHistoryApi.response.live);
                            }

                            more = mV1UserHistoryApi.response.paged.more;
                            mV1UserHistoryApi.httpApiResponse.OnHttpResponse(mV1UserHistoryApi);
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
        subscriberCenter.saveSubscription(V1UserHistoryApi.apiURI, subscriber);

    }


}
