/*
 * Fetches the shipping vendors available for the products at checkout and an address, keeping them
 * in the public vendors list. list fills a new V1ShippingVendorListApi request, flattens it into a
 * parameter map and builds the Retrofit call. It then subscribes a NormalSubscriber, whose onNext
 * decrypts and parses the reply, refills vendors and calls the listener stored on the Api object.
 */
package module.order.model;

import android.content.Context;
import android.text.TextUtils;

import foundation.helper.Utils;
import foundation.model.BaseProductModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.CoreUtil;
import foundation.retrofit.utils.NormalSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import module.protocol.SHIPPING_PRODUCT;
import module.protocol.SHIPPING_VENDOR;
import module.protocol.V1ShippingVendorListApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 物流列表model
 */

public class ShippingVendorListModel extends BaseProductModel {
    private V1ShippingVendorListApi mV1ShippingVendorListApi;
    /**
     * Kept as one list instance for the model's lifetime; each successful reply clears and refills
     * it.
     */
    public ArrayList<SHIPPING_VENDOR> vendors = new ArrayList<>();
    public ShippingVendorListModel(Context context){
        super(context);
    }

    /**
     *
     * @param products 结算商品
     * @param address 默认地址
     */
    public void list(final HttpApiResponse httpApiResponse,ArrayList<SHIPPING_PRODUCT> products,String address){
        mV1ShippingVendorListApi = new V1ShippingVendorListApi();
        // A null products list, or a null or empty address, leaves the matching request field as
        // the new request object starts. TextUtils.isEmpty treats null and "" alike.
        if(products!=null){
            mV1ShippingVendorListApi.request.products = products;
        }
        if(!TextUtils.isEmpty(address)){
            mV1ShippingVendorListApi.request.address = address;
        }
        mV1ShippingVendorListApi.httpApiResponse = httpApiResponse;
        Map<String, Object> map = new HashMap<>();
        try {
            map = Utils.transformJsonToMap(mV1ShippingVendorListApi.request.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Observable<JSONObject> observable = retrofit.create(V1ShippingVendorListApi.V1ShippingVendorListService.class).ShippingVendorList(map);
        // The literal key here must match the one passed to saveSubscription below, so that the
        // next call releases this subscription.
        subscriberCenter.unSubscribe("/v1/api.shipping.vendor.list");
        //代理
        NormalSubscriber subscriber= new NormalSubscriber<JSONObject>(mContext) {
            @Override
            public void onNext(JSONObject jsonObject) {
                try {
                    if (getErrorCode() == 0) {
                        if (jsonObject != null) {
                            jsonObject = decryptData(jsonObject);
                            mV1ShippingVendorListApi.response.fromJson(jsonObject);
                            // Clearing first keeps only the latest reply's vendors. A non-zero
                            // code or a parse failure leaves the old list in place and skips the
                            // callback.
                            vendors.clear();
                            vendors.addAll(mV1ShippingVendorListApi.response.vendors);
                            mV1ShippingVendorListApi.httpApiResponse.OnHttpResponse(mV1ShippingVendorListApi);
                        }
                    } else {
                        showToast(getErrorDesc());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        CoreUtil.subscribe(observable, subscriber);
        subscriberCenter.saveSubscription("/v1/api.shipping.vendor.list",subscriber);
    }
}
