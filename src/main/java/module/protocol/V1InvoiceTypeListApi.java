/*
 * Describes the invoice type list (开票类型列表) endpoint: its path, a request and a response holder,
 * and a Retrofit service posting a form map for a JSONObject observable.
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
 * 开票类型列表
 */
public class V1InvoiceTypeListApi extends HttpApi {
    public static String apiURI = "v1/api.invoice.type.list";
    public V1InvoiceTypeListRequest request = new V1InvoiceTypeListRequest();
    public V1InvoiceTypeListResponse response = new V1InvoiceTypeListResponse();

    /**
     * 开票类型列表
     */
    public interface V1InvoiceTypeListService {
        /**
         * Each map entry is posted as one form field.
         */
        @FormUrlEncoded
        @POST("v1/api.invoice.type.list")
        Observable<JSONObject> getV1InvoiceTypeList(@FieldMap Map<String, Object> options);
    }
}
