/*
 * Binds the order-list endpoint to its paging request and list response, both created up front by
 * the constructor.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1OrderListApi extends HttpApi {

    public static final String apiURI = "v1/api.order.list";

    public V1OrderListRequest request;
    public V1OrderListResponse response;

    public V1OrderListApi() {
        request = new V1OrderListRequest();
        response = new V1OrderListResponse();
    }

    /**
     * Retrofit implements this, posting the map as form fields to apiURI and emitting the reply as
     * a JSONObject.
     */
    public interface V1OrderListService {
        @POST(apiURI)
        @FormUrlEncoded
        Observable<JSONObject> getV1OrderList(@FieldMap Map<String, Object> options);
    }
}
