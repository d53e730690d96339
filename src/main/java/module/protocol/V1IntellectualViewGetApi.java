/*
 * Describes the intellectual detail endpoint: its path, a request and a response holder, and a
 * Retrofit service that posts a form map and emits a JSONObject observable.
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
 * 智库详情
 */
public class V1IntellectualViewGetApi extends HttpApi {
    public static String apiURI = "v1/api.intellectual.view.get";
    public V1IntellectualViewGetRequest request = new V1IntellectualViewGetRequest();
    public V1IntellectualViewGetResponse response = new V1IntellectualViewGetResponse();

    /**
     * 智库详情
     */
    public interface V1IntellectualViewGetService {
        /**
         * Map entries are posted as URL-encoded form fields.
         */
        @FormUrlEncoded
        @POST("v1/api.intellectual.view.get")
        Observable<JSONObject> getV1IntellectualViewGet(@FieldMap Map<String, Object> options);
    }
}
