/*
 * Binds the message-read call. An instance pairs a request carrying a message id with an empty
 * response. The nested Retrofit interface posts form fields to "v1/api.message.read" and emits the
 * raw reply as a JSONObject.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1MessageReadApi extends HttpApi {
    public static String apiURI = "v1/api.message.read";
    public V1MessageReadRequest request;
    public V1MessageReadResponse response;
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    public V1MessageReadApi() {
        super();
        request = new V1MessageReadRequest();
        // The response has no fields, so nothing from the reply is kept on it.
        response = new V1MessageReadResponse();
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * retrofit service
     */
    public interface V1MessageReadService {
        @FormUrlEncoded
        @POST("v1/api.message.read")
        Observable<JSONObject> getV1MessageRead(@FieldMap Map<String, Object> options);
    }



}
