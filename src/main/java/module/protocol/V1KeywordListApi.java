/*
 * Describes the keyword list (关键词列表) endpoint: its path, a request and a response holder, and a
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
 * 关键词列表
 */
public class V1KeywordListApi extends HttpApi {
    public static String apiURI = "v1/api.keyword.list";
    public V1KeywordListRequest request = new V1KeywordListRequest();
    public V1KeywordListResponse response = new V1KeywordListResponse();

    /**
     * 关键词列表
     */
    public interface V1KeywordListService {
        /**
         * Map entries are sent as URL-encoded form fields.
         */
        @FormUrlEncoded
        @POST("v1/api.keyword.list")
        Observable<JSONObject> getV1KeywordList(@FieldMap Map<String, Object> options);
    }
}
