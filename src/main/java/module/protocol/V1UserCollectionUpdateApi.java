/*
 * Declares the Retrofit form POST for the user-collection update endpoint and holds one request
 * and one response object for a call.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1UserCollectionUpdateApi extends HttpApi {
    public static String apiURI = "v1/api.user.collection.update";

    public interface V1UserCollectionUpdateService {
        @FormUrlEncoded
        @POST("v1/api.user.collection.update")
        Observable<JSONObject> getV1UserCollectionUpdate(@FieldMap Map<String, Object> request);
    }

    public V1UserCollectionUpdateRequest request = new V1UserCollectionUpdateRequest();
    public V1UserCollectionUpdateResponse response = new V1UserCollectionUpdateResponse();

    public V1UserCollectionUpdateApi() {
    }
}
