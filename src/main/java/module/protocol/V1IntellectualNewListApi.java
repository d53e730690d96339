/*
 * Describes the endpoint for the list of updated intellectuals (内参): its path, a request and a
 * response holder, and a Retrofit service that posts a form map and emits a JSONObject observable.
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
 * 智库（内参）更新列表
 */
public class V1IntellectualNewListApi extends HttpApi {
    public static String apiURI = "v1/api.intellectual.new.list";
    public V1IntellectualNewListRequest request = new V1IntellectualNewListRequest();
    public V1IntellectualNewListResponse response = new V1IntellectualNewListResponse();

    /**
     * 智库（内参）更新列表
     */
    public interface V1IntellectualNewListService {
        /**
         * Map entries are posted as URL-encoded form fields.
         */
        @FormUrlEncoded
        @POST("v1/api.intellectual.new.list")
        Observable<JSONObject> getV1IntellectualNewList(@FieldMap Map<String, Object> options);
    }
}
