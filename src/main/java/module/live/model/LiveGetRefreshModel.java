/*
 * Asks the refresh endpoint for one live broadcast by id and stores the result in mLive. The call
 * releases whatever was saved under the refresh API's own URI, subscribes a new observer, and
 * stores it under that URI. This keeps it apart from pending calls of the plain live-get request.
 * A successful reply is decrypted, parsed, copied to mLive and passed to the callback. An error
 * code shows a toast.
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
import module.protocol.V1LiveGetRefreshApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class LiveGetRefreshModel extends BaseModel {
    private V1LiveGetRefreshApi mLiveGetApi;

    /**
     * Holds the latest refreshed broadcast; it stays null until a successful reply arrives.
     */
    public LIVE mLive;

    public LiveGetRefreshModel(Context context) {
        super(context);
    }

    public void LiveGetRefresh(final HttpApiResponse response, int id) {
        mLiveGetApi = new V1LiveGetRefreshApi();
        mLiveGetApi.request.id = id;
        mLiveGetApi.httpApiResponse = response;

        Map fields = new HashMap<>();
        try {
            // A JSON failure is only printed, and the request then goes out with an empty field
            // map.
            fields = Utils.transformJsonToMap(mLiveGetApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The service interface nested in V1LiveGetRefreshApi is used, so the request goes through
        // the refresh API.
        Observable observable = retrofit.create(V1LiveGetRefreshApi.V1LiveGetService.class).getV1LiveGet(fields);
        subscriberCenter.unSubscribe(V1LiveGetRefreshApi.apiURI);

        NormalSubscriber<JSONObject> baseSubscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    // A toast is shown only on a non-zero code. A zero code with an empty body
                    // skips the callback.
                    if (LiveGetRefreshModel.this.getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = LiveGetRefreshModel.this.decryptData(jsonObject);
                            mLiveGetApi.response.fromJson(jsonObject);
                            // mLive is set before OnHttpResponse, so the callback can already read
                            // the new value.
                            mLive = mLiveGetApi.response.live;
                            response.OnHttpResponse(mLiveGetApi);
                        }
                    } else {
                        LiveGetRefreshModel.this.showToast(LiveGetRefreshModel.this.getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, baseSubscriber);
        subscriberCenter.saveSubscription(V1LiveGetRefreshApi.apiURI, baseSubscriber);
    }
}
