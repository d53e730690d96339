/*
 * Requests a verification code for a mobile number and hands the result back to the caller.
 * getCode fills a send-code request, flattens its JSON into a parameter map, builds the Retrofit
 * service from the inherited retrofit instance, and subscribes after cancelling any pending
 * request under the same API URI. On a zero error code the decrypted reply is parsed into the
 * response and passed to the caller's HttpApiResponse. Otherwise the error description is shown as
 * a toast.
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

import module.protocol.V1AuthSendApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class UserSendCodeModel extends BaseModel {
    private V1AuthSendApi mV1AuthSendApi;

    public UserSendCodeModel(Context context) {
        super(context);
    }

    public void getCode(final HttpApiResponse resp, String mobile, int type) {
        NormalSubscriber<JSONObject> subscriber;
        Map<String, Object> params;
        Observable<JSONObject> v1UserLogin;
        // The subscriber reads this field rather than a local, so each call replaces the object
        // the callback will fill.
        mV1AuthSendApi = new V1AuthSendApi();
        mV1AuthSendApi.request.mobile = mobile;
        mV1AuthSendApi.request.type = type;
        mV1AuthSendApi.httpApiResponse = resp;
        params = new HashMap<String, Object>();
        // If toJson throws, params stays the empty map and the request is sent with no parameters.
        try {
            params = Utils.transformJsonToMap(mV1AuthSendApi.request.toJson());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        V1AuthSendApi.V1AuthSendService client = retrofit.create(V1AuthSendApi.V1AuthSendService.class);
        v1UserLogin = client.getV1AuthSend(params);

        // Cancels any earlier send-code request still pending, so an older callback cannot write
        // into the newly created api object.
        subscriberCenter.unSubscribe(V1AuthSendApi.apiURI);
        subscriber = new NormalSubscriber<JSONObject>(mContext) {

            @Override
            public void onNext(JSONObject jo) {
                JSONObject decryptData = null;
                try {
                    // With code zero and a null body nothing happens, so the caller is not
                    // notified.
                    if (getErrorCode() == 0) {
                        if (jo != null) {
                            decryptData = decryptData(jo);
                            mV1AuthSendApi.response.fromJson(decryptData);
                            mV1AuthSendApi.httpApiResponse.OnHttpResponse(mV1AuthSendApi);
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
        // Stored under the same URI key that the next call's unSubscribe uses.
        subscriberCenter.saveSubscription(V1AuthSendApi.apiURI, subscriber);
    }
}
