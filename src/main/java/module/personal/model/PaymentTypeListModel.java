/*
 * Fetches the list of available payment types and keeps a local copy of it. list turns the request
 * into a query map, cancels any earlier call under its key, and subscribes through a progress
 * subscriber. On a success code with a body, the decrypted content fills the api response, the
 * public list is replaced with its entries, and then the caller's HttpApiResponse is notified.
 */
package module.personal.model;

import android.app.Dialog;
import android.content.Context;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.PAYMENT_TYPE;
import module.protocol.V1PaymentTypesListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * @description 支付方式
 */
public class PaymentTypeListModel extends BaseProductModel {
    /**
     * Cleared and refilled on each successful reply, so it holds only the latest list; an error
     * code or a null body leaves it untouched.
     */
    public ArrayList<PAYMENT_TYPE> payment_types = new ArrayList<PAYMENT_TYPE>();

    private V1PaymentTypesListApi mV1PaymentTypesListApi;

    public PaymentTypeListModel(Context context) {
        super(context);
    }

    /**
     * 获取支付方式列表
     */
    public void list(HttpApiResponse httpApiResponse,Dialog loadingDialog) {
        mV1PaymentTypesListApi = new V1PaymentTypesListApi();
        mV1PaymentTypesListApi.httpApiResponse = httpApiResponse;
        Map<String, Object> mQueryParamsMap = new HashMap<String, Object>();
        try {
            JSONObject params = mV1PaymentTypesListApi.request.toJson();
            // If toJson throws, the empty map is kept and the call is made with no parameters.
            mQueryParamsMap = Utils.transformJsonToMap(params);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Observable observable = retrofit.create(V1PaymentTypesListApi.V1PaymentTypesListService.class)
                .getV1PaymentTypesList(mQueryParamsMap);

        // Cancelling first means that a reply to an older list call cannot overwrite the list
        // after a newer one has started.
        subscriberCenter.unSubscribe("v1/api.payment.types.list");
        ProgressSubscriber<JSONObject> mSubcriber = new ProgressSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject response) {
                try {
                    // On a nonzero code only a toast is shown; payment_types keeps its old
                    // contents and the caller is not notified.
                    if (getErrorCode() == 0) {
                        if (response != null){
                            JSONObject content = decryptData(response);
                            mV1PaymentTypesListApi.response.fromJson(content);
                            // Clearing before addAll makes repeated calls replace the list rather
                            // than append to it.
                            payment_types.clear();
                            payment_types.addAll(mV1PaymentTypesListApi.response.payment_types);
                            mV1PaymentTypesListApi.httpApiResponse.OnHttpResponse(mV1PaymentTypesListApi);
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
        subscriberCenter.saveSubscription("v1/api.payment.types.list", mSubcriber);
    }

}
