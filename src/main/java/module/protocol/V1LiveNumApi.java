/*
 * Binds the live-num call. An instance owns a request carrying a live id and a response carrying a
 * count. The nested Retrofit interface posts form fields to "v1/api.live.num" and emits the reply
 * as a JSONObject.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1LiveNumApi extends HttpApi {
    public static String apiURI = "v1/api.live.num";
    public V1LiveNumRequest request;
    public V1LiveNumResponse response;
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    public V1LiveNumApi() {
        super();
        request = new V1LiveNumRequest();
        // Ready at construction, so the count reads 0 until a reply is parsed.
        response = new V1LiveNumResponse();
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * retrofit service
     */
    public interface V1LiveNumService {
        @FormUrlEncoded
        @POST("v1/api.live.num")
        Observable<JSONObject> getV1LiveNum(@FieldMap Map<String, Object> options);
    }



}
