/*
 * Binds the cart-update endpoint. A Retrofit service posts form-encoded fields to apiURI and emits
 * the reply as a JSONObject, with paired request and response holders.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class V1CartUpdateApi extends HttpApi {

    public interface V1CartUpdateService {
        @FormUrlEncoded
        @POST(apiURI)
        rx.Observable<JSONObject> getCartUpdate(@FieldMap Map<String, Object> fields);
    }

    public V1CartUpdateRequest request = new V1CartUpdateRequest();
    public V1CartUpdateResponse response =new V1CartUpdateResponse();

    public static final String apiURI = "/v1/api.cart.update";
    public V1CartUpdateApi() {
        super();
    }
}
