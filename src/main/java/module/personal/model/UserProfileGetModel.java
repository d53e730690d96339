/*
 * Fetches the signed-in user's profile. On success it keeps the result in the public user field
 * and writes it as a JSON string into SESSION before calling the listener. Each call releases and
 * then replaces the subscriber stored under V1UserProfileGetApi.apiURI.
 */
package module.personal.model;

import android.content.Context;

import app.SESSION;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.USER;
import module.protocol.V1UserProfileGetApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class UserProfileGetModel extends BaseModel {

    /**
     * Holds the user from the latest successful response, or null before any response arrives.
     */
    public USER user;
    private V1UserProfileGetApi mV1UserProfileGetApi;


    public UserProfileGetModel(Context context) {
        super(context);
    }

    /**
     * Sends the request with whatever fields the new request object carries, since none are set
     * here.
     */
    public void getUserProfile(HttpApiResponse doOnHttpResponse) {
        mV1UserProfileGetApi = new V1UserProfileGetApi();
        mV1UserProfileGetApi.httpApiResponse = doOnHttpResponse;

        Map<String, Object> param = new HashMap<>();
        try {
            param = Utils.transformJsonToMap(mV1UserProfileGetApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable observable = retrofit.create(V1UserProfileGetApi.V1UserProfileGetService.class).getEcUserProfileGet(param);
        // Releases the subscriber saved by a previous profile request before this one is stored at
        // the end.
        subscriberCenter.unSubscribe(V1UserProfileGetApi.apiURI);
        NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            mV1UserProfileGetApi.response.fromJson(jsonObject);
                            user =mV1UserProfileGetApi.response.user;
                            // Serialises the user back to JSON text for SESSION; a JSONException
                            // here is caught below and skips the listener.
                            SESSION.getInstance().setUserInfo(mV1UserProfileGetApi.response.user.toJson().toString());
                            // Runs after both the field and SESSION hold the new user, so the
                            // listener sees consistent data.
                            mV1UserProfileGetApi.httpApiResponse.OnHttpResponse(mV1UserProfileGetApi);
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
        subscriberCenter.saveSubscription(V1UserProfileGetApi.apiURI, subscriber);
    }
}
