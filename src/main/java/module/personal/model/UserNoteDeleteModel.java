/*
 * Sends a request to delete the user's notes, given an ids string and an all_selected flag, and
 * passes the parsed response to the caller's listener.
 */
package module.personal.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.V1UserNoteDeleteApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class UserNoteDeleteModel extends BaseModel {

    private V1UserNoteDeleteApi mV1UserNoteDeleteApi;

    public UserNoteDeleteModel(Context context) {
        super(context);
    }

    /**
     * Builds a fresh request on every call and subscribes with a ProgressSubscriber without
     * storing it in subscriberCenter, so overlapping calls are not cancelled.
     */
    public void getmV1UserNoteDelete(HttpApiResponse doOnHttpResponse, String ids, int all_selected) {
        mV1UserNoteDeleteApi = new V1UserNoteDeleteApi();
        mV1UserNoteDeleteApi.request.ids = ids;
        mV1UserNoteDeleteApi.request.all_selected = all_selected;
        mV1UserNoteDeleteApi.httpApiResponse = doOnHttpResponse;
        // Captured as a final local so that the response handler works on this call's api object
        // even if the field is reassigned by a later call.
        final V1UserNoteDeleteApi api = mV1UserNoteDeleteApi;

        Map<String, Object> param = new HashMap<>();
        try {
            // On a JSONException the empty map is sent.
            param = Utils.transformJsonToMap(mV1UserNoteDeleteApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable observable = retrofit.create(V1UserNoteDeleteApi.V1UserNoteDeleteService.class).getV1UserNoteDelete(param);
        CoreUtil.subscribe(observable, new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            api.response.fromJson(jsonObject);
                            // Reached only when the error code is 0 and the body is non-null; any
                            // other outcome leaves the listener uncalled.
                            api.httpApiResponse.OnHttpResponse(api);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
