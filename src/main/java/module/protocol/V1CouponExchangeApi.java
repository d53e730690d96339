/*
 * Binds the coupon exchange call. It creates request and response models per instance and declares
 * a Retrofit service that POSTs form fields to apiURI and emits the JSONObject reply through an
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

public class V1CouponExchangeApi extends HttpApi{
    
    public V1CouponExchangeRequest request;
    public V1CouponExchangeResponse response;

    public V1CouponExchangeApi(){

        request = new V1CouponExchangeRequest();
        response = new V1CouponExchangeResponse();

    }
    public static final String apiURI = "v1/api.coupon.exchange";
    public interface V1CouponExchangeService {

        /**
         * Every map entry is encoded as a form field.
         */
        @FormUrlEncoded
        @POST(apiURI)
        Observable<JSONObject> getV1CouponExchange(
                @FieldMap Map<String, Object> map
        );

    }

}
