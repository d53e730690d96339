/*
 * Logs in with mobile and password and, on success, records login state, user info and token in
 * SESSION before handing the api object to the caller's HttpApiResponse. AuthLogin builds the
 * request map, subscribes to the Retrofit observable and stores the subscriber under a fixed key.
 */
package module.user.model;

import android.content.Context;

import app.SESSION;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.V1AuthLoginApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class AuthLoginModel extends BaseModel {
    public AuthLoginModel(Context context) {
        super(context);
    }

    /**
     * Public and replaced on each call; the reply handler reads this field, so it sees the latest
     * call's api object.
     */
    public V1AuthLoginApi mAuthLoginApi;

    public void AuthLogin(HttpApiResponse httpApiResponse, String mobile, String password) {
        mAuthLoginApi = new V1AuthLoginApi();
        mAuthLoginApi.request.mobile = mobile;
        mAuthLoginApi.request.password = password;
        mAuthLoginApi.request.techtype = 0;
        // techcode carries the registration id held in SESSION at request time.
        mAuthLoginApi.request.techcode = SESSION.getInstance().getRegistrationID();
        mAuthLoginApi.httpApiResponse = httpApiResponse;
        Map<String, Object> map = new HashMap<>();
        try {
            map = Utils.transformJsonToMap(mAuthLoginApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1AuthLoginApi.V1AuthLoginService.class).AuthLogin(map);
        // The key is a literal here, not the api's apiURI; it must match the literal passed to
        // saveSubscription below.
        subscriberCenter.unSubscribe("/v1/api.auth.login");
        NormalSubscriber<JSONObject> normalSubscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            JSONObject jsonObject1 = decryptData(jsonObject);
                            mAuthLoginApi.response.fromJson(jsonObject1);
                            // Unlike the bind and social flows, login state is set here without
                            // checking mobile_binded.
                            SESSION.getInstance().setIsLogin(true);
                            SESSION.getInstance().setUserInfo(mAuthLoginApi.response.user.toJson().toString());
                            SESSION.getInstance().setToken(mAuthLoginApi.response.token);
                            httpApiResponse.OnHttpResponse(mAuthLoginApi);
                        }
                    } else {
                        // A non-zero error code only shows the error text; the callback is not
                        // run.
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        CoreUtil.subscribe(observable, normalSubscriber);
        subscriberCenter.saveSubscription("/v1/api.auth.login",normalSubscriber);
    }
}
