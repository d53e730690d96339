/*
 * Connects the cart clear path to Retrofit: the service posts a map as form fields and emits a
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

public class V1CartClearApi extends HttpApi {
	public final static String apiURI = "/v1/api.cart.clear";
	public V1CartClearRequest request=new V1CartClearRequest();
	public V1CartClearResponse response =new V1CartClearResponse();
	public interface V1CartClearService {
		@FormUrlEncoded
		@POST(apiURI)
		Observable<JSONObject> getCartClear(@FieldMap Map<String, Object> param);
	}
}
