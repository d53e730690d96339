/*
 * Declares the Retrofit form POST for the user-history update endpoint and holds the request and
 * response objects for one call.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1UserHistoryUpdateApi extends HttpApi {
    public static String apiURI = "v1/api.user.history.update";

    public interface V1UserHistoryUpdateService {
        @FormUrlEncoded
        @POST("v1/api.user.history.update")
        Observable<JSONObject> getV1UserHistoryUpdate(@FieldMap Map<String, Object> request);
    }

    public V1UserHistoryUpdateRequest request = new V1UserHistoryUpdateRequest();
    public V1UserHistoryUpdateResponse response = new V1UserHistoryUpdateResponse();

    public V1UserHistoryUpdateApi() {
    }
}
