/*
 * Declares the Retrofit POST service for the user-collection endpoint, sent as form fields, and
 * gives each instance its own request and response objects.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1UserCollectionApi extends HttpApi {
    /**
     * This field is separate from the annotation's literal, so both must be edited together.
     */
    public static String apiURI = "v1/api.user.collection";

    public interface V1UserCollectionService {
        @FormUrlEncoded
        @POST("v1/api.user.collection")
        Observable<JSONObject> getV1UserCollection(@FieldMap Map<String, Object> request);
    }

    public V1UserCollectionRequest request = new V1UserCollectionRequest();
    public V1UserCollectionResponse response = new V1UserCollectionResponse();

    public V1UserCollectionApi() {
    }
}
