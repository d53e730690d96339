/*
 * Fetches the detail of one intellectual item by id and copies the decrypted response's parts into
 * public fields that callers read afterwards. Each call builds a fresh request and turns its JSON
 * into a parameter map. It then cancels any earlier call still pending under the same API key,
 * subscribes the new call, and registers its subscriber so the next call can cancel it. On success
 * the fields are set before the caller's callback runs, so the callback can read them straight
 * from this model.
 */
package module.intellectual.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.protocol.GALLERY_ARTICLE;
import module.protocol.INTELLECTUAL;
import module.protocol.INTELLECTUAL_NOTES;
import module.protocol.V1IntellectualViewGetApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class IntellectualViewGetModel extends BaseModel {

    /**
     * Replaced on every call; the subscriber reads this field, so the response it fills belongs to
     * the latest request.
     */
    private V1IntellectualViewGetApi mIntellectualViewGetApi;

    /**
     * These four fields stay null until a response with error code 0 and a non-null body arrives;
     * a failed call leaves the previous values in place.
     */
    public INTELLECTUAL mIntellectual;
    public List<GALLERY_ARTICLE> mReadsList;
    public List<INTELLECTUAL> mRelatedVideosList;
    public INTELLECTUAL_NOTES mNotes;

    public IntellectualViewGetModel(Context context) {
        super(context);
    }

    public void IntellectualViewGet(final HttpApiResponse response, int intellectual_id) {
        mIntellectualViewGetApi = new V1IntellectualViewGetApi();

        mIntellectualViewGetApi.request.intellectual_id = intellectual_id;

        mIntellectualViewGetApi.httpApiResponse = response;

        // If building or converting the request JSON throws, the trace is printed and this empty
        // map is sent, so the request goes out without the id.
        Map<String, Object> params = new HashMap<>();
        try {
            params = Utils.transformJsonToMap(mIntellectualViewGetApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable<JSONObject> mObservable = retrofit.create(V1IntellectualViewGetApi.V1IntellectualViewGetService.class)
                .getV1IntellectualViewGet(params);

        // Cancelling the prior subscription under the same URI means only the most recent request
        // can update the fields and fire a callback.
        subscriberCenter.unSubscribe(V1IntellectualViewGetApi.apiURI);

        NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject bodyData) {
                try {
                    // A nonzero error code only shows the server's description as a toast; neither
                    // the fields nor the caller's callback are touched, and a null body likewise
                    // does nothing.
                    if (getErrorCode() == 0) {
                        //json has other object string encrypted , decrypted json is what you want
                        if (bodyData != null) {
                            JSONObject body = decryptData(bodyData);
                            mIntellectualViewGetApi.response.fromJson(body);

                            mIntellectual = mIntellectualViewGetApi.response.intellectual;
                            mReadsList = mIntellectualViewGetApi.response.reads;
                            mRelatedVideosList = mIntellectualViewGetApi.response.video;
                            mNotes = mIntellectualViewGetApi.response.notes;

                            // Fires after all four fields are assigned, so the callback sees a
                            // consistent snapshot.
                            response.OnHttpResponse(mIntellectualViewGetApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        CoreUtil.subscribe(mObservable, subscriber);

        // Saved after subscribing so that the unSubscribe at the start of the next call can find
        // and cancel it.
        subscriberCenter.saveSubscription(V1IntellectualViewGetApi.apiURI, subscriber);
    }
}
