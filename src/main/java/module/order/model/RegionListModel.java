/*
 * Loads the region list and keeps it in the public regions list. getRegionLists builds a new
 * V1RegionListApi request, converts it to a parameter map and creates the Retrofit call. Depending
 * on isShowDialog, it subscribes either a ProgressSubscriber or a NormalSubscriber. Both handle a
 * reply the same way: on error code 0 they decrypt and parse it, copy the regions into the model's
 * list, then notify the listener stored on the Api object. Whichever subscriber is used is saved
 * under the API's URI key after the previous subscription under that key is released.
 */
package module.order.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.REGION;
import module.protocol.V1RegionListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 地区列表model
 */

public class RegionListModel extends BaseProductModel {
    private V1RegionListApi mV1RegionListApi;
    /**
     * The same list object is kept for the model's lifetime and replies clear and refill it.
     * Callers holding this reference therefore see new data without having to fetch the field
     * again.
     */
    public ArrayList<REGION> regions = new ArrayList<>();
    public RegionListModel(Context context){
        super(context);
    }

    /**
     * isShowDialog alone picks the subscriber type for this request.
     */
    public void getRegionLists(final HttpApiResponse httpApiResponse,boolean isShowDialog, Dialog dialog){
        mV1RegionListApi = new V1RegionListApi();
        mV1RegionListApi.httpApiResponse = httpApiResponse;
        Map<String, Object> map = new HashMap<>();
        try {
            map = Utils.transformJsonToMap(mV1RegionListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Observable<JSONObject> observable = retrofit.create(V1RegionListApi.V1RegionListService.class).getV1RegionList(map);
        // Pairs with the saveSubscription calls below, which use the same URI key, so each new
        // call releases the subscription stored by the previous one.
        subscriberCenter.unSubscribe(V1RegionListApi.apiURI);
        if(isShowDialog) {
            //代理
            ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(mContext) {
                @Override
                public void onNext(JSONObject jsonObject) {
                    try {
                        if (getErrorCode() == 0) {
                            if (jsonObject != null) {
                                jsonObject = decryptData(jsonObject);
                                mV1RegionListApi.response.fromJson(jsonObject);
                                // Clearing before addAll makes each successful reply replace the
                                // previous regions instead of appending to them, so repeated calls
                                // do not duplicate entries.
                                regions.clear();
                                regions.addAll(mV1RegionListApi.response.regions);
                                mV1RegionListApi.httpApiResponse.OnHttpResponse(mV1RegionListApi);
                            }
                        } else {
                            // On a non-zero error code regions is left as it was and the listener
                            // is not called.
                            showToast(getErrorDesc());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            CoreUtil.subscribe(observable, subscriber);
            subscriberCenter.saveSubscription(V1RegionListApi.apiURI,subscriber);
        }else{
            NormalSubscriber subscriber = new NormalSubscriber<JSONObject>(mContext) {
                @Override
                public void onNext(JSONObject jsonObject) {
                    try {
                        if (getErrorCode() == 0) {
                            if (jsonObject != null) {
                                jsonObject = decryptData(jsonObject);
                                mV1RegionListApi.response.fromJson(jsonObject);
                                // Same replace-not-append step as in the other branch, so both
                                // subscriber types leave the list in the same state.
                                regions.clear();
                                regions.addAll(mV1RegionListApi.response.regions);
                                mV1RegionListApi.httpApiResponse.OnHttpResponse(mV1RegionListApi);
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
            subscriberCenter.saveSubscription(V1RegionListApi.apiURI,subscriber);
        }
    }
}
