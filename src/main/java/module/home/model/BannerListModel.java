/*
 * Fetches the banner list over Retrofit and RxJava and parses the JSON reply into a
 * V1BannerListApi. It keeps the parsed banners in mBannersList and then hands the api object to
 * the caller's HttpApiResponse. Each call to getBannerList builds a fresh api object, drops any
 * subscription stored under the banner-list key, subscribes, and stores the new subscription under
 * that key.
 */
package module.home.model;

import android.content.Context;

import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

import module.protocol.BANNER;
import module.protocol.V1BannerListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class BannerListModel extends BaseModel {

    public V1BannerListApi mBannerListApi;
    /**
     * Replaced by reference on each successful reply, so lists obtained earlier do not see later
     * results.
     */
    public ArrayList<BANNER> mBannersList = new ArrayList<>();

    public BannerListModel(Context context) {
        super(context);
    }

    public void getBannerList(final HttpApiResponse response) {
        mBannerListApi = new V1BannerListApi();// 响应
        mBannerListApi.httpApiResponse = response;
        HashMap<String, Object> map = new HashMap<>();
        final V1BannerListApi.V1BannerListService server =
                retrofit.create(V1BannerListApi.V1BannerListService.class);
        Observable<JSONObject> observable = server.getBannerList(map);
        // Same key as saveSubscription below, so a repeat call clears the previous request's
        // stored subscription first.
        subscriberCenter.unSubscribe(
                "/v1/api.banner.list");
        NormalSubscriber<JSONObject> s =
                new NormalSubscriber<JSONObject>(mContext) {
                    @Override
                    public void onNext(JSONObject s) {
                        try {
                            // A non-zero code, a null body or a JSONException never invokes the
                            // caller's callback; the result is only a toast or a stack trace.
                            if (getErrorCode() == 0) {
                                //成功时执行的代码
                                if (s != null) {
                                    JSONObject json = decryptData(s);
                                    mBannerListApi.response.fromJson(json);
                                    //更新ui
                                    mBannersList = mBannerListApi.response.banners;
                                    response.OnHttpResponse(mBannerListApi);
                                }
                            } else {
                                //失败时执行的代码
                                showToast(getErrorDesc());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
        CoreUtil.subscribe(observable, s);
        subscriberCenter.saveSubscription(
                "/v1/api.banner.list", s);
    }


}
