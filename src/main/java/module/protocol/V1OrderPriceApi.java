/*
 * Binds the order-price endpoint, pairing a request of products and options with a price response,
 * both created in the constructor.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1OrderPriceApi extends HttpApi {

    public static final String apiURI = "v1/api.order.price";

    public V1OrderPriceRequest request;
    public V1OrderPriceResponse response;

    public V1OrderPriceApi() {
        request = new V1OrderPriceRequest();
        response = new V1OrderPriceResponse();
    }

    /**
     * Each map entry becomes a form-encoded field in a POST to apiURI, and the reply arrives as a
     * JSONObject.
     */
    public interface V1OrderPriceService {
        @POST(apiURI)
        @FormUrlEncoded
        Observable<JSONObject> getV1OrderPrice(@FieldMap Map<String, Object> options);
    }
}
