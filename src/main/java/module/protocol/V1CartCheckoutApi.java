/*
 * Connects the checkout path to Retrofit: the service posts a map as form fields and emits a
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

public class V1CartCheckoutApi extends HttpApi {
	public final static String apiURI = "/v1/api.cart.checkout";
	public V1CartCheckoutRequest request=new V1CartCheckoutRequest();
	public V1CartCheckoutResponse response =new V1CartCheckoutResponse();
	public interface V1CartCheckoutService {
		@FormUrlEncoded
		@POST(apiURI)
		Observable<JSONObject> getCartCheckout(@FieldMap Map<String, Object> param);
	}
}
