/*
 * Binds the global-search endpoint. It holds one request and one response object, and declares a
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

public class V1SearchGetApi extends HttpApi {
    public V1SearchGetRequest request = new V1SearchGetRequest();
    public V1SearchGetResponse response = new V1SearchGetResponse();

    public static String apiURI = "v1/api.search.get";
    public interface V1SearchGetService {
        @FormUrlEncoded
        
                @POST("v1/api.search.get")
                Observable<JSONObject> getV1SearchGet(@FieldMap Map<String, Object> params);
    }
}
