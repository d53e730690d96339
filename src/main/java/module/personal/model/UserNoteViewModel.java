/*
 * Fetches a single note by id, stores it in the public notes field and then calls the listener.
 * The subscriber is kept in subscriberCenter under a literal URI string.
 */
package module.personal.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.INTELLECTUAL_NOTES;
import module.protocol.V1UserNoteViewApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class UserNoteViewModel extends BaseModel {

    /**
     * Holds the note from the latest successful response; it stays unchanged when a request fails.
     */
    public INTELLECTUAL_NOTES notes;
    private V1UserNoteViewApi mV1UserNoteViewApi;


    public UserNoteViewModel(Context context) {
        super(context);
    }

    /**
     * Sends the note id, decrypts and parses the response, and stores the note before calling the
     * listener.
     */
    public void updateUserProfile(HttpApiResponse doOnHttpResponse, int id,final Dialog dialog) {
        mV1UserNoteViewApi = new V1UserNoteViewApi();
        mV1UserNoteViewApi.request.id = id;
        mV1UserNoteViewApi.httpApiResponse = doOnHttpResponse;

        Map<String, Object> param = new HashMap<>();
        try {
            param = Utils.transformJsonToMap(mV1UserNoteViewApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable observable = retrofit.create(V1UserNoteViewApi.V1UserNoteViewService.class).UserNoteView(param);
        // The same literal is used in saveSubscription below, so both must stay identical for the
        // earlier subscriber to be released.
        subscriberCenter.unSubscribe("/v1/api.user.note.view");
        ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            mV1UserNoteViewApi.response.fromJson(jsonObject);
                            // Set before the listener runs, so the listener can read notes
                            // directly from the model.
                            notes =mV1UserNoteViewApi.response.notes;
                            mV1UserNoteViewApi.httpApiResponse.OnHttpResponse(mV1UserNoteViewApi);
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
        // Replaces the released entry with this call's subscriber.
        subscriberCenter.saveSubscription("/v1/api.user.note.view", subscriber);
    }
}
