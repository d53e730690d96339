/*
 * Binds the order-message list call. An instance pairs a paging request with a list response. The
 * nested Retrofit interface posts form fields to "v1/api.message.order.list" and emits the reply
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

public class V1MessageOrderListApi extends HttpApi {
    public static String apiURI = "v1/api.message.order.list";
    public V1MessageOrderListRequest request;
    public V1MessageOrderListResponse response;
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    public V1MessageOrderListApi() {
        super();
        request = new V1MessageOrderListRequest();
        // Request paging fields start at 0 until set.
        response = new V1MessageOrderListResponse();
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * retrofit service
     */
    public interface V1MessageOrderListService {
        @FormUrlEncoded
        @POST("v1/api.message.order.list")
        Observable<JSONObject> getV1MessageOrderList(@FieldMap Map<String, Object> options);
    }



}
