/*
 * Describes the collection toggle (收藏/取消收藏) endpoint: a static path, a request and a response
 * holder, and a Retrofit service that posts the request fields as a URL-encoded form and emits the
 * reply as a JSONObject observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 收藏/取消收藏智库
 */
public class V1IntellectualCollectionApi extends HttpApi {
    public static String apiURI = "v1/api.intellectual.collection";
    public V1IntellectualCollectionRequest request = new V1IntellectualCollectionRequest();
    public V1IntellectualCollectionResponse response = new V1IntellectualCollectionResponse();

    /**
     * 收藏/取消收藏智库
     */
    public interface V1IntellectualCollectionService {
        /**
         * Each FieldMap entry is sent as one form field.
         */
        @FormUrlEncoded
        @POST("v1/api.intellectual.collection")
        Observable<JSONObject> getV1IntellectualCollection(@FieldMap Map<String, Object> options);
    }
}
