/*
 * Bundles the bind request and response objects with a Retrofit service that posts form fields to
 * the bind endpoint.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1AuthBindApi extends HttpApi {
   public static String apiURI = "v1/api.auth.bind";

    public V1AuthBindRequest request = new V1AuthBindRequest();
    public V1AuthBindResponse response = new V1AuthBindResponse();

    public interface V1AuthBindService {
        @FormUrlEncoded
        @POST("v1/api.auth.bind")
        Observable<JSONObject> getV1AuthBind(@FieldMap Map<String,Object> parameter);
    }
}
