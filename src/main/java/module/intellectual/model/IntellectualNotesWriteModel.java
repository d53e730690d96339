/*
 * Posts one note for an intellectual_id and keeps the note object the server returns in mNotes.
 * Each call fills a new request with the id and content, turns its JSON into the parameter map and
 * subscribes through the Retrofit service. The subscriber is saved under the endpoint's apiURI
 * after any earlier one saved there is passed to unSubscribe. A good reply is decrypted and
 * parsed, mNotes is set, and then the caller's OnHttpResponse runs. Server errors show a toast,
 * and parse errors are only printed; neither makes a callback.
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

import module.protocol.INTELLECTUAL_NOTES;
import module.protocol.V1IntellectualNotesWriteApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 智识笔记添加
 */

public class IntellectualNotesWriteModel extends BaseModel {
    private V1IntellectualNotesWriteApi mIntellectualNotesWriteApi;
    /**
     * Set only from a good reply, before the callback runs, so the caller can read it in
     * OnHttpResponse. It keeps its earlier value when a call fails.
     */
    public INTELLECTUAL_NOTES mNotes;
    public IntellectualNotesWriteModel(Context context) {
        super(context);
    }
    public void IntellectualNotesWrite(HttpApiResponse httpApiResponse,final int intellectual_id,final String content){
        mIntellectualNotesWriteApi = new V1IntellectualNotesWriteApi();
        mIntellectualNotesWriteApi.request.intellectual_id = intellectual_id;
        // The content string is passed on as given; nothing here checks it for null or empty text.
        mIntellectualNotesWriteApi.request.content = content;
        mIntellectualNotesWriteApi.httpApiResponse = httpApiResponse;
        Map<String, Object> map = new HashMap<>();
        try {
            map = Utils.transformJsonToMap(mIntellectualNotesWriteApi.request.toJson());
        } catch (JSONException e) {
            // If the request cannot be serialized, the stack trace is printed and the note is
            // posted with an empty map.
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1IntellectualNotesWriteApi.V1IntellectualNotesWriteService.class).getV1IntellectualNotesWrite(map);
        // Any subscription an earlier call saved under this apiURI is passed to unSubscribe before
        // this call's subscriber replaces it.
        subscriberCenter.unSubscribe(V1IntellectualNotesWriteApi.apiURI);
        NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            mIntellectualNotesWriteApi.response.fromJson(jsonObject);
                            // Taken from this model's most recent api object, which onNext reads
                            // through the field rather than a local.
                            mNotes= mIntellectualNotesWriteApi.response.notes;
                            httpApiResponse.OnHttpResponse(mIntellectualNotesWriteApi);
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
        subscriberCenter.saveSubscription(V1IntellectualNotesWriteApi.apiURI, subscriber);
    }
}
