/*
 * Describes the intellectual list endpoint: its path, a request and a response holder, and a
 * Retrofit service posting a form map and emitting a JSONObject observable.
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
 * 智库列表
 */
public class V1IntellectualListApi extends HttpApi {
    public static String apiURI = "v1/api.intellectual.list";
    public V1IntellectualListRequest request = new V1IntellectualListRequest();
    public V1IntellectualListResponse response = new V1IntellectualListResponse();

    /**
     * 智库列表
     */
    public interface V1IntellectualListService {
        /**
         * Map entries become form fields of the POST body.
         */
        @FormUrlEncoded
        @POST("v1/api.intellectual.list")
        Observable<JSONObject> getV1IntellectualList(@FieldMap Map<String, Object> options);
    }
}
