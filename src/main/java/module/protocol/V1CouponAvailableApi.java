/*
 * Binds the available-coupon query. Each instance owns a fresh request and response model, and the
 * nested Retrofit service POSTs the form fields to apiURI and returns the reply as a JSONObject
 * Observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1CouponAvailableApi extends HttpApi{
    
    public V1CouponAvailableRequest request;
    public V1CouponAvailableResponse response;

    public V1CouponAvailableApi(){

        request = new V1CouponAvailableRequest();
        response = new V1CouponAvailableResponse();

    }
    public static final String apiURI = "v1/api.coupon.available";
    public interface V1CouponAvailableService {

        /**
         * Map entries become individual form fields.
         */
        @FormUrlEncoded
        @POST(apiURI)
        Observable<JSONObject> getV1CouponAvailable(
                @FieldMap Map<String, Object> map
        );

    }

}
