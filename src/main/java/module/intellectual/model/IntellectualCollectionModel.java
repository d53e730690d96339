/*
 * Sends one collect request for a single intellectual_id and reports the parsed reply to the
 * caller. The id goes into a new request object, whose JSON becomes the parameter map. Any earlier
 * collect subscription saved under the same apiURI key is passed to unSubscribe, and the new
 * subscriber is saved under that key after subscribing. The model keeps no result of its own; the
 * caller reads the reply from the api object passed to OnHttpResponse.
 */
package module.intellectual.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.V1IntellectualCollectionApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 智识收藏
 */

public class IntellectualCollectionModel extends BaseModel {
    /**
     * onNext reads this field, not a local, so it parses into whichever api object the most recent
     * call created.
     */
    private V1IntellectualCollectionApi mIntellectualCollectionApi;
    public IntellectualCollectionModel(Context context) {
        super(context);
    }
    public void IntellectualCollection(HttpApiResponse httpApiResponse,final int intellectual_id){
        mIntellectualCollectionApi = new V1IntellectualCollectionApi();
        mIntellectualCollectionApi.request.intellectual_id = intellectual_id;
        mIntellectualCollectionApi.httpApiResponse = httpApiResponse;
        Map<String, Object> map = new HashMap<>();
        try {
            // A JSONException here is only printed, and the request is sent with an empty map.
            map = Utils.transformJsonToMap(mIntellectualCollectionApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1IntellectualCollectionApi.V1IntellectualCollectionService.class).getV1IntellectualCollection(map);
        subscriberCenter.unSubscribe(V1IntellectualCollectionApi.apiURI);
        NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // A server error reaches the user only as a toast of the error description,
                    // and the caller gets no callback. The same holds for a parse error below,
                    // which is only printed.
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            mIntellectualCollectionApi.response.fromJson(jsonObject);
                            httpApiResponse.OnHttpResponse(mIntellectualCollectionApi);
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
        subscriberCenter.saveSubscription(V1IntellectualCollectionApi.apiURI, subscriber);
    }
}
