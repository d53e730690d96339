/*
 * Loads app configuration from the server and copies its parts into the AppDataCenter singleton,
 * where other code can read them after the callback. getConfigInfo sends the default request
 * fields as a parameter map, subscribes to the Retrofit observable and keeps the subscriber under
 * the API's URI; onNext stores config, feature, agreement, privacy, about_us, mem_intro and
 * cont_cus_ser, then calls the caller's HttpApiResponse.
 */
package module.user.model;

import android.content.Context;

import bootstrap.appContainer.AppDataCenter;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.CONFIG;
import module.protocol.V1ConfigGetApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class ConfigGetModel extends BaseModel {
    /**
     * Replaced per call; the reply handler reads both the response and the callback through this
     * field.
     */
    private V1ConfigGetApi mV1ConfigGetApi;

    public ConfigGetModel(Context context) {
        super(context);
    }

    /**
     *获取配置信息
     *
     * @param httpApiResponse
     */
    public void getConfigInfo(HttpApiResponse httpApiResponse) {
        mV1ConfigGetApi = new V1ConfigGetApi();
        mV1ConfigGetApi.httpApiResponse = httpApiResponse;
        Map<String, Object> map = new HashMap<>();
        try {
            // A JSONException here is printed and the request goes out with an empty map.
            map = Utils.transformJsonToMap(mV1ConfigGetApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1ConfigGetApi.V1ConfigGetService.class).getV1ConfigGet(map);
        // The same URI key is given to saveSubscription at the end.
        subscriberCenter.unSubscribe(mV1ConfigGetApi.apiURI);
        NormalSubscriber<JSONObject> normalSubscriber = new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            JSONObject jsonObject1 = decryptData(jsonObject);
                            mV1ConfigGetApi.response.fromJson(jsonObject1);
                            CONFIG config = mV1ConfigGetApi.response.config;
                            // All seven values are stored before the callback runs, so a listener
                            // can read them from AppDataCenter at once.
                            AppDataCenter.getInstance().setConfig(config);
                            AppDataCenter.getInstance().setFeature(mV1ConfigGetApi.response.feature);
                            AppDataCenter.getInstance().setAgreement(mV1ConfigGetApi.response.agreement);
                            AppDataCenter.getInstance().setPrivacy(mV1ConfigGetApi.response.privacy);
                            AppDataCenter.getInstance().setAboutUs(mV1ConfigGetApi.response.about_us);
                            AppDataCenter.getInstance().setMemIntro(mV1ConfigGetApi.response.mem_intro);
                            AppDataCenter.getInstance().setContCusSer(mV1ConfigGetApi.response.cont_cus_ser);
                            mV1ConfigGetApi.httpApiResponse.OnHttpResponse(mV1ConfigGetApi);
                        }
                    } else {
                        // An error reply shows a toast and leaves AppDataCenter as it was; no
                        // callback follows.
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        CoreUtil.subscribe(observable, normalSubscriber);
        subscriberCenter.saveSubscription(mV1ConfigGetApi.apiURI, normalSubscriber);
    }
}
