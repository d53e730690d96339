/*
 * Fetches one digital gallery by id and keeps the result in the public digitalGallery field for
 * the caller to read. DigitalGalleryGet fills a fresh API request, turns its JSON into query
 * parameters and subscribes a progress-showing subscriber to the Retrofit observable. On a zero
 * error code the subscriber decrypts and parses the reply, stores the parsed gallery, then calls
 * back with the API object. Otherwise it shows the error description as a toast and sends no
 * callback.
 */
package module.digital.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.DIGITAL_GALLERY;
import module.protocol.V1DigitalGalleryGetApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class DigitalGalleryGetModel extends BaseModel {

    private V1DigitalGalleryGetApi mDigitalGalleryGetApi;
    /**
     * Starts as an empty DIGITAL_GALLERY and is replaced by the parsed gallery on each successful
     * reply; GalleryArticleGetActivity reads it once its callback fires.
     */
    public DIGITAL_GALLERY digitalGallery=new DIGITAL_GALLERY();

    public DigitalGalleryGetModel(Context context) {
        super(context);
    }

    public void DigitalGalleryGet(final HttpApiResponse response, int digital_id) {
        mDigitalGalleryGetApi=new  V1DigitalGalleryGetApi();
        mDigitalGalleryGetApi.request.digital_id=digital_id;
        mDigitalGalleryGetApi.httpApiResponse=response;
        Map<String, Object> params = new HashMap<>();
        try {
            // A JSONException here leaves params empty, yet the request is still sent.
            params =  Utils.transformJsonToMap(mDigitalGalleryGetApi.request.toJson()) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit .create(V1DigitalGalleryGetApi.V1DigitalGalleryGetService.class) .getV1DigitalGalleryGet(params);
        // Unsubscribes whatever is stored under this URI, matching the saveSubscription call under
        // the same key below.
        subscriberCenter.unSubscribe(V1DigitalGalleryGetApi.apiURI);
        ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {

            @Override
            public void onNext(JSONObject result) {
                try {
                    if (getErrorCode() == 0) {
                        if (result != null) {
                            JSONObject data = decryptData(result);
                            mDigitalGalleryGetApi.response.fromJson(data);
                            // Assigned before the callback so that the callback can already read
                            // digitalGallery.
                            digitalGallery=mDigitalGalleryGetApi.response.digital_gallery;
                            response.OnHttpResponse(mDigitalGalleryGetApi);
                        }
                    } else {
                        // A nonzero error code only shows a toast; the caller gets no callback.
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        subscriberCenter.saveSubscription(V1DigitalGalleryGetApi.apiURI, subscriber);
    }

}
