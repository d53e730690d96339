/*
 * Binds the order-return detail call. An instance pairs a request carrying an order id with a
 * response holding a BACK_ORDER. The nested Retrofit interface posts form fields to
 * "v1/api.order.back.view" and emits the raw JSONObject reply.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1OrderBackViewApi extends HttpApi {
    public static final String apiURI = "v1/api.order.back.view";
    public V1OrderBackViewRequest request;
    public V1OrderBackViewResponse response;
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    public V1OrderBackViewApi() {
        super();
        request = new V1OrderBackViewRequest();
        // back stays null on the response until a reply has been parsed.
        response = new V1OrderBackViewResponse();
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * retrofit service
     */
    public interface V1OrderBackViewService {
        @FormUrlEncoded
        @POST("v1/api.order.back.view")
        Observable<JSONObject> getV1OrderBackView(@FieldMap Map<String, Object> options);
    }



}
