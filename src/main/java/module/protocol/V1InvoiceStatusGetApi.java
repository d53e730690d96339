/*
 * Describes the invoice status (是否开票) endpoint: its path, a request and a response holder, and a
 * Retrofit service that posts a form map and emits a JSONObject observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 是否开票
 */
public class V1InvoiceStatusGetApi extends HttpApi {
    public static String apiURI = "v1/api.invoice.status.get";
    public V1InvoiceStatusGetRequest request = new V1InvoiceStatusGetRequest();
    public V1InvoiceStatusGetResponse response = new V1InvoiceStatusGetResponse();

    /**
     * 是否开票
     */
    public interface V1InvoiceStatusGetService {
        /**
         * Map entries become the URL-encoded form body.
         */
        @FormUrlEncoded
        @POST("v1/api.invoice.status.get")
        Observable<JSONObject> getV1InvoiceStatusGet(@FieldMap Map<String, Object> options);
    }
}
