/*
 * Binds the live-like call. An instance pairs a fresh like request with a fresh like response. The
 * nested Retrofit interface posts form fields to "v1/api.live.like" and returns the reply as an
 * Observable of JSONObject.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1LiveLikeApi extends HttpApi {
    public static String apiURI = "v1/api.live.like";
    public V1LiveLikeRequest request;
    public V1LiveLikeResponse response;
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    public V1LiveLikeApi() {
        super();
        // Created eagerly so callers can fill the id before sending.
        request = new V1LiveLikeRequest();
        response = new V1LiveLikeResponse();
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * retrofit service
     */
    public interface V1LiveLikeService {
        @FormUrlEncoded
        @POST("v1/api.live.like")
        Observable<JSONObject> getV1LiveLike(@FieldMap Map<String, Object> options);
    }



}
