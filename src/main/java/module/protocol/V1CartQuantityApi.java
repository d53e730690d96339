/*
 * Binds the cart-quantity endpoint. A Retrofit service posts form-encoded fields to apiURI and
 * returns the reply as a JSONObject, alongside request and response holders.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class V1CartQuantityApi extends HttpApi {

    public interface V1CartQuantityService {
        @FormUrlEncoded
        @POST(apiURI)
        rx.Observable<JSONObject> getCartQuantity(@FieldMap Map<String, Object> fields);
    }

    public V1CartQuantityRequest request = new V1CartQuantityRequest();
    public V1CartQuantityResponse response =new V1CartQuantityResponse();

    public static final String apiURI = "/v1/api.cart.quantity";
    public V1CartQuantityApi() {
        super();
    }
}
