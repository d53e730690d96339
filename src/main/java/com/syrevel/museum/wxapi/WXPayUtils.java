/*
 * Runs an order payment through WeChat in two server round trips. toPay stores the order and
 * context, creates the WeChat API once, and asks the server for the payment type list.
 * OnHttpResponse then picks the "wxpay.app" type and requests payment for the order. On that
 * response it builds a PayReq from the returned fields and sends it to the WeChat app. The models,
 * order id, context and progress dialog are fields of the shared singleton, replaced on each toPay
 * call, so responses are read against the latest call's state.
 */
package com.syrevel.museum.wxapi;

import android.content.Context;

import bootstrap.appContainer.AppDataCenter;

import com.syrevel.museum.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.personal.model.PaymentPayModel;
import module.personal.model.PaymentTypeListModel;
import module.protocol.PAYMENT_TYPE;
import module.protocol.V1PaymentPayApi;
import module.protocol.V1PaymentTypesListApi;

import uikit.component.MyProgressDialog;

/**
 * 微信支付的工具类
 *
 */
public class WXPayUtils implements HttpApiResponse, IWXAPIEventHandler {
    private IWXAPI mWeixinAPI;

    private PaymentPayModel mOrderPayModel;
    private PaymentTypeListModel mPaymentListModel;

    private String mOrderId;
    private Context mContext;
    private MyProgressDialog mProDialog;
    /**
     * One shared instance, so all payments go through the same fields.
     */
    private volatile static WXPayUtils instance = null;

    private WXPayUtils() {
    }

    public static WXPayUtils getInstance() {
        if (instance == null)
            synchronized (WXPayUtils.class) {
                instance = new WXPayUtils();
            }
        return instance;
    }

    public void toPay(Context context, String orderId) {
        mOrderId = orderId;
        mContext = context;
        // The API object is created and registered once, with the first call's context, and reused
        // for later payments.
        if (mWeixinAPI == null) {
            mWeixinAPI = WXAPIFactory.createWXAPI(context, AppDataCenter.getInstance().getWeChatAppId());
            mWeixinAPI.registerApp(AppDataCenter.getInstance().getWeChatAppId());
        }
        mPaymentListModel = new PaymentTypeListModel(context);
        mOrderPayModel = new PaymentPayModel(context);
        mProDialog = new MyProgressDialog(context);
        // The list request reports back to OnHttpResponse on this object, with the dialog passed
        // along for progress display.
        mPaymentListModel.list(this, mProDialog.mDialog);
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Dispatches on the exact class of the finished request, so a subclass of either API
        // matches neither branch.
        if (api.getClass().equals(V1PaymentTypesListApi.class)) {
            // If no type has the code "wxpay.app", the loop ends without requesting payment and
            // the flow stops here.
            for (PAYMENT_TYPE paymentType : mPaymentListModel.payment_types) {
                if ("wxpay.app".equals(paymentType.code)) {
                    mOrderPayModel.pay(this, mOrderId, paymentType.code, mProDialog.mDialog);
                    return;
                }
            }
        } else if (api.getClass().equals(V1PaymentPayApi.class)) {
            // Checks only that the WeChat app is installed; without it the user gets a toast and
            // no request is sent.
            boolean isPaySupported = mWeixinAPI.isWXAppInstalled();
            if (isPaySupported) {
                // Every field comes unchanged from the server's wxpay reply, including the
                // signature, so the request carries the values as received.
                PayReq request = new PayReq();
                request.appId = mOrderPayModel.wxpay.appid;
                request.partnerId = mOrderPayModel.wxpay.mch_id;
                request.prepayId = mOrderPayModel.wxpay.prepay_id;
                request.nonceStr = mOrderPayModel.wxpay.nonce_str;
                request.timeStamp = mOrderPayModel.wxpay.timestamp;
                request.packageValue = mOrderPayModel.wxpay.packages;
                request.sign = mOrderPayModel.wxpay.sign;
                mWeixinAPI.sendReq(request);
            } else {
                ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.pay_not_weixin));
            }
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Does nothing; payment results are not handled through this object.
     */
    @Override
    public void onResp(BaseResp baseResp) {
    }
}
