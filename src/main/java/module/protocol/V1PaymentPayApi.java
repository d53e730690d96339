/*
 * Binds the payment endpoint to request and response holders that the constructor creates
 * together.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1PaymentPayApi extends HttpApi {

    public static final String apiURI = "v1/api.payment.pay";

    public V1PaymentPayRequest request;
    public V1PaymentPayResponse response;

    public V1PaymentPayApi() {
        request = new V1PaymentPayRequest();
        response = new V1PaymentPayResponse();
    }

    /**
     * Retrofit implements this, posting each map entry as a form field to apiURI and emitting the
     * reply as a JSONObject.
     */
    public interface V1PaymentPayService {
        @POST(apiURI)
        @FormUrlEncoded
        Observable<JSONObject> getV1PaymentPay(@FieldMap Map<String, Object> options);
    }
}
