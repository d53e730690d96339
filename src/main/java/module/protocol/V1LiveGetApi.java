/*
 * Binds the live-get call. Each instance owns a fresh request and response pair. The nested
 * Retrofit interface posts form-encoded fields to "v1/api.live.get" and emits the reply as a
 * JSONObject.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1LiveGetApi extends HttpApi {
    public static String apiURI = "v1/api.live.get";
    public V1LiveGetRequest request;
    public V1LiveGetResponse response;
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    public V1LiveGetApi() {
        super();
        // Both objects exist straight after construction, so callers can set request fields
        // without null checks.
        request = new V1LiveGetRequest();
        response = new V1LiveGetResponse();
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * retrofit service
     */
    public interface V1LiveGetService {
        @FormUrlEncoded
        @POST("v1/api.live.get")
        Observable<JSONObject> getV1LiveGet(@FieldMap Map<String, Object> options);
    }



}
