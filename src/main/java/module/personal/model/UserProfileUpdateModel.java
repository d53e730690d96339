/*
 * Sends a profile update with only the fields the caller supplied. On success it keeps the
 * returned user, marks the session as logged in and stores the user JSON in SESSION, then calls
 * the listener. Each call releases and replaces the subscriber stored under
 * V1UserProfileUpdateApi.apiURI.
 */
package module.personal.model;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import app.SESSION;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.USER;
import module.protocol.V1UserProfileUpdateApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class UserProfileUpdateModel extends BaseModel {

    /**
     * Holds the user returned by the latest successful update.
     */
    public USER user;
    private V1UserProfileUpdateApi mV1UserProfileUpdateApi;


    public UserProfileUpdateModel(Context context) {
        super(context);
    }

    /**
     * Copies each non-empty argument into the request; null or empty strings leave that request
     * field at the value the new request object starts with.
     */
    public void updateUserProfile(HttpApiResponse doOnHttpResponse, String gender, String nickname, String avatar_url, String mobile,
                                  String code, final Dialog dialog) {
        mV1UserProfileUpdateApi = new V1UserProfileUpdateApi();
        // TextUtils.isEmpty is true for both null and "", so either value skips the assignment.
        if (!TextUtils.isEmpty(gender)) {
            mV1UserProfileUpdateApi.request.gender = gender;
        }
        if (!TextUtils.isEmpty(nickname)) {
            mV1UserProfileUpdateApi.request.nickname = nickname;
        }
        if (!TextUtils.isEmpty(avatar_url)) {
            mV1UserProfileUpdateApi.request.avatar_url = avatar_url;
        }
        if (!TextUtils.isEmpty(mobile)) {
            mV1UserProfileUpdateApi.request.mobile = mobile;
        }
        if (!TextUtils.isEmpty(code)) {
            mV1UserProfileUpdateApi.request.code = code;
        }

        mV1UserProfileUpdateApi.httpApiResponse = doOnHttpResponse;

        Map<String, Object> param = new HashMap<>();
        try {
            // On a JSONException the empty map is sent.
            param = Utils.transformJsonToMap(mV1UserProfileUpdateApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable observable = retrofit.create(V1UserProfileUpdateApi.V1UserProfileUpdateService.class).getEcUserProfileUpdate(param);
        // Releases the subscriber of any earlier update request before this one is stored at the
        // end.
        subscriberCenter.unSubscribe(V1UserProfileUpdateApi.apiURI);
        ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            mV1UserProfileUpdateApi.response.fromJson(jsonObject);
                            user =mV1UserProfileUpdateApi.response.user;
                            // Set before the user info is stored, so SESSION is marked logged in
                            // even if the serialisation on the next line throws.
                            SESSION.getInstance().setIsLogin(true);
                            // Stores the returned user as a JSON string, the same form
                            // UserProfileGetModel writes.
                            SESSION.getInstance().setUserInfo(mV1UserProfileUpdateApi.response.user.toJson().toString());
                            mV1UserProfileUpdateApi.httpApiResponse.OnHttpResponse(mV1UserProfileUpdateApi);
                        }
                    } else {
                        // A non-zero error code shows its description as a toast; neither the user
                        // field nor SESSION is changed.
                        showToast(getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        subscriberCenter.saveSubscription(V1UserProfileUpdateApi.apiURI, subscriber);
    }
}
