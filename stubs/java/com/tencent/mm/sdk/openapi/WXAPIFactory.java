package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory, not the library: only the members this app calls.
 * The client counts as installed only when the device has its package. Requests go nowhere: the
 * last one is kept in {@link #lastRequest}, and no answer comes unless an intent carrying one
 * (the SDK's "_wxapi_*" extras) is passed to handleIntent.
 */
public final class WXAPIFactory {
    public static volatile BaseReq lastRequest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return id != null;
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastRequest = req;
                return isWXAppInstalled();
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("_wxapi_command_type")) return false;
                final int type = intent.getIntExtra("_wxapi_command_type", 0);
                BaseResp resp;
                if (type == SendAuth.TYPE) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                    auth.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
                    resp = auth;
                } else {
                    resp = new BaseResp() {
                        @Override
                        public int getType() {
                            return type;
                        }
                    };
                }
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
