/*
 * Binds the configuration endpoint v1/api.config.list. Its Retrofit service is paired with
 * V1ConfigListRequest and V1ConfigListResponse as the request and reply holders.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class V1ConfigGetApi extends HttpApi {

    public interface V1ConfigGetService {
        @FormUrlEncoded
        @POST("v1/api.config.list")
        rx.Observable<JSONObject> getV1ConfigGet(@FieldMap Map<String, Object> fields);
    }

    public V1ConfigListRequest request = new V1ConfigListRequest();
    public V1ConfigListResponse response =new V1ConfigListResponse();

    public static String apiURI = "v1/api.config.list";
    public V1ConfigGetApi() {
        super();
    }


}
