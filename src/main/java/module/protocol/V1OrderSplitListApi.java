/*
 * Binds the order-split list endpoint, with the constructor creating both holders so neither
 * starts null.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1OrderSplitListApi extends HttpApi {

    public static final String apiURI = "v1/api.order.split.list";

    public V1OrderSplitListRequest request;
    public V1OrderSplitListResponse response;

    public V1OrderSplitListApi() {
        request = new V1OrderSplitListRequest();
        response = new V1OrderSplitListResponse();
    }

    /**
     * Retrofit implements this, sending the map as form fields in a POST to apiURI and emitting
     * the reply as a JSONObject.
     */
    public interface V1OrderSplitListService {
        @POST(apiURI)
        @FormUrlEncoded
        Observable<JSONObject> getV1OrderSplitList(@FieldMap Map<String, Object> options);
    }
}
