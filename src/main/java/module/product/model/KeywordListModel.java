/*
 * Loads keyword lists of a given type and keeps the keywords and recommend lists from the latest
 * response. KeywordList puts the type into a new request, converts the request to a parameter map
 * and sends it through the retrofit and subscription helpers of BaseModel. When the error code is
 * 0 and the body is not null, it decodes the body, replaces both lists and calls the callback.
 * Otherwise a toast shows the error text, or a JSON failure is printed and the callback is
 * skipped.
 */
package module.product.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.V1KeywordListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class KeywordListModel extends BaseModel{

    private V1KeywordListApi mKeywordListApi;


    //声明一个数据对象，返回结果：
    public ArrayList<String> keywords = new ArrayList<>();
    public ArrayList<String> recommend = new ArrayList<>();


    public KeywordListModel(Context mContext) {
        super(mContext);
    }
    /**
     * 获取关键词列表
     *
     * @param callBack HttpApiResponse
     */
    public void KeywordList(final HttpApiResponse callBack, int type) {
        mKeywordListApi = new V1KeywordListApi();
        mKeywordListApi.request.type = type;
        mKeywordListApi.httpApiResponse = callBack;
        Map<String, Object> mapParams = new HashMap<>();
        try {
            // A JSONException here is only printed, and the request is sent with the empty map.
            mapParams = Utils.transformJsonToMap(mKeywordListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1KeywordListApi.V1KeywordListService.class).getV1KeywordList(mapParams);
        // Clears the subscription stored under this API's URI before the new subscriber is saved
        // under the same key at the end.
        subscriberCenter.unSubscribe(V1KeywordListApi.apiURI);
        NormalSubscriber<JSONObject> subscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject body) {
                try {
                    if (getErrorCode() == 0) {
                        if (body != null) {
                            JSONObject jsonObject = decryptData(body);
                            mKeywordListApi.response.fromJson(jsonObject);
                             keywords = mKeywordListApi.response.keywords;
                            recommend = mKeywordListApi.response.recommend;
                            // Both lists are assigned before the callback runs, so the callback
                            // sees the values from this response.
                            callBack.OnHttpResponse(mKeywordListApi);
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
        subscriberCenter.saveSubscription(V1KeywordListApi.apiURI, subscriber);
    }
}
