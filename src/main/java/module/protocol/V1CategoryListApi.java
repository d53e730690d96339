/*
 * Binds the category-list endpoint. A Retrofit service posts form fields to v1/api.category.list,
 * with holders for the paging request and the response.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class V1CategoryListApi extends HttpApi {

    public interface V1CategoryListService {
        @FormUrlEncoded
        @POST("v1/api.category.list")
        rx.Observable<JSONObject> getV1CategoryList(@FieldMap Map<String, Object> fields);
    }

    public V1CategoryListRequest request = new V1CategoryListRequest();
    public V1CategoryListResponse response =new V1CategoryListResponse();

    public static String apiURI = "v1/api.category.list";
    public V1CategoryListApi() {
        super();
    }


}
