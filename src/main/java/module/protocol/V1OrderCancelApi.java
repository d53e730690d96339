/*
 * Binds the order-cancel call. An instance pairs a request holding order and reason strings with
 * an empty response. The nested Retrofit interface posts form fields to "v1/api.order.cancel" and
 * emits the reply as a JSONObject.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1OrderCancelApi extends HttpApi {
    public static final String apiURI = "v1/api.order.cancel";
    public V1OrderCancelRequest request;
    public V1OrderCancelResponse response;
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    public V1OrderCancelApi() {
        super();
        request = new V1OrderCancelRequest();
        // The response has no fields, so nothing from the reply is stored on it.
        response = new V1OrderCancelResponse();
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * retrofit service
     */
    public interface V1OrderCancelService {
        @FormUrlEncoded
        @POST("v1/api.order.cancel")
        Observable<JSONObject> getV1OrderCancel(@FieldMap Map<String, Object> options);
    }



}
