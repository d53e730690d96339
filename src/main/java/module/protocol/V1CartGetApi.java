/*
 * Binds the cart-get endpoint. A Retrofit service posts form-encoded fields to apiURI and returns
 * the reply as a JSONObject, alongside request and response holders.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class V1CartGetApi extends HttpApi {

    public interface V1CartGetService {
        @FormUrlEncoded
        @POST(apiURI)
        rx.Observable<JSONObject> getCartGet(@FieldMap Map<String, Object> fields);
    }

    public V1CartGetRequest request = new V1CartGetRequest();
    public V1CartGetResponse response =new V1CartGetResponse();

    public static final String apiURI = "/v1/api.cart.get";
    public V1CartGetApi() {
        super();
    }
}
