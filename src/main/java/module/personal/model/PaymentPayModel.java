/*
 * Requests payment details for an order and keeps the alipay and wxpay payloads the server
 * returns. pay builds the request from the order id and code, turns it into a query map and
 * subscribes through a progress subscriber. On a success code with a body, the decrypted content
 * fills the api response, the two payment fields are copied out, and then the caller's
 * HttpApiResponse is notified.
 */
package module.personal.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.HashMap;
import java.util.Map;

import module.protocol.PAYMENT_ALIPAY;
import module.protocol.PAYMENT_WXPAY;
import module.protocol.V1PaymentPayApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * @description 支付
 */
public class PaymentPayModel extends BaseProductModel {
    /**
     * Set only after a successful reply; an error code or a null body leaves both payment fields
     * as they were.
     */
    public PAYMENT_ALIPAY alipay;
    public PAYMENT_WXPAY wxpay;
    private V1PaymentPayApi mV1PaymentPayApi;

    public PaymentPayModel(Context context) {
        super(context);
    }

    /**
     * 获取支付信息
     */
    public void pay(HttpApiResponse httpApiResponse, String order_id,String code, Dialog loadingDialog) {
        mV1PaymentPayApi = new V1PaymentPayApi();
        // order_id must be a decimal integer string; a value such as "12a" makes Integer.parseInt
        // throw NumberFormatException before any request is built.
        mV1PaymentPayApi.request.order = Integer.parseInt(order_id);
        mV1PaymentPayApi.request.code = code;
        mV1PaymentPayApi.httpApiResponse = httpApiResponse;
        Map<String, Object> mQueryParamsMap = new HashMap<String, Object>();
        try {
            JSONObject params = mV1PaymentPayApi.request.toJson();
            // If toJson throws, the map stays empty and the request still goes out with no
            // parameters.
            mQueryParamsMap = Utils.transformJsonToMap(params);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Observable observable = retrofit.create(V1PaymentPayApi.V1PaymentPayService.class).getV1PaymentPay(mQueryParamsMap);

        // Cancels any pending call under this key so that only the latest pay call delivers; the
        // new subscriber is saved under the same key once it is subscribed.
        subscriberCenter.unSubscribe("v1/api.payment.pay");
        ProgressSubscriber<JSONObject> mSubcriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject response) {
                try {
                    // A nonzero code only shows the server's message, so the caller gets no
                    // callback on that path.
                    if (getErrorCode() == 0) {
                        if (response != null){
                            JSONObject content = decryptData(response);
                            mV1PaymentPayApi.response.fromJson(content);
                            alipay = mV1PaymentPayApi.response.alipay;
                            wxpay = mV1PaymentPayApi.response.wxpay;
                            mV1PaymentPayApi.httpApiResponse.OnHttpResponse(mV1PaymentPayApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        CoreUtil.subscribe(observable, mSubcriber);
        subscriberCenter.saveSubscription("v1/api.payment.pay", mSubcriber);
    }

}
