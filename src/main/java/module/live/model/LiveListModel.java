/*
 * Loads the live overview with no id in the request: the current broadcast goes into mLive and the
 * past ones into mHistoryList. The request is turned into a field map, any subscription saved
 * under the list URI is released, and a ProgressSubscriber is attached and saved under that URI.
 * On a zero error code the body is decrypted and parsed, then both fields are set before the
 * callback runs. Otherwise a toast shows the error text.
 */
package module.live.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.protocol.LIVE;
import module.protocol.V1LiveListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class LiveListModel extends BaseModel {
    private V1LiveListApi mLiveListApi;

    /**
     * Null until a successful reply; after that it holds the reply's current live entry, which may
     * itself be null.
     */
    public LIVE mLive;
    /**
     * Set from the same reply as mLive, so both fields always come from one response.
     */
    public List<LIVE> mHistoryList;

    public LiveListModel(Context context) {
        super(context);
    }

    public void LiveList(final HttpApiResponse response, Dialog dialog) {
        mLiveListApi = new V1LiveListApi();
        mLiveListApi.httpApiResponse = response;

        Map fields = new HashMap<>();
        try {
            // No request fields are set here, so the map holds only what the request's toJson
            // gives by default.
            fields = Utils.transformJsonToMap(mLiveListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable observable = retrofit.create(V1LiveListApi.V1LiveListService.class).getV1LiveList(fields);
        // Releasing the older subscription first keeps a repeated list load from leaving an
        // earlier one saved under this URI.
        subscriberCenter.unSubscribe(V1LiveListApi.apiURI);

        ProgressSubscriber<JSONObject> baseSubscriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (LiveListModel.this.getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = LiveListModel.this.decryptData(jsonObject);
                            mLiveListApi.response.fromJson(jsonObject);
                            // Both fields are assigned before OnHttpResponse, so the callback sees
                            // a matching pair.
                            mLive = mLiveListApi.response.live;
                            mHistoryList = mLiveListApi.response.history;
                            response.OnHttpResponse(mLiveListApi);
                        }
                    } else {
                        // On a non-zero code the fields keep their earlier values and the callback
                        // is not called.
                        LiveListModel.this.showToast(LiveListModel.this.getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, baseSubscriber);
        subscriberCenter.saveSubscription(V1LiveListApi.apiURI, baseSubscriber);
    }
}
