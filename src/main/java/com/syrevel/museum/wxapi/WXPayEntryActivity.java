/*
 * Receives WeChat SDK callbacks for this app: onCreate and onNewIntent both pass the launching
 * intent to the API, which calls back onResp on this activity. Every response posts a message with
 * what 10033 on the EventBus. Pay responses then close the activity and either post a message with
 * what 10032 on success or show a failure or cancel toast.
 */
package com.syrevel.museum.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import bootstrap.appContainer.AppDataCenter;

import com.syrevel.museum.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;

/**
 * 微信支付结果回调页面
 *
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static String PREPAYID = "prepayid";
    public static String NONCESTR = "noncestr";
    public static String TIMESTAMP = "timestamp";
    public static String PACKAGEVALUE = "wx_package";
    public static String APPID = "appid";
    public static String SIGN = "sign";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with the app id from AppDataCenter; handleIntent dispatches to onReq or onResp
        // on this object.
        api = WXAPIFactory.createWXAPI(this, AppDataCenter.getInstance().getWeChatAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one, since the
        // activity can be reused instead of recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Message message = new Message();
        // Posted before the type check, so subscribers get it for every response, not only payment
        // ones.
        message.what = 10033;
        EventBus.getDefault().post(message);
        if (resp.getType() == 5) { // 支付返回信息
            if (resp.errCode == 0) { // 支付成功
                finish();
                Message msg = new Message();
                // Posted after finish is requested; finish does not stop the rest of this method
                // from running.
                msg.what = 10032;
                EventBus.getDefault().post(msg);
            } else if (resp.errCode == -1) { // 支付失败
                finish();
                ToastUtil.toastShow(this, getResources().getString(R.string.pay_failure));
            } else { // 支付取消
                finish();
                ToastUtil.toastShow(this, getResources().getString(R.string.canceled_pay));
            }
        }
    }
}
