/*
 * Bundles the login request and response objects with a Retrofit service that posts form fields to
 * the login path.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1AuthLoginApi extends HttpApi {
    /**
     * Unlike the other paths here, this one starts with a slash, which Retrofit resolves from the
     * host root instead of appending it to the base URL's path.
     */
    public static final String apiURI = "/v1/api.auth.login";


    public V1AuthLoginRequest request = new V1AuthLoginRequest();
    public V1AuthLoginResponse response = new V1AuthLoginResponse();

    public interface V1AuthLoginService {
        @FormUrlEncoded
        @POST("/v1/api.auth.login")
        Observable<JSONObject> AuthLogin(@FieldMap Map<String, Object> parameter);
    }

}
