/*
 * Binds the payment-types list endpoint to request and response holders that the constructor
 * creates together.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1PaymentTypesListApi extends HttpApi {

    public static final String apiURI = "v1/api.payment.types.list";

    public V1PaymentTypesListRequest request;
    public V1PaymentTypesListResponse response;

    public V1PaymentTypesListApi() {
        request = new V1PaymentTypesListRequest();
        response = new V1PaymentTypesListResponse();
    }

    /**
     * Retrofit implements this; each map entry becomes one form-encoded field of a POST to apiURI,
     * and the reply is emitted as a JSONObject.
     */
    public interface V1PaymentTypesListService {
        @POST(apiURI)
        @FormUrlEncoded
        Observable<JSONObject> getV1PaymentTypesList(@FieldMap Map<String, Object> options);
    }
}
