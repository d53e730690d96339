/*
 * Connects the send path to Retrofit: the service posts a map's entries as form fields and emits a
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

public class V1AuthSendApi extends HttpApi {
	public static String apiURI = "v1/api.auth.send";
	public V1AuthSendRequest request=new V1AuthSendRequest();
	public V1AuthSendResponse response =new V1AuthSendResponse();
	public interface V1AuthSendService {
		@FormUrlEncoded
		@POST("v1/api.auth.send")
		Observable<JSONObject> getV1AuthSend(@FieldMap Map<String, Object> param);
	}
}
