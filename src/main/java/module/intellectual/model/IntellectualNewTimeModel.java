/*
 * Asks the server for an update time and stores it in mUpdateTime before calling back. No request
 * field is set here before the request object is turned into the parameter map. As in the sibling
 * models, any subscription saved under the endpoint's apiURI is passed to unSubscribe, and the new
 * subscriber is saved under that key. A nonzero error code shows a toast, and a parse error only
 * prints the stack trace; in both cases there is no callback.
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

import module.protocol.PAGED;
import module.protocol.V1IntellectualNewTimeApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 更新时间
 */

public class IntellectualNewTimeModel extends BaseModel {
    private V1IntellectualNewTimeApi mIntellectualNewTimeApi;
    /**
     * Null until the first good reply. A failed call leaves it unchanged, so it holds the last
     * value received.
     */
    public String mUpdateTime;
    public PAGED mPaged;
    public IntellectualNewTimeModel(Context context) {
        super(context);
    }
    public void IntellectualNewTime(HttpApiResponse httpApiResponse){
        mIntellectualNewTimeApi = new V1IntellectualNewTimeApi();
        mIntellectualNewTimeApi.httpApiResponse = httpApiResponse;
        Map<String, Object> map = new HashMap<>();
        try {
            // A JSONException is printed, and the call goes on with an empty map.
            map = Utils.transformJsonToMap(mIntellectualNewTimeApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1IntellectualNewTimeApi.V1IntellectualNewTimeService.class)
                .getV1IntellectualNewTime(map);
        // The subscription saved under this key by an earlier call is passed to unSubscribe before
        // the new one is created.
        subscriberCenter.unSubscribe(V1IntellectualNewTimeApi.apiURI);
        NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            mIntellectualNewTimeApi.response.fromJson(jsonObject);
                            // Copied out of the response before the callback, so the caller can
                            // read mUpdateTime inside OnHttpResponse.
                            mUpdateTime = mIntellectualNewTimeApi.response.update_time;
                            httpApiResponse.OnHttpResponse(mIntellectualNewTimeApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    // No callback after a parse error, so mUpdateTime keeps its earlier value.
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        subscriberCenter.saveSubscription(V1IntellectualNewTimeApi.apiURI, subscriber);
    }
}
