/*
 * Sends an update for the user's history entries and hands the parsed response to the caller's
 * listener. The entries are selected by a type, a string of ids and an all_selected flag.
 */
package module.personal.model;

import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.V1UserHistoryUpdateApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class UserHistoryUpdateModel extends BaseModel {

    private V1UserHistoryUpdateApi mUserHistoryUpdateApi;

    public UserHistoryUpdateModel(Context context) {
        super(context);
    }

    /**
     * Unlike the paged models, this registers nothing with subscriberCenter, so a new call does
     * not unsubscribe an earlier one that is still pending.
     */
    public void getVideoFavouriteDelete(HttpApiResponse doOnHttpResponse, int type, String ids, int all_selected) {
        mUserHistoryUpdateApi = new V1UserHistoryUpdateApi();
        mUserHistoryUpdateApi.request.type = type;
        mUserHistoryUpdateApi.request.ids = ids;
        mUserHistoryUpdateApi.request.all_selected = all_selected;
        mUserHistoryUpdateApi.httpApiResponse = doOnHttpResponse;
        // The handler reads this local copy rather than the field, so each response is parsed into
        // the api object of its own call even if a later call replaces mUserHistoryUpdateApi.
        final V1UserHistoryUpdateApi api = mUserHistoryUpdateApi;

        Map<String, Object> param = new HashMap<>();
        try {
            // If conversion throws, the empty map is sent.
            param = Utils.transformJsonToMap(mUserHistoryUpdateApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable observable = retrofit.create(V1UserHistoryUpdateApi.V1UserHistoryUpdateService.class).getV1UserHistoryUpdate(param);
        CoreUtil.subscribe(observable, new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            api.response.fromJson(jsonObject);
                            api.httpApiResponse.OnHttpResponse(api);
                        }
                    } else {
                        // A non-zero error code shows its description as a toast, and the listener
                        // is not called.
                        showToast(getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
