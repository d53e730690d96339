/*
 * Sends a mobile-binding request and, on success, updates the shared SESSION with the returned
 * token and, when the mobile is reported as bound, with login state and user info. AuthBind fills
 * the request, turns it into a parameter map, subscribes to the Retrofit observable and stores the
 * subscriber under the API's URI; onNext then handles the reply and calls the caller's
 * HttpApiResponse.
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

import module.protocol.V1AuthBindApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class AuthBindModel extends BaseModel {
    public AuthBindModel(Context context) {
        super(context);
    }
    /**
     * Replaced on every AuthBind call; the reply handler reads this field, so it sees the api
     * object of the latest call.
     */
    public V1AuthBindApi mAuthBindApi;
    public void AuthBind(HttpApiResponse httpApiResponse, String mobile, String code, int is_student, String school, String student_id){
        mAuthBindApi = new V1AuthBindApi();
        mAuthBindApi.request.mobile=mobile;
        mAuthBindApi.request.code=code;
        mAuthBindApi.request.is_student=is_student;
        mAuthBindApi.request.school=school;
        mAuthBindApi.request.student_id=student_id;
        mAuthBindApi.request.source=1;
        mAuthBindApi.request.techtype=0;
        mAuthBindApi.request.techcode= SESSION.getInstance().getRegistrationID();
        mAuthBindApi.httpApiResponse=httpApiResponse;
        Map<String, Object> map = new HashMap<>();
        try {
            // If toJson throws, the trace is printed and the request goes out with the empty map
            // created above.
            map = Utils.transformJsonToMap(mAuthBindApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1AuthBindApi.V1AuthBindService.class).getV1AuthBind(map);
        // Uses the same key as saveSubscription at the end, so each call pairs a release and a
        // save under the API URI.
        subscriberCenter.unSubscribe(mAuthBindApi.apiURI);
        NormalSubscriber<JSONObject> normalSubscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject!=null) {
                            JSONObject jsonObject1 = decryptData(jsonObject);
                            mAuthBindApi.response.fromJson(jsonObject1);
                            // Login state, user info and the auth-login flag are stored only when
                            // the mobile is bound; the token below is stored in either case.
                            if (mAuthBindApi.response.user.mobile_binded) {
                                SESSION.getInstance().setIsLogin(true);
                                SESSION.getInstance().setUserInfo(mAuthBindApi.response.user.toJson().toString());
                                SESSION.getInstance().setIsAuthLogin(true);
                            }
                            SESSION.getInstance().setToken(mAuthBindApi.response.token);
                            httpApiResponse.OnHttpResponse(mAuthBindApi);
                        }
                    }else  {
                        // On a non-zero error code only a toast is shown; the caller's callback is
                        // not invoked, nor is it when the reply is null or parsing throws.
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        CoreUtil.subscribe(observable, normalSubscriber);
        subscriberCenter.saveSubscription(mAuthBindApi.apiURI, normalSubscriber);
    }
}
