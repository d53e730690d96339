/*
 * Exchanges an authorization code for an access token through the WeChat API, using its own
 * Retrofit instance instead of the inherited one. The base URL comes from the system property
 * museum.wechatUrl, falling back to the public API host. The client comes from getWxHttpClient.
 * The raw JSON reply is kept in the public mJson and the caller's HttpApiResponse receives the api
 * object, so the caller must read the token data from mJson. A null reply is dropped without
 * notifying anyone.
 */
package module.user.model;

import android.content.Context;

import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.HttpSubscriberCenter;
import foundation.retrofit.utils.JsonConverterFactory;
import foundation.retrofit.utils.ProgressSubscriber;

import module.protocol.EcWxloginApi;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;

public class WXLoginModel extends BaseModel {
    private EcWxloginApi mEcWxloginApi;
    /**
     * Holds the latest token reply; it is set just before the listener is called, so reading it
     * inside that callback gives the current result.
     */
    public JSONObject mJson;
    public WXLoginModel(Context context) {
        super(context);
    }

    public void getAccessCode(final HttpApiResponse httpApiResponse, String appid, String secret, String code) {
        mEcWxloginApi = new EcWxloginApi();
        mEcWxloginApi.httpApiResponse = httpApiResponse;
        // Built on every call, so a changed system property takes effect on the next request.
        Retrofit retrofitWx = new Retrofit.Builder()
                .baseUrl(System.getProperty("museum.wechatUrl", "https://api.weixin.qq.com/"))
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getWxHttpClient(mContext))
                .build();

        subscriberCenter = new HttpSubscriberCenter();

        EcWxloginApi.EcWxloginService client = retrofitWx.create(EcWxloginApi.EcWxloginService.class);
        Observable<JSONObject> ecWxlogin = client.getEcWxlogin(appid, secret, code);
        // ProgressSubscriber is used here, unlike the NormalSubscriber of the other models.
        ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject s) {
                if (s != null) {
                    WXLoginModel.this.mJson = s;
                    mEcWxloginApi.httpApiResponse.OnHttpResponse(mEcWxloginApi);
                }
            }
        };
        CoreUtil.subscribe(ecWxlogin, subscriber);
    }
}
