/*
 * Searches schools by keyword and publishes the matching names in the public schools field before
 * notifying the caller's HttpApiResponse. AuthSchoolSearch fills the keyword, converts the request
 * into a parameter map, subscribes to the Retrofit observable and stores the subscriber under the
 * API's URI.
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

import module.protocol.V1AuthSchoolSearchApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class AuthSchoolSearchModel extends BaseModel {
    private V1AuthSchoolSearchApi mAuthSchoolSearchApi;
    /**
     * Holds the list from the latest successful reply; an error reply leaves the previous list in
     * place.
     */
    public ArrayList<String> schools;
    public AuthSchoolSearchModel(Context context) {
        super(context);
    }

    public void AuthSchoolSearch(HttpApiResponse httpApiResponse, String keyword){
        mAuthSchoolSearchApi =  new V1AuthSchoolSearchApi();
        mAuthSchoolSearchApi.request.keyword=keyword;
        mAuthSchoolSearchApi.httpApiResponse=httpApiResponse;
        Map<String, Object> map = new HashMap<>();
        try {
            // If serialization throws, the empty map is sent and the keyword is missing from the
            // request.
            map = Utils.transformJsonToMap(mAuthSchoolSearchApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1AuthSchoolSearchApi.V1AuthSchoolSearchService.class).getV1AuthSchoolSearch(map);
        // Same key as saveSubscription at the end, so a new search and its subscriber are tracked
        // under one key.
        subscriberCenter.unSubscribe(mAuthSchoolSearchApi.apiURI);
        NormalSubscriber<JSONObject> normalSubscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject!=null) {
                            JSONObject jsonObject1 = decryptData(jsonObject);
                            mAuthSchoolSearchApi.response.fromJson(jsonObject1);
                            // Assigned before the callback, so a listener reading schools gets
                            // this reply's names.
                            schools=mAuthSchoolSearchApi.response.schools;
                            httpApiResponse.OnHttpResponse(mAuthSchoolSearchApi);
                        }
                    }else  {
                        showToast(getErrorDesc());
                    }
                }  catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        CoreUtil.subscribe(observable, normalSubscriber);
        subscriberCenter.saveSubscription(mAuthSchoolSearchApi.apiURI,normalSubscriber);
    }
}
