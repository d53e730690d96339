/*
 * Fetches the list of schools, exposes it through the public schools field, then notifies the
 * caller's HttpApiResponse. AuthSchool sends the request's default fields as a parameter map,
 * subscribes to the Retrofit observable and keeps the subscriber under the API's URI.
 */
package module.user.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.V1AuthSchoolApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class AuthSchoolModel extends BaseModel {
    private V1AuthSchoolApi mAuthSchoolApi;
    /**
     * Null until a successful reply arrives; it then refers to the response's list, which the
     * callback can read.
     */
    public ArrayList<String> schools;
    public AuthSchoolModel(Context context) {
        super(context);
    }

    public void AuthSchool(HttpApiResponse httpApiResponse){
        // No request field is set, so the map holds whatever a new request object serializes by
        // default.
        mAuthSchoolApi =  new V1AuthSchoolApi();
        mAuthSchoolApi.httpApiResponse=httpApiResponse;
        Map<String, Object> map = new HashMap<>();
        try {
            map = Utils.transformJsonToMap(mAuthSchoolApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1AuthSchoolApi.V1AuthSchoolService.class).getV1AuthSchool(map);
        subscriberCenter.unSubscribe(mAuthSchoolApi.apiURI);
        NormalSubscriber<JSONObject> normalSubscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject!=null) {
                            JSONObject jsonObject1 = decryptData(jsonObject);
                            mAuthSchoolApi.response.fromJson(jsonObject1);
                            // Set before the callback runs, so the listener sees the new list.
                            schools=mAuthSchoolApi.response.schools;
                            httpApiResponse.OnHttpResponse(mAuthSchoolApi);
                        }
                    }else  {
                        // Error replies only show a toast; schools keeps its previous value.
                        showToast(getErrorDesc());
                    }
                }  catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        CoreUtil.subscribe(observable, normalSubscriber);
        subscriberCenter.saveSubscription(mAuthSchoolApi.apiURI,normalSubscriber);
    }
}
