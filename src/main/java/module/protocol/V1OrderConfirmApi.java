/*
 * Ties the order-confirm endpoint to its request and response holders, which the constructor
 * creates together so neither field starts null.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1OrderConfirmApi extends HttpApi {

    public static final String apiURI = "v1/api.order.confirm";

    public V1OrderConfirmRequest request;
    public V1OrderConfirmResponse response;

    public V1OrderConfirmApi() {
        request = new V1OrderConfirmRequest();
        response = new V1OrderConfirmResponse();
    }

    /**
     * Retrofit implements this, and each map entry becomes one form-encoded field of a POST to
     * apiURI.
     */
    public interface V1OrderConfirmService {
        @POST(apiURI)
        @FormUrlEncoded
        Observable<JSONObject> getV1OrderConfirm(@FieldMap Map<String, Object> options);
    }
}
