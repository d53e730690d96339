/*
 * Binds the help-content endpoint v1/api.config.help.get. A Retrofit service posts form fields
 * there, and request and response holders carry the call's data.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class V1ConfigHelpGetApi extends HttpApi {

    public interface V1ConfigHelpGetService {
        @FormUrlEncoded
        @POST("v1/api.config.help.get")
        rx.Observable<JSONObject> getV1ConfigHelpGet(@FieldMap Map<String, Object> fields);
    }

    public V1ConfigHelpGetRequest request = new V1ConfigHelpGetRequest();
    public V1ConfigHelpGetResponse response =new V1ConfigHelpGetResponse();

    public static String apiURI = "v1/api.config.help.get";
    public V1ConfigHelpGetApi() {
        super();
    }


}
