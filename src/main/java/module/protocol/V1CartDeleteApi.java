/*
 * Binds the cart-delete endpoint. A Retrofit service posts form-encoded fields to apiURI and emits
 * the reply as a JSONObject, and paired request and response holders carry the call's data.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class V1CartDeleteApi extends HttpApi {

    public interface V1CartDeleteService {
        @FormUrlEncoded
        @POST(apiURI)
        rx.Observable<JSONObject> getCartDelete(@FieldMap Map<String, Object> fields);
    }

    public V1CartDeleteRequest request = new V1CartDeleteRequest();
    public V1CartDeleteResponse response =new V1CartDeleteResponse();
    public static final String apiURI = "/v1/api.cart.delete";
    public V1CartDeleteApi() {
        super();
    }
}
