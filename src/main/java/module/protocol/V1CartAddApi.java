/*
 * Connects the cart add path to Retrofit: the service posts a map as form fields and emits a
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

public class V1CartAddApi extends HttpApi {
	public final static String apiURI = "/v1/api.cart.add";
	public V1CartAddRequest request=new V1CartAddRequest();
	public V1CartAddResponse response =new V1CartAddResponse();
	public interface V1CartAddService {
		@FormUrlEncoded
		@POST(apiURI)
		Observable<JSONObject> getCartAdd(@FieldMap Map<String, Object> param);
	}
}
