/*
 * Binds the order-return call. An instance pairs a return-request form with a response carrying a
 * BACK_ORDER. The nested Retrofit interface posts form fields to "v1/api.order.back" and emits the
 * reply as a JSONObject.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1OrderBackApi extends HttpApi {
    public static final String apiURI = "v1/api.order.back";
    public V1OrderBackRequest request;
    public V1OrderBackResponse response;
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    public V1OrderBackApi() {
        super();
        request = new V1OrderBackRequest();
        // The request's strings start null until set by the caller or by fromJson.
        response = new V1OrderBackResponse();
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * retrofit service
     */
    public interface V1OrderBackService {
        @FormUrlEncoded
        @POST("v1/api.order.back")
        Observable<JSONObject> getV1OrderBack(@FieldMap Map<String, Object> options);
    }



}
