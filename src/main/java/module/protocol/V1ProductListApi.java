/*
 * Binds the product-list endpoint. It holds one request and one response object, and declares a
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

public class V1ProductListApi extends HttpApi {
    public V1ProductListRequest request = new V1ProductListRequest();
    public V1ProductListResponse response = new V1ProductListResponse();

    public static String apiURI = "v1/api.product.list";
    public interface V1ProductListService {
        @FormUrlEncoded
        
                @POST("v1/api.product.list")
                Observable<JSONObject> getV1ProductList(@FieldMap Map<String, Object> params);
    }
}
