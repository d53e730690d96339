/*
 * Binds the add-recipient endpoint. A Retrofit service, whose method is ConsigneeAdd, posts
 * form-encoded fields to apiURI and returns the reply as a JSONObject, with request and response
 * holders.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class V1ConsigneeAddApi extends HttpApi {

    public interface V1ConsigneeAddService {
        @FormUrlEncoded
        @POST(apiURI)
        rx.Observable<JSONObject> ConsigneeAdd(@FieldMap Map<String, Object> fields);
    }

    public V1ConsigneeAddRequest request = new V1ConsigneeAddRequest();
    public V1ConsigneeAddResponse response =new V1ConsigneeAddResponse();

    public static final String apiURI = "/v1/api.consignee.add";
    public V1ConsigneeAddApi() {
        super();
    }
}
