/*
 * Sends a request that marks a digital gallery entry as collected and hands the parsed reply back
 * to the caller. DigitalGalleryCollection builds a fresh API object holding the id and callback,
 * flattens its request JSON into a parameter map, and subscribes a progress-showing subscriber to
 * the Retrofit observable. On success the subscriber decrypts the body, fills the API object's
 * response and passes that object to the callback; a nonzero error code shows the error
 * description as a toast instead.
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

import module.protocol.V1DigitalGalleryCollectionApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class DigitalGalleryCollectionModel extends BaseModel {

    /**
     * Holds the request and response of the most recent call; the subscriber reads it through this
     * field when the reply arrives.
     */
    private V1DigitalGalleryCollectionApi mDigitalGalleryCollectionApi;

    public DigitalGalleryCollectionModel(Context context) {
        super(context);
    }

    public void DigitalGalleryCollection(final HttpApiResponse response, int digital_id) {
        mDigitalGalleryCollectionApi=new V1DigitalGalleryCollectionApi();
        mDigitalGalleryCollectionApi.request.digital_id=digital_id;
        mDigitalGalleryCollectionApi.httpApiResponse=response;
        Map<String, Object> params = new HashMap<>();
        try {
            // If toJson throws, params stays the empty map and the request goes out with no
            // parameters.
            params =  Utils.transformJsonToMap(mDigitalGalleryCollectionApi.request.toJson()) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit .create(V1DigitalGalleryCollectionApi.V1DigitalGalleryCollectionService.class).getV1DigitalGalleryCollection(params);
        // Unsubscribes whatever is stored under this API's URI, matching the saveSubscription call
        // under the same key at the end.
        subscriberCenter.unSubscribe(V1DigitalGalleryCollectionApi.apiURI);
        ProgressSubscriber subscriber = new ProgressSubscriber<JSONObject>(mContext) {

            @Override
            public void onNext(JSONObject result) {
                try {
                    // The callback runs only when the error code is 0 and the body is non-null; a
                    // null body with code 0 produces neither a callback nor a toast.
                    if (getErrorCode() == 0) {
                        if (result != null) {
                            JSONObject data = decryptData(result);
                            mDigitalGalleryCollectionApi.response.fromJson(data);
                            response.OnHttpResponse(mDigitalGalleryCollectionApi);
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
        subscriberCenter.saveSubscription(V1DigitalGalleryCollectionApi.apiURI, subscriber);
    }
}
