/*
 * Bundles what one call to v1/api.intellectual.category.list needs: the path, a request holder for
 * paging, a response holder for the parsed categories, and a Retrofit interface that performs the
 * form POST. The request and response objects are created together with this object and replaced
 * only by assignment.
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
 * 辅助功能分类列表
 */
public class V1IntellectualCategoryListApi extends HttpApi {
    public static String apiURI = "v1/api.intellectual.category.list";

    /**************************************************************
     * 请求参数
     **************************************************************/
    public V1IntellectualCategoryListRequest request = new V1IntellectualCategoryListRequest();

    /**************************************************************
     * 返回结果
     **************************************************************/
    public V1IntellectualCategoryListResponse response = new V1IntellectualCategoryListResponse();

    /**
     * 辅助功能分类列表
     * v1/api.intellectual.category.list
     */
    public interface V1IntellectualCategoryListService {
        /**
         * Each map entry becomes one form-urlencoded field, and the reply is handed back as a
         * JSONObject through an RxJava Observable.
         */
        @FormUrlEncoded
        @POST("v1/api.intellectual.category.list")
        public Observable<JSONObject> getV1IntellectualCategoryList(@FieldMap Map<String, Object> args);
    }

}
