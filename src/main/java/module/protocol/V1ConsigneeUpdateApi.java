/*
 * Binds the consignee update call. Each instance gets fresh request and response models, and the
 * nested Retrofit service POSTs form-encoded fields to apiURI and emits the reply as a JSONObject
 * Observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1ConsigneeUpdateApi extends HttpApi {
    public V1ConsigneeUpdateRequest request;
    public V1ConsigneeUpdateResponse response;
    public static final String apiURI = "/v1/api.consignee.update";
    public V1ConsigneeUpdateApi() {
        this.request = new V1ConsigneeUpdateRequest();
        this.response = new V1ConsigneeUpdateResponse();
    }
    public interface V1ConsigneeUpdateService {
        /**
         * The field map is flattened into the form-encoded request body.
         */
        @FormUrlEncoded
        @POST(V1ConsigneeUpdateApi.apiURI)
        Observable<JSONObject> ConsigneeUpdate(
            @FieldMap Map<String, Object> fields
        );
    }
}
