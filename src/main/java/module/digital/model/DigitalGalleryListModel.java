/*
 * Loads pages of digital galleries filtered by type and accumulates them in mList, with the latest
 * paging info in mPaged. A refresh requests page 1 and replaces the list when the reply arrives;
 * otherwise the next page number is derived from how many items are already held. Each call builds
 * a fresh API request, turns its JSON into parameters and subscribes a NormalSubscriber to the
 * Retrofit observable. On a zero error code the subscriber parses the reply, updates the list and
 * paging, and calls back with the API object. A nonzero code shows the error description as a
 * toast.
 */
package module.digital.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.protocol.DIGITAL_GALLERY;
import module.protocol.PAGED;
import module.protocol.V1DigitalGalleryListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class DigitalGalleryListModel extends BaseModel {

    /**
     * Grows across calls and is cleared only when a refresh reply arrives.
     */
    public List<DIGITAL_GALLERY> mList=new ArrayList<>();
    public PAGED mPaged;
    /**
     * Sent as per_page and also used to work out the next page number from the list size.
     */
    private int perPage=10;

    private V1DigitalGalleryListApi mDigitalGalleryListApi;

    public DigitalGalleryListModel(Context context) {
        super(context);
    }

    public void DigitalGalleryList(final HttpApiResponse response, int type, final boolean isRefresh) {
        mDigitalGalleryListApi=new V1DigitalGalleryListApi();
        // Next page comes from the item count: with 20 items loaded, 20/10+1 = 3; integer division
        // means 25 items also gives page 3.
        if(isRefresh)
            mDigitalGalleryListApi.request.page=1;
        else
            mDigitalGalleryListApi.request.page=mList.size()/perPage+1;
        mDigitalGalleryListApi.request.type=type;
        mDigitalGalleryListApi.request.per_page=perPage;
        mDigitalGalleryListApi.httpApiResponse=response;
        Map<String, Object> params = new HashMap<>();
        try {
            params =  Utils.transformJsonToMap(mDigitalGalleryListApi.request.toJson()) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit .create(V1DigitalGalleryListApi.V1DigitalGalleryListService.class).getV1DigitalGalleryList(params);
        // Unsubscribes whatever is stored under this URI, matching the saveSubscription call with
        // the same key below.
        subscriberCenter.unSubscribe(V1DigitalGalleryListApi.apiURI);
        NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {

            @Override
            public void onNext(JSONObject result) {
                try {
                    if (getErrorCode() == 0) {
                        if (result != null) {
                            JSONObject data = decryptData(result);
                            mDigitalGalleryListApi.response.fromJson(data);
                            // Clearing happens in the reply, not at request time, so the old items
                            // stay until new data arrives; it comes after fromJson, so a parse
                            // failure leaves the list as it was.
                            if(isRefresh)
                                mList.clear();
                            mList.addAll(mDigitalGalleryListApi.response.digital_gallery);
                            // Null until the first successful reply.
                            mPaged=mDigitalGalleryListApi.response.paged;
                            response.OnHttpResponse(mDigitalGalleryListApi);
                        }
                    } else {
                        // On a nonzero error code the list and paging stay as they were.
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        subscriberCenter.saveSubscription(V1DigitalGalleryListApi.apiURI, subscriber);
    }
}
