/*
 * Binds the order-shipping endpoint, creating its request and response holders together in the
 * constructor.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1OrderShippingApi extends HttpApi {

    public static final String apiURI = "v1/api.order.shipping";

    public V1OrderShippingRequest request;
    public V1OrderShippingResponse response;

    public V1OrderShippingApi() {
        request = new V1OrderShippingRequest();
        response = new V1OrderShippingResponse();
    }

    /**
     * Retrofit implements this; each map entry is posted to apiURI as one form-encoded field and
     * the reply comes back as a JSONObject.
     */
    public interface V1OrderShippingService {
        @POST(apiURI)
        @FormUrlEncoded
        Observable<JSONObject> getV1OrderShipping(@FieldMap Map<String, Object> options);
    }
}
