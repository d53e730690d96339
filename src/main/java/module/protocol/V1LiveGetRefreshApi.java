/*
 * Uses the same endpoint, request type and response type as the plain live-get binding, paired as
 * a fresh request and response per instance. Its nested V1LiveGetService shares a simple name with
 * the other binding's interface but is a distinct type, because it is nested in a different outer
 * class.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1LiveGetRefreshApi extends HttpApi {
    /**
     * Same path as the annotation below and as the plain live-get binding; keep all three equal.
     */
    public static String apiURI = "v1/api.live.get";
    public V1LiveGetRequest request;
    public V1LiveGetResponse response;
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    public V1LiveGetRefreshApi() {
        super();
        request = new V1LiveGetRequest();
        // A new response per instance, so results from one refresh never share state with another.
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
