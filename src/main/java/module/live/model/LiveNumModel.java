/*
 * Asks for a count tied to the live broadcast with the given id and keeps it in num. The call
 * builds the request, turns it into a field map, releases the subscription saved under the count
 * URI, subscribes, and saves the new one there. A successful reply is decrypted and parsed, then
 * num is updated before the caller's callback runs. An error code only shows a toast.
 */
package module.live.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.V1LiveNumApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class LiveNumModel extends BaseModel {
    private V1LiveNumApi mLiveNumApi;

    /**
     * Starts at 0 as an int field and keeps its last value when a reply carries an error code.
     */
    public int num;

    public LiveNumModel(Context context) {
        super(context);
    }

    public void LiveNum(final HttpApiResponse response, int id) {
        mLiveNumApi = new V1LiveNumApi();
        mLiveNumApi.request.id = id;
        mLiveNumApi.httpApiResponse = response;

        Map fields = new HashMap<>();
        // A conversion error is printed, and the call goes on with an empty map.
        try {
            fields = Utils.transformJsonToMap(mLiveNumApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable observable = retrofit.create(V1LiveNumApi.V1LiveNumService.class).getV1LiveNum(fields);
        // Only the subscription stored under the count URI is released, so other models' requests
        // are untouched.
        subscriberCenter.unSubscribe(V1LiveNumApi.apiURI);

        NormalSubscriber<JSONObject> baseSubscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (LiveNumModel.this.getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = LiveNumModel.this.decryptData(jsonObject);
                            mLiveNumApi.response.fromJson(jsonObject);
                            // num is copied before the callback so OnHttpResponse can read it from
                            // the model.
                            num = mLiveNumApi.response.num;
                            response.OnHttpResponse(mLiveNumApi);
                        }
                    } else {
                        // Nothing is parsed on error, so num keeps the value from the previous
                        // successful reply.
                        LiveNumModel.this.showToast(LiveNumModel.this.getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, baseSubscriber);
        subscriberCenter.saveSubscription(V1LiveNumApi.apiURI, baseSubscriber);
    }
}
