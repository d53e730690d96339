/*
 * Connects the social path to Retrofit: getEcAuthSocial posts a map's entries as form fields and
 * emits a JSONObject, with request and response holding this call's payload types.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1AuthSocialApi extends HttpApi {
	public static String apiURI = "v1/api.auth.social";
	public V1AuthSocialRequest request=new V1AuthSocialRequest();
	public V1AuthSocialResponse response =new V1AuthSocialResponse();
	public interface V1AuthSocialService {
		@FormUrlEncoded
		@POST("v1/api.auth.social")
		Observable<JSONObject> getEcAuthSocial(@FieldMap Map<String, Object> param);
	}
}
