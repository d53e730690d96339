/*
 * Binds the shipping-status endpoint. It holds one request and one response object, and declares a
 * Retrofit service that POSTs a parameter map as form fields and emits the raw JSONObject reply as
 * an Observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1ShippingStatusGetApi extends HttpApi {
    public V1ShippingStatusGetRequest request = new V1ShippingStatusGetRequest();
    public V1ShippingStatusGetResponse response = new V1ShippingStatusGetResponse();

    public static final String apiURI = "/v1/api.shipping.status.get";
    public interface V1ShippingStatusGetService {
        @FormUrlEncoded
        
                @POST(apiURI)
                Observable<JSONObject> ShippingStatusGet(@FieldMap Map<String, Object> params);
    }
}
