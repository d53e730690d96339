/*
 * Binds the shipping-vendor-list endpoint. It holds one request and one response object, and
 * declares a Retrofit service that POSTs a parameter map as form fields and emits the raw
 * JSONObject reply as an Observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1ShippingVendorListApi extends HttpApi {
    public V1ShippingVendorListRequest request = new V1ShippingVendorListRequest();
    public V1ShippingVendorListResponse response = new V1ShippingVendorListResponse();

    public static final String apiURI = "/v1/api.shipping.vendor.list";
    public interface V1ShippingVendorListService {
        @FormUrlEncoded
        
                @POST(apiURI)
                Observable<JSONObject> ShippingVendorList(@FieldMap Map<String, Object> params);
    }
}
