/*
 * Logs in through a third-party account given by vendor, access token and open id, and on success
 * stores the returned token in SESSION. authLogin fills the request, converts it into a parameter
 * map, subscribes with a ProgressSubscriber and keeps it under the API's URI. When the reply marks
 * the user's mobile as bound, login state, user info and the auth-login flag are set as well; the
 * api object then goes to the caller's HttpApiResponse.
 */
package module.user.model;

import android.app.Dialog;
import android.content.Context;

import app.SESSION;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.V1AuthSocialApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 用户社会报名登录
 */
public class UserAuthSocialModel extends BaseModel {
    /**
     * Replaced on every authLogin call; the reply handler reads this field, so it reflects the
     * latest call.
     */
    private V1AuthSocialApi mV1AuthSocialApi;
    public UserAuthSocialModel(Context context) {
        super(context);
    }

    /**
     * 登陆
     *
     * @param httpApiResponse
     * @param vendor
     * @param access_token
     * @param open_id
     * @param progressDialog
     */
    public void authLogin(HttpApiResponse httpApiResponse,int vendor, String access_token, String open_id, Dialog progressDialog) {
        mV1AuthSocialApi =new V1AuthSocialApi();
        mV1AuthSocialApi.request.vendor = vendor;
        mV1AuthSocialApi.request.access_token = access_token;
        mV1AuthSocialApi.request.js_code = "";
        mV1AuthSocialApi.request.open_id = open_id;
        mV1AuthSocialApi.request.techtype = 0;
        // The registration id held in SESSION at request time is sent as techcode.
        mV1AuthSocialApi.request.techcode= SESSION.getInstance().getRegistrationID();
        mV1AuthSocialApi.httpApiResponse = httpApiResponse;
        Map<String, Object> mv1AuthSocialMap = new HashMap<>();
        try {
            // If toJson throws, the trace is printed and the empty map is sent.
            mv1AuthSocialMap = Utils.transformJsonToMap(mV1AuthSocialApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1AuthSocialApi.V1AuthSocialService.class).getEcAuthSocial(mv1AuthSocialMap);
        // Uses the same URI key as saveSubscription below.
        subscriberCenter.unSubscribe(mV1AuthSocialApi.apiURI);
        ProgressSubscriber<JSONObject> normalSubscriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            JSONObject jsonObject1 = decryptData(jsonObject);
                            mV1AuthSocialApi.response.fromJson(jsonObject1);

                            // An unbound mobile still gets its token saved below, but login state
                            // and user info stay unchanged.
                            if (mV1AuthSocialApi.response.user.mobile_binded) {
                                SESSION.getInstance().setIsLogin(true);
                                SESSION.getInstance().setUserInfo(mV1AuthSocialApi.response.user.toJson().toString());
                                SESSION.getInstance().setIsAuthLogin(true);
                            }
                            SESSION.getInstance().setToken(mV1AuthSocialApi.response.token);
                            mV1AuthSocialApi.httpApiResponse.OnHttpResponse(mV1AuthSocialApi);
                        }
                    } else {
                        // Non-zero error codes only show the error text; a null reply or a
                        // JSONException also ends without a callback.
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, normalSubscriber);
        subscriberCenter.saveSubscription(mV1AuthSocialApi.apiURI, normalSubscriber);
    }

}
