/*
 * Describes the invoice content list (开票内容列表) endpoint: its path, a request and a response holder,
 * and a Retrofit service that posts a form map and emits a JSONObject observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1InvoiceContentListApi extends HttpApi {

    public final static String apiURI = "/v1/api.invoice.content.list";

    public V1InvoiceContentListRequest request = new V1InvoiceContentListRequest();
    public V1InvoiceContentListResponse response = new V1InvoiceContentListResponse();


    /*
     * 开票内容列表
     */
    public interface V1InvoiceContentListService {
        /**
         * Map entries are sent as URL-encoded form fields.
         */
        @FormUrlEncoded
        @POST(apiURI)
        Observable<JSONObject> getInvoiceContentList(@FieldMap Map<String, Object> options);
    }

}
