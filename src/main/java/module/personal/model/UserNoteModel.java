/*
 * Loads the user's notes in pages of ten into the public notes list. getUserNote fetches page one
 * and replaces the list. getUserNoteMore derives the next page from how many notes are held and
 * appends. Both calls store their subscriber under V1UserNoteApi.apiURI and read the shared
 * mV1UserNoteApi field in their handlers, so the first-page call is expected before paging.
 */
package module.personal.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.INTELLECTUAL_NOTES;
import module.protocol.V1UserNoteApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class UserNoteModel extends BaseModel {

    /**
     * False after a first-page request, true after a paging request; it is set before the request
     * goes out.
     */
    public boolean mIsMore;
    /**
     * Copied from paged.more of the latest successful response; it stays unchanged when a request
     * fails.
     */
    public int more;

    /**
     * Holds every note loaded so far; its size is the input to the next page number.
     */
    public ArrayList<INTELLECTUAL_NOTES> notes = new ArrayList<>();

    private V1UserNoteApi mV1UserNoteApi;

    /**
     * Page size, used both as per_page and as the divisor for the next page.
     */
    private int pagerNum = 10;

    public UserNoteModel(Context context) {
        super(context);
    }


    /**
     * Asks for page one and, on success, replaces the notes list with that page before calling the
     * listener.
     */
    public void getUserNote(HttpApiResponse doOnHttpResponse) {
        mV1UserNoteApi = new V1UserNoteApi();
        mV1UserNoteApi.request.page = 1;
        mIsMore = false;
        mV1UserNoteApi.request.per_page = pagerNum;
        mV1UserNoteApi.httpApiResponse = doOnHttpResponse;

        Map<String, Object> param = new HashMap<>();
        try {
            param = Utils.transformJsonToMap(mV1UserNoteApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable observable = retrofit.create(V1UserNoteApi.V1UserNoteService.class).getV1UserNote(param);
        // Releases the subscription saved under this URI by the previous note request before the
        // new one is saved at the end.
        subscriberCenter.unSubscribe(V1UserNoteApi.apiURI);
        NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            mV1UserNoteApi.response.fromJson(jsonObject);
                            // Clearing first means a refresh drops any notes added by earlier
                            // paging calls.
                            notes.clear();
                            notes.addAll(mV1UserNoteApi.response.notes);

                            more = mV1UserNoteApi.response.paged.more;
                            mV1UserNoteApi.httpApiResponse.OnHttpResponse(mV1UserNoteApi);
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
        subscriberCenter.saveSubscription(V1UserNoteApi.apiURI, subscriber);

    }

    /**
     * Asks for the page after the notes already held and, on success, appends the results to
     * notes.
     */
    public void getUserNoteMore(HttpApiResponse doOnHttpResponse) {
        mV1UserNoteApi = new V1UserNoteApi();
        mIsMore = true;
        // With 30 notes this asks for page 30 / 10 + 1 = 4; a partial page is dropped by integer
        // division, so 35 notes also give page 4.
        mV1UserNoteApi.request.page = (notes.size() / pagerNum) + 1;
        mV1UserNoteApi.request.per_page = pagerNum;
        mV1UserNoteApi.httpApiResponse = doOnHttpResponse;

        Map<String, Object> param = new HashMap<>();
        try {
            param = Utils.transformJsonToMap(mV1UserNoteApi.request.toJson());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable observable = retrofit.create(V1UserNoteApi.V1UserNoteService.class).getV1UserNote(param);
        subscriberCenter.unSubscribe(V1UserNoteApi.apiURI);
        NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            mV1UserNoteApi.response.fromJson(jsonObject);
                            // Appended without clearing, so the list grows across paging calls
                            // until getUserNote refills it.
                            notes.addAll(mV1UserNoteApi.response.notes);

                            more = mV1UserNoteApi.response.paged.more;
                            mV1UserNoteApi.httpApiResponse.OnHttpResponse(mV1UserNoteApi);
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
        // Saved under the same key that getUserNote uses, so either call releases the other's
        // pending subscriber.
        subscriberCenter.saveSubscription(V1UserNoteApi.apiURI, subscriber);

    }


}
