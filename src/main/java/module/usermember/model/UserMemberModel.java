/*
 * Fetches one member record, keeps it in member and also stores it as JSON text in the SESSION
 * singleton. It builds parameters from the request JSON, cancels any subscription saved under the
 * API URI, subscribes a new one and saves it under that URI. On error code zero the body is
 * decrypted and parsed, then member, SESSION and the callback are updated in that order; any other
 * code shows the error text as a toast.
 */
package module.usermember.model;

import android.app.Dialog;
import android.content.Context;

import app.SESSION;

import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.MEMBER;
import module.protocol.V1UserMemberApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class UserMemberModel extends BaseModel {
    public V1UserMemberApi mUserMemberApi;

    /**
     * Null until the first successful reply.
     */
    public MEMBER member;

    public UserMemberModel(Context context) {
        super(context);
    }

    public void UserMember(final HttpApiResponse response, final Dialog fDialog) {

        mUserMemberApi = new V1UserMemberApi();
        mUserMemberApi.httpApiResponse = response;

        Map<String, Object> params = new HashMap<>();
        try {
            params = Utils.transformJsonToMap(mUserMemberApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1UserMemberApi.V1UserMemberService.class).getV1UserMember(params);
        //用于取消该请求
        subscriberCenter.unSubscribe(V1UserMemberApi.apiURI);
        ProgressSubscriber<JSONObject> subscriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {

                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            JSONObject decryptData = decryptData(jsonObject);

                            mUserMemberApi.response.fromJson(decryptData);
                            member = mUserMemberApi.response.member;
                            // SESSION is written before the callback, so code run from
                            // OnHttpResponse sees the same member here and in SESSION.
                            SESSION.getInstance().setMember(mUserMemberApi.response.member.toJson().toString());
                            response.OnHttpResponse(mUserMemberApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    // If toJson fails at the SESSION step, member has already been replaced but
                    // SESSION keeps its old value and the callback does not run.
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        //用于取消该请求
        subscriberCenter.saveSubscription(V1UserMemberApi.apiURI, subscriber);
    }

}
