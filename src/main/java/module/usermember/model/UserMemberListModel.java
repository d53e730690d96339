/*
 * Requests the member list from the server and keeps it in members. It builds parameters from the
 * request JSON, cancels any subscription saved under the API URI, subscribes a new
 * ProgressSubscriber and saves it under that URI. On error code zero the body is decrypted and
 * parsed, members is replaced, and the callback runs; any other code shows the error text as a
 * toast.
 */
package module.usermember.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.MEMBER;
import module.protocol.V1UserMemberListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class UserMemberListModel extends BaseModel {
    public V1UserMemberListApi mUserMemberListApi;

    /**
     * Starts empty, so reads before the first reply see no members instead of null; after a reply
     * it holds the parsed response's own list object.
     */
    public ArrayList<MEMBER> members = new ArrayList<MEMBER>();

    public UserMemberListModel(Context context) {
        super(context);
    }

    public void UserMemberList(final HttpApiResponse response, final Dialog fDialog) {

        mUserMemberListApi = new V1UserMemberListApi();
        mUserMemberListApi.httpApiResponse = response;

        Map<String, Object> params = new HashMap<>();
        try {
            params = Utils.transformJsonToMap(mUserMemberListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1UserMemberListApi.V1UserMemberListService.class).getV1UserMemberList(params);
        //用于取消该请求
        subscriberCenter.unSubscribe(V1UserMemberListApi.apiURI);
        ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {

                try {
                    // Only code zero counts as success; a null body with code zero leaves members
                    // as it was and skips the callback.
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            JSONObject decryptData = decryptData(jsonObject);

                            mUserMemberListApi.response.fromJson(decryptData);
                            members = mUserMemberListApi.response.members;
                            // members is already replaced here, so the callback can read the new
                            // list from this model.
                            response.OnHttpResponse(mUserMemberListApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    // A decrypt or parse failure is only printed; members keeps the previous list
                    // and the callback does not run.
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        //用于取消该请求
        subscriberCenter.saveSubscription(V1UserMemberListApi.apiURI, subscriber);
    }

}
