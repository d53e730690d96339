/*
 * Sends an update for a set of the user's collection entries and reports the server's reply.
 * getVideoFavouriteDelete puts type, ids and all_selected into the request, turns it into a query
 * map and subscribes with a progress subscriber. On a success code with a body, the decrypted
 * content fills that call's response and its caller is notified; on an error code only a toast is
 * shown.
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

import module.protocol.V1UserCollectionUpdateApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * @description 批量删除收藏
 *
 */
public class UserCollectionUpdateModel extends BaseModel {
    private V1UserCollectionUpdateApi videoFavouriteDeleteApi;

    public UserCollectionUpdateModel(Context context) {
        super(context);
    }

    public void getVideoFavouriteDelete(HttpApiResponse httpApiResponse, int type, String ids, int all_selected) {
        videoFavouriteDeleteApi = new V1UserCollectionUpdateApi();
        videoFavouriteDeleteApi.request.type = type;
        videoFavouriteDeleteApi.request.ids = ids;
        videoFavouriteDeleteApi.request.all_selected = all_selected;

        videoFavouriteDeleteApi.httpApiResponse = httpApiResponse;
        // The callback reads this final local and not the field, so if a later call replaces the
        // field before this reply arrives, each reply still fills and reports its own api object.
        final V1UserCollectionUpdateApi api = videoFavouriteDeleteApi;
        Map<String, Object> mQueryParamsMap = new HashMap<>();
        try {
            JSONObject params = videoFavouriteDeleteApi.request.toJson();
            // If toJson throws, the empty map is kept and the request is sent without type or ids.
            mQueryParamsMap = Utils.transformJsonToMap(params);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Observable observable = retrofit.create(V1UserCollectionUpdateApi.V1UserCollectionUpdateService.class)
                .getV1UserCollectionUpdate(mQueryParamsMap);

        // No subscription key is cancelled or saved here, so overlapping calls all run through to
        // their own replies.
        ProgressSubscriber<JSONObject> mSubcriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject response) {
                try {
                    if (getErrorCode() == 0) {
                        if (response != null){
                            JSONObject content = decryptData(response);
                            api.response.fromJson(content);
                            api.httpApiResponse.OnHttpResponse(api);
                        }
                    } else {
                        // On a nonzero code the caller's HttpApiResponse is not invoked, so it
                        // only learns of failure from the toast.
                        showToast(getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        CoreUtil.subscribe(observable, mSubcriber);

    }
}
