/*
 * Fetches the launch splash from the /v1/api.splash.list endpoint and keeps AppDataCenter's splash
 * cache in step with it. SplashList builds the request map from the API object's request JSON and
 * subscribes through Retrofit and RxJava. It records the subscription under the endpoint key, so a
 * newer call replaces an older one. On a successful response it passes the data through
 * decryptData and stores the SPLASH in mSPLASH. It then either downloads the photo on a background
 * thread before caching it or clears the cache, and finally notifies the caller.
 */
package module.lead.model;

import android.content.Context;

import bootstrap.appContainer.AppDataCenter;
import bootstrap.appContainer.ImageUtils;

import foundation.helper.AsyncImageLoader;
import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.SPLASH;
import module.protocol.V1SplashListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/** 启动页 */
public class SplashListModel extends BaseModel {


    private V1SplashListApi mSplashListApi;
    /**
     * Last splash parsed from a response; null until one arrives, and null again when a response
     * has none.
     */
    public SPLASH mSPLASH;
    public SplashListModel(Context context) {
        super(context);
    }

    public void SplashList(HttpApiResponse httpApiResponse) {

        mSplashListApi = new V1SplashListApi();
        mSplashListApi.httpApiResponse = httpApiResponse;
        // If the request JSON cannot be converted, this empty map is sent instead.
        Map map = new HashMap<>();

        try {
            map = Utils.transformJsonToMap(mSplashListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable observable =
            retrofit.create(V1SplashListApi.V1SplashListService.class).SplashList(map);

        // Cancels any earlier call still running under the same key; the new one is saved under
        // that key at the end.
        subscriberCenter.unSubscribe("/v1/api.splash.list");
        NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {

                try {
                    // Non-zero codes show the server's error text and leave both the cache and the
                    // caller untouched.
                    int errorCode = getErrorCode();
                    if (errorCode == 0) {
                        if (jsonObject != null) {
                            JSONObject json_data = decryptData(jsonObject);
                            mSplashListApi.response.fromJson(json_data);
                            mSPLASH = mSplashListApi.response.splash;
                            if (mSPLASH != null) {
                                // Only a status equal to SHOW is cached; any other status, or a
                                // missing splash, sets the cache to null.
                                if (mSPLASH.status == ENUM_SHOW_OR_STOP.SHOW.value()) {

                                    // The photo is read and its bytes stored off the subscriber's
                                    // thread. The list holds this single entry, which matches the
                                    // activity reading index 0.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            List<SPLASH> splashList = new ArrayList<>();
                                            byte[] bytes = AsyncImageLoader.BufferStreamForByte(
                                                ImageUtils.getPhoto(mSPLASH.photo));
                                            mSPLASH.setBytes(bytes);
                                            splashList.add(mSPLASH);
                                            AppDataCenter.getInstance().setSplash(splashList);
                                        }
                                    }).start();
                                } else {
                                    AppDataCenter.getInstance().setSplash(null);
                                }
                            } else {
                                AppDataCenter.getInstance().setSplash(null);
                            }
                            // Runs right after the thread is started, so the caller may be
                            // notified before the photo bytes are cached.
                            httpApiResponse.OnHttpResponse(mSplashListApi);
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
        subscriberCenter.saveSubscription("/v1/api.splash.list", subscriber);
    }
}
