/*
 * Binds the delete-recipient endpoint. A Retrofit service posts form fields to
 * v1/api.consignee.delete, with request and response holders.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class V1ConsigneeDeleteApi extends HttpApi {

    public interface V1ConsigneeDeleteService {
        @FormUrlEncoded
        @POST("v1/api.consignee.delete")
        rx.Observable<JSONObject> getV1ConsigneeDelete(@FieldMap Map<String, Object> fields);
    }

    public V1ConsigneeDeleteRequest request = new V1ConsigneeDeleteRequest();
    public V1ConsigneeDeleteResponse response =new V1ConsigneeDeleteResponse();

    public static String apiURI = "v1/api.consignee.delete";
    public V1ConsigneeDeleteApi() {
        super();
    }


}
