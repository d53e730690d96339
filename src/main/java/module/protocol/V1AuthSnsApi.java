/*
 * Connects the sns path to Retrofit: the service posts a map's entries as form fields and emits a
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

public class V1AuthSnsApi extends HttpApi {
	public static String apiURI = "v1/api.auth.sns";
	public V1AuthSnsRequest request=new V1AuthSnsRequest();
	public V1AuthSnsResponse response =new V1AuthSnsResponse();
	public interface V1AuthSnsService {
		@FormUrlEncoded
		@POST("v1/api.auth.sns")
		Observable<JSONObject> getV1AuthSns(@FieldMap Map<String, Object> param);
	}
}
