/*
 * Sends a like for the live broadcast with the given id and keeps the broadcast returned in the
 * reply in mLive. Each call makes a new API object, releases the subscription saved under the like
 * URI, subscribes, and saves the new one under that URI. A zero error code with a body leads to
 * decryption, parsing, storing mLive and calling back. A non-zero code shows the error description
 * as a toast.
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

import module.protocol.LIVE;
import module.protocol.V1LiveLikeApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class LiveLikeModel extends BaseModel {
    private V1LiveLikeApi mLiveLikeApi;

    /**
     * Holds the broadcast from the last successful like reply, and null before any.
     */
    public LIVE mLive;

    public LiveLikeModel(Context context) {
        super(context);
    }

    public void LiveLike(final HttpApiResponse response, int id) {
        mLiveLikeApi = new V1LiveLikeApi();
        mLiveLikeApi.request.id = id;
        mLiveLikeApi.httpApiResponse = response;

        Map fields = new HashMap<>();
        try {
            // If converting to JSON fails, the like is sent with an empty field map.
            fields = Utils.transformJsonToMap(mLiveLikeApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable observable = retrofit.create(V1LiveLikeApi.V1LiveLikeService.class).getV1LiveLike(fields);
        // Releasing before saving keeps at most one entry under this URI through this model's
        // calls.
        subscriberCenter.unSubscribe(V1LiveLikeApi.apiURI);

        NormalSubscriber<JSONObject> baseSubscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // The error code is checked before the body, so a failed like never reaches
                    // the callback.
                    if (LiveLikeModel.this.getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = LiveLikeModel.this.decryptData(jsonObject);
                            // The field mLiveLikeApi is read here, so a newer call's API object is
                            // the one that receives the parsed data.
                            mLiveLikeApi.response.fromJson(jsonObject);
                            mLive = mLiveLikeApi.response.live;
                            response.OnHttpResponse(mLiveLikeApi);
                        }
                    } else {
                        LiveLikeModel.this.showToast(LiveLikeModel.this.getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, baseSubscriber);
        subscriberCenter.saveSubscription(V1LiveLikeApi.apiURI, baseSubscriber);
    }
}
