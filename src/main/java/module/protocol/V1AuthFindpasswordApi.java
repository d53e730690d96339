/*
 * Bundles the password recovery request and response objects with a Retrofit service that posts
 * form-encoded fields to the findPassword path.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1AuthFindpasswordApi extends HttpApi {
    public static String apiURI = "v1/api.auth.findPassword";

    public V1AuthFindpasswordRequest request = new V1AuthFindpasswordRequest();
    public V1AuthFindpasswordResponse response = new V1AuthFindpasswordResponse();

    /**
     * The path in the annotation matches apiURI, so the two must be changed together.
     */
    public interface V1AuthFindpasswordService {
        @FormUrlEncoded
        @POST("v1/api.auth.findPassword")
        Observable<JSONObject> getV1AuthFindpassword(@FieldMap Map<String,Object> parameter);
    }
}
