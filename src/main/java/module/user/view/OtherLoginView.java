/*
 * A login panel offering WeChat sign-in through a two-step exchange. An authorization code given
 * to event is traded by WXLoginModel for an access token, and that token with a unionid or openid
 * is sent to UserAuthSocialModel for the app's own social login. Both models report to
 * OnHttpResponse, which branches on the api class. init runs from onFinishInflate. bindData must
 * run before any click or WeixinhandleIntent call, because it creates the WeChat API object they
 * use. After a successful social login the hosting activity finishes, and either a completion
 * screen opens for accounts without a bound mobile or a success toast appears.
 */
package module.user.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import bootstrap.appContainer.AppDataCenter;
import bootstrap.appContainer.UserAppConst;

import com.syrevel.museum.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;
import foundation.network.vender.androidquery.callback.AjaxStatus;
import foundation.network.wrapper.BusinessResponse;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.protocol.ENUM_AUTH_VENDOR;
import module.protocol.EcWxloginApi;
import module.protocol.V1AuthSocialApi;
import module.user.CompleteInformationActivity;
import module.user.UserLoginActivity;
import module.user.model.UserAuthSocialModel;
import module.user.model.WXLoginModel;

import org.json.JSONException;
import org.json.JSONObject;

import uikit.component.MyProgressDialog;

public class OtherLoginView extends LinearLayout implements View.OnClickListener, IWXAPIEventHandler, BusinessResponse, HttpApiResponse {
    private Context mContext;
    private View mWechat;
    private IWXAPI mWeixinAPI;
    private MyProgressDialog mProDialog;
    private String mCode;
    private Intent mIntent;
    /**
     * When true, a successful social login posts an EventBus message before the activity finishes.
     */
    private boolean mIsClear = false;
    private String mLink;
    private WXLoginModel mWXLoginModel;
    private UserAuthSocialModel mUserAuthModel;
    protected SharedPreferences.Editor editor;
    private SharedPreferences shared;

    @TargetApi(11)
    public OtherLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public OtherLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public OtherLoginView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    public void bindData(Intent intent, boolean isClear, String link, UserLoginActivity activity) {
        shared = mContext.getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE);
        editor = shared.edit();
        mIntent = intent;
        mIsClear = isClear;
        mLink = link;
        // The SDK object is created here rather than in init, so it stays null until bindData
        // runs.
        mWeixinAPI = WXAPIFactory.createWXAPI(mContext, AppDataCenter.getInstance().getWeChatAppId(), true);
        String appId = AppDataCenter.getInstance().getWeChatAppId();
        mWeixinAPI.registerApp(appId);
        mWeixinAPI.handleIntent(mIntent, this);
        // If WeChat is not installed, the hosting activity hides this panel at bind time.
        if (!mWeixinAPI.isWXAppInstalled()) {
            activity.setOtherLoginViewGone();
        }
    }

    private void init() {

        mWechat = findViewById(R.id.user_login_wechat);
        mProDialog = new MyProgressDialog(mContext, "");
        mWechat.setOnClickListener(this);
        mWXLoginModel = new WXLoginModel(mContext);
        // Registered as a business listener; the same view is also passed as the HttpApiResponse
        // when event starts the token request.
        mWXLoginModel.addResponseListener(this);
        mUserAuthModel = new UserAuthSocialModel(mContext);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.user_login_wechat:
                // Installation is checked again at click time, giving a toast instead of an SDK
                // request.
                if (mWeixinAPI.isWXAppInstalled()) {
                    weixinLogin();
                } else {
                    ToastUtil.toastShow(mContext, getResources().getString(R.string.not_weixin));
                }
                break;
        }
    }

    /**
     * Lets the hosting activity pass later intents to the SDK, with this view as the event
     * handler.
     */
    public void WeixinhandleIntent(Intent intent) {
        mWeixinAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {

    }

    /**
     * Stores the code and starts the token exchange with the configured app ID and secret; the
     * reply comes back through the EcWxloginApi branch of OnHttpResponse.
     */
    public void event(String code) {
        mCode = code;
        String url = "https://api.weixin.qq.com/" + "appid="
                + AppDataCenter.getInstance().getWeChatAppId() + "&secret="
                + AppDataCenter.getInstance().getWeChatAppSecret() + "&code="
                + mCode + "&grant_type=" + "authorization_code";
        mWXLoginModel.getAccessCode(this, AppDataCenter.getInstance().getWeChatAppId(), AppDataCenter.getInstance().getWeChatAppSecret(), mCode);
    }

    private void weixinLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // Asks for user-info authorization; the state carries the app name.
        req.scope = "snsapi_userinfo";
        req.state = mContext.getResources().getString(R.string.app_name);
        mWeixinAPI.sendReq(req);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Exact class comparison, so a subclass of either api matches neither branch.
        if (api.getClass() == V1AuthSocialApi.class) {
            V1AuthSocialApi apiResponse = (V1AuthSocialApi) api;
            if (mIsClear) {
                Message message = new Message();
                message.what = 10001;
                EventBus.getDefault().post(message);
            }
            ((Activity) mContext).finish();
            // An account without a bound mobile is sent to complete its information instead of
            // getting the success toast.
            if (!apiResponse.response.user.mobile_binded) {
                Intent intent = new Intent(mContext, CompleteInformationActivity.class);
                mContext.startActivity(intent);
            } else {
                ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.login_success));
            }

        } else if (api.getClass() == EcWxloginApi.class) {
            // The token data is read from the model, because the EcWxloginApi object carries no
            // parsed response.
            JSONObject jo = mWXLoginModel.mJson;
            if (jo != null) {
                try {
                    // getString throws if access_token or expires_in is missing, so an error reply
                    // ends in the catch below.
                    String accessToken = jo.getString("access_token");
                    String expires_in = jo.getString("expires_in");
                    // unionid is absent when the app is not bound to an open platform account; fall back to openid
                    String unionid = jo.optString("unionid");
                    if (!TextUtils.isEmpty(unionid)) {
                        mUserAuthModel.authLogin(this, ENUM_AUTH_VENDOR.WEIXIN.value(), accessToken, unionid, mProDialog.mDialog);
                    } else {
                        String openid = jo.getString("openid");
                        mUserAuthModel.authLogin(this, ENUM_AUTH_VENDOR.WEIXIN.value(), accessToken, openid, mProDialog.mDialog);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Shows the reply's errmsg, or the whole JSON when errmsg is absent.
                    ToastUtil.toastShow(mContext, jo.optString("errmsg", jo.toString()));
                }
            }
        }
    }
}
