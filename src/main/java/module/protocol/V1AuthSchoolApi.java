/*
 * Connects the school path to Retrofit: the service posts a map as form fields and emits a
 * JSONObject, and request and response hold this call's payload types.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1AuthSchoolApi extends HttpApi {
	public static String apiURI = "v1/api.auth.school";
	public V1AuthSchoolRequest request=new V1AuthSchoolRequest();
	public V1AuthSchoolResponse response =new V1AuthSchoolResponse();
	public interface V1AuthSchoolService {
		@FormUrlEncoded
		@POST("v1/api.auth.school")
		Observable<JSONObject> getV1AuthSchool(@FieldMap Map<String, Object> param);
	}
}
