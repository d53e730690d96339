/*
 * Binds the product-search endpoint. It holds one request and one response object, and declares a
 * Retrofit service that POSTs a parameter map as form fields and emits the raw JSONObject reply as
 * an Observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1SearchProductListApi extends HttpApi {
    public V1SearchProductListRequest request = new V1SearchProductListRequest();
    public V1SearchProductListResponse response = new V1SearchProductListResponse();

    public static String apiURI = "v1/api.search.product.list";
    public interface V1SearchProductListService {
        @FormUrlEncoded
        
                @POST("v1/api.search.product.list")
                Observable<JSONObject> getV1SearchProductList(@FieldMap Map<String, Object> params);
    }
}
