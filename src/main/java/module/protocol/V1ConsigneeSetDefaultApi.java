/*
 * Binds the consignee set-default call. Each instance gets its own request model and its own empty
 * response model, and a Retrofit service POSTs form fields to apiURI and emits the reply as a
 * JSONObject Observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1ConsigneeSetDefaultApi extends HttpApi {
    public V1ConsigneeSetdefaultRequest request;
    public V1ConsigneeSetdefaultResponse response;
    public static final String apiURI = "/v1/api.consignee.setDefault";
    public V1ConsigneeSetDefaultApi() {
        this.request = new V1ConsigneeSetdefaultRequest();
        this.response = new V1ConsigneeSetdefaultResponse();
    }
    public interface V1ConsigneeSetDefaultService {
        /**
         * Each map entry is sent as one form-encoded field of the body.
         */
        @FormUrlEncoded
        @POST(V1ConsigneeSetDefaultApi.apiURI)
        Observable<JSONObject> ConsigneeSetDefault(
            @FieldMap Map<String, Object> fields
        );
    }
}
