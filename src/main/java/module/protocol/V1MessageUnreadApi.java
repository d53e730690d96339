/*
 * Binds the unread-count call. An instance pairs an empty request with a response that holds an
 * UNREAD object. The nested Retrofit interface posts form fields to "v1/api.message.unread" and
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

public class V1MessageUnreadApi extends HttpApi {
    public static String apiURI = "v1/api.message.unread";
    public V1MessageUnreadRequest request;
    public V1MessageUnreadResponse response;
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    public V1MessageUnreadApi() {
        super();
        request = new V1MessageUnreadRequest();
        // messages stays null until fromJson runs on a non-null reply.
        response = new V1MessageUnreadResponse();
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * retrofit service
     */
    public interface V1MessageUnreadService {
        @FormUrlEncoded
        @POST("v1/api.message.unread")
        Observable<JSONObject> getV1MessageUnread(@FieldMap Map<String, Object> options);
    }



}
