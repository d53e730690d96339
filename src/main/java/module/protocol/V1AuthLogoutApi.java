/*
 * Connects the logout path to Retrofit: the inner service posts a map's entries as form fields and
 * emits the reply as a JSONObject, while request and response hold this call's payload types.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1AuthLogoutApi extends HttpApi {
	public static String apiURI = "v1/api.auth.deactivate";
	public V1AuthLogoutRequest request=new V1AuthLogoutRequest();
	public V1AuthLogoutResponse response =new V1AuthLogoutResponse();
	public interface V1AuthLogoutService {
		@FormUrlEncoded
		@POST("v1/api.auth.deactivate")
		Observable<JSONObject> getV1AuthLogout(@FieldMap Map<String, Object> param);
	}
}
