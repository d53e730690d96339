/*
 * Submits a password reset by mobile number and verification code, and passes the parsed reply to
 * the caller's HttpApiResponse. singByPhone fills the request, turns it into a parameter map,
 * subscribes to the Retrofit observable and keeps the subscriber under the API's URI. No session
 * state is changed here.
 */
package module.user.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.V1AuthFindpasswordApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class AuthFindpasswordModel extends BaseModel {
    public AuthFindpasswordModel(Context context) {
        super(context);
    }
    /**
     * Holds the api object of the latest call; the reply handler reads both the response and the
     * callback from it.
     */
    private V1AuthFindpasswordApi mV1AuthFindpasswordApi;

    /**
     * 手机号找回密码
     *
     * @param httpApiResponse
     * @param mobile
     * @param code
     * @param password
     */
    public void singByPhone(HttpApiResponse httpApiResponse, String mobile, String code, String password) {
        mV1AuthFindpasswordApi = new V1AuthFindpasswordApi();
        mV1AuthFindpasswordApi.request.code = code;
        mV1AuthFindpasswordApi.request.mobile = mobile;
        mV1AuthFindpasswordApi.request.password = password;
        mV1AuthFindpasswordApi.httpApiResponse = httpApiResponse;
        Map<String, Object> map = new HashMap<>();
        try {
            // A JSONException leaves the map empty, and the request is still sent.
            map = Utils.transformJsonToMap(mV1AuthFindpasswordApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1AuthFindpasswordApi.V1AuthFindpasswordService.class).getV1AuthFindpassword(map);
        // The same URI key is passed to saveSubscription below.
        subscriberCenter.unSubscribe(mV1AuthFindpasswordApi.apiURI);
        NormalSubscriber<JSONObject> normalSubscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            JSONObject jsonObject1 = decryptData(jsonObject);
                            mV1AuthFindpasswordApi.response.fromJson(jsonObject1);
                            // Reached only with error code 0, a non-null reply and no parse error;
                            // otherwise a toast shows or the trace is printed, and no callback
                            // runs.
                            mV1AuthFindpasswordApi.httpApiResponse.OnHttpResponse(mV1AuthFindpasswordApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        CoreUtil.subscribe(observable, normalSubscriber);
        subscriberCenter.saveSubscription(mV1AuthFindpasswordApi.apiURI, normalSubscriber);
    }
}
