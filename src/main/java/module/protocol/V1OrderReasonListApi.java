/*
 * Binds the cancel-reason list endpoint, with request and response holders created together in the
 * constructor.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1OrderReasonListApi extends HttpApi {

    public static final String apiURI = "v1/api.order.reason.list";

    public V1OrderReasonListRequest request;
    public V1OrderReasonListResponse response;

    public V1OrderReasonListApi() {
        request = new V1OrderReasonListRequest();
        response = new V1OrderReasonListResponse();
    }

    /**
     * Retrofit implements this; the form fields from the map are posted to apiURI and the reply is
     * emitted as a JSONObject.
     */
    public interface V1OrderReasonListService {
        @POST(apiURI)
        @FormUrlEncoded
        Observable<JSONObject> getV1OrderReasonList(@FieldMap Map<String, Object> options);
    }
}
