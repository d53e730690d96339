/*
 * Declares the Retrofit form POST for the user-history endpoint and creates a request and a
 * response object with each instance.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1UserHistoryApi extends HttpApi {
    public static String apiURI = "v1/api.user.history";

    public interface V1UserHistoryService {
        @FormUrlEncoded
        @POST("v1/api.user.history")
        Observable<JSONObject> getV1UserHistory(@FieldMap Map<String, Object> request);
    }

    public V1UserHistoryRequest request = new V1UserHistoryRequest();
    public V1UserHistoryResponse response = new V1UserHistoryResponse();

    public V1UserHistoryApi() {
    }
}
