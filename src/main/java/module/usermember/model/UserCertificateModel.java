/*
 * Fetches certificate details from the server and keeps the latest result in public fields.
 * UserCertificate builds parameters from the API object's request JSON, cancels any subscription
 * saved under the same API URI, subscribes a new one and saves it under that URI. On a reply with
 * error code zero the body is decrypted, parsed into the API response, copied into the fields, and
 * the caller's callback runs; any other code shows the error text as a toast.
 */
package module.usermember.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.V1UserCertificateApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class UserCertificateModel extends BaseModel {
    public V1UserCertificateApi mUserCertificateApi;

    public String certificate;
    public String validity;
    public int status;
    public String member_card_name;

    public UserCertificateModel(Context context) {
        super(context);
    }

    public void UserCertificate(final HttpApiResponse response) {

        mUserCertificateApi = new V1UserCertificateApi();
        mUserCertificateApi.httpApiResponse = response;

        // Stays an empty map if the request cannot be turned into JSON, so the call is still sent,
        // only without parameters.
        Map<String, Object> params = new HashMap<>();
        try {
            params = Utils.transformJsonToMap(mUserCertificateApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1UserCertificateApi.V1UserCertificateService.class).getV1UserCertificate(params);
        //用于取消该请求
        subscriberCenter.unSubscribe(V1UserCertificateApi.apiURI);
        NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {

                try {
                    // Only code zero counts as success. A null body with code zero does nothing:
                    // the fields keep their values and the callback is not run.
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            JSONObject decryptData = decryptData(jsonObject);

                            mUserCertificateApi.response.fromJson(decryptData);
                            certificate = mUserCertificateApi.response.certificate;
                            validity = mUserCertificateApi.response.validity;
                            status = mUserCertificateApi.response.status;
                            member_card_name = mUserCertificateApi.response.member_card_name;
                            // The fields are filled before the callback, so the caller can read
                            // them from this model inside OnHttpResponse.
                            response.OnHttpResponse(mUserCertificateApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    // On a decrypt or parse failure the error is only printed; the fields keep
                    // their earlier values and the callback is not run.
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        //用于取消该请求
        subscriberCenter.saveSubscription(V1UserCertificateApi.apiURI, subscriber);
    }

}
