/*
 * Binds the order-get endpoint to a request and response pair, both created by the constructor so
 * callers can fill the request at once.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1OrderGetApi extends HttpApi {

    public static final String apiURI = "v1/api.order.get";

    public V1OrderGetRequest request;
    public V1OrderGetResponse response;

    public V1OrderGetApi() {
        request = new V1OrderGetRequest();
        response = new V1OrderGetResponse();
    }

    /**
     * Each map entry is posted to apiURI as one form-encoded field.
     */
    public interface V1OrderGetService {
        @POST(apiURI)
        @FormUrlEncoded
        Observable<JSONObject> getV1OrderGet(@FieldMap Map<String, Object> options);
    }
}
