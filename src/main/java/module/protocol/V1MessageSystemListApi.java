/*
 * Binds the system-message list call. An instance owns a paging request and its response. The
 * nested Retrofit interface posts form fields to "v1/api.message.system.list" and returns the
 * reply as an Observable of JSONObject.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1MessageSystemListApi extends HttpApi {
    public static String apiURI = "v1/api.message.system.list";
    public V1MessageSystemListRequest request;
    public V1MessageSystemListResponse response;
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    public V1MessageSystemListApi() {
        super();
        // Constructed up front so paging fields can be set before the call, starting at 0.
        request = new V1MessageSystemListRequest();
        response = new V1MessageSystemListResponse();
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * retrofit service
     */
    public interface V1MessageSystemListService {
        @FormUrlEncoded
        @POST("v1/api.message.system.list")
        Observable<JSONObject> getV1MessageSystemList(@FieldMap Map<String, Object> options);
    }



}
