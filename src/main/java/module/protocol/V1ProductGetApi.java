/*
 * Binds the single-product endpoint. It holds one request and one response object, and declares a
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

public class V1ProductGetApi extends HttpApi {
    public V1ProductGetRequest request = new V1ProductGetRequest();
    public V1ProductGetResponse response = new V1ProductGetResponse();

    public static String apiURI = "v1/api.product.get";
    public interface V1ProductGetService {
        @FormUrlEncoded
        
                @POST("v1/api.product.get")
                Observable<JSONObject> getV1ProductGet(@FieldMap Map<String, Object> params);
    }
}
