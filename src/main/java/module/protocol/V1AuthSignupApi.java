/*
 * Connects the signup path to Retrofit: the service posts a map's entries as form fields and emits
 * a JSONObject, with request and response holding this call's payload types.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1AuthSignupApi extends HttpApi {
	public static String apiURI = "v1/api.auth.signup";
	public V1AuthSignupRequest request=new V1AuthSignupRequest();
	public V1AuthSignupResponse response =new V1AuthSignupResponse();
	public interface V1AuthSignupService {
		@FormUrlEncoded
		@POST("v1/api.auth.signup")
		Observable<JSONObject> getV1AuthSignup(@FieldMap Map<String, Object> param);
	}
}
