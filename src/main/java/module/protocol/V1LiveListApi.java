/*
 * Binds the live-list call. An instance owns an empty-bodied request and a list response. Its
 * Retrofit interface posts form fields to "v1/api.live.list" and emits the raw JSONObject reply.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1LiveListApi extends HttpApi {
    public static String apiURI = "v1/api.live.list";
    public V1LiveListRequest request;
    public V1LiveListResponse response;
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    public V1LiveListApi() {
        super();
        request = new V1LiveListRequest();
        // The response starts with an empty history list and a null live.
        response = new V1LiveListResponse();
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * retrofit service
     */
    public interface V1LiveListService {
        @FormUrlEncoded
        @POST("v1/api.live.list")
        Observable<JSONObject> getV1LiveList(@FieldMap Map<String, Object> options);
    }



}
