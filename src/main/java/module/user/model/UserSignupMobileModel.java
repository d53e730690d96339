/*
 * Registers a user by mobile number, password and verification code, with optional student fields,
 * and then records the login in the session. singByPhone copies the inputs, fixed source and
 * techtype values, and the session's registration ID into a signup request. It flattens that
 * request into a parameter map and subscribes to the signup endpoint after cancelling any pending
 * signup under the same URI. On a zero error code the decrypted reply fills the response and the
 * session is marked logged in, with the user JSON and token saved. Only after that is the caller's
 * HttpApiResponse notified. A nonzero code shows the error description as a toast.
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

import module.protocol.V1AuthSignupApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class UserSignupMobileModel extends BaseModel {
    private V1AuthSignupApi mV1AuthSignupApi;

    public UserSignupMobileModel(Context context) {
        super(context);
    }

    public void singByPhone(final HttpApiResponse resp, String phone, String password, String code,
                            int is_student, String school, String student_id) {
        NormalSubscriber<JSONObject> subscriber;
        Map<String, Object> params;
        Observable<JSONObject> v1UserLogin;
        // A new request object per call; the callback reads this field, so a later call replaces
        // what it fills.
        mV1AuthSignupApi = new V1AuthSignupApi();
        mV1AuthSignupApi.request.code = code;
        mV1AuthSignupApi.request.mobile = phone;
        mV1AuthSignupApi.request.password = password;
        mV1AuthSignupApi.request.is_student = is_student;
        mV1AuthSignupApi.request.school = school;
        mV1AuthSignupApi.request.student_id = student_id;
        mV1AuthSignupApi.request.source = 1;
        mV1AuthSignupApi.request.techtype = 0;
        // Read from the session singleton at call time, so it is whatever ID the session holds
        // when signup starts.
        mV1AuthSignupApi.request.techcode = SESSION.getInstance().getRegistrationID();
        mV1AuthSignupApi.httpApiResponse = resp;
        params = new HashMap<String, Object>();
        try {
            // On JSONException params remains the empty map and the signup goes out without
            // fields.
            params = Utils.transformJsonToMap(mV1AuthSignupApi.request.toJson());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        V1AuthSignupApi.V1AuthSignupService client = retrofit.create(V1AuthSignupApi.V1AuthSignupService.class);
        v1UserLogin = client.getV1AuthSignup(params);

        // Drops any signup still in flight so only the latest call's reply updates the session.
        subscriberCenter.unSubscribe(V1AuthSignupApi.apiURI);
        subscriber = new NormalSubscriber<JSONObject>(mContext) {

            @Override
            public void onNext(JSONObject jo) {
                JSONObject decryptData = null;
                try {
                    if (getErrorCode() == 0) {
                        if (jo != null) {
                            decryptData = decryptData(jo);
                            mV1AuthSignupApi.response.fromJson(decryptData);
                            // The session is written before the caller is notified, so the
                            // listener already sees the logged-in state, user info and token.
                            SESSION.getInstance().setIsLogin(true);
                            SESSION.getInstance().setUserInfo(mV1AuthSignupApi.response.user.toJson().toString());
                            SESSION.getInstance().setToken(mV1AuthSignupApi.response.token);
                            mV1AuthSignupApi.httpApiResponse.OnHttpResponse(mV1AuthSignupApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        CoreUtil.subscribe(v1UserLogin, subscriber);
        // Saved under the signup URI so the next call's unSubscribe can cancel it.
        subscriberCenter.saveSubscription(V1AuthSignupApi.apiURI, subscriber);
    }
}
