/*
 * Binds the recipient-list endpoint. A Retrofit service posts form fields to
 * v1/api.consignee.list, with request and response holders.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class V1ConsigneeListApi extends HttpApi {

    public interface V1ConsigneeListService {
        @FormUrlEncoded
        @POST("v1/api.consignee.list")
        rx.Observable<JSONObject> getV1ConsigneeList(@FieldMap Map<String, Object> fields);
    }

    public V1ConsigneeListRequest request = new V1ConsigneeListRequest();
    public V1ConsigneeListResponse response =new V1ConsigneeListResponse();

    public static String apiURI = "v1/api.consignee.list";
    public V1ConsigneeListApi() {
        super();
    }


}
