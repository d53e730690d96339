/*
 * Binds the coupon list call. Each instance gets fresh request and response models, and a Retrofit
 * service POSTs form-encoded fields to apiURI and yields the reply as a JSONObject Observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1CouponListApi extends HttpApi{
    
    public V1CouponListRequest request;
    public V1CouponListResponse response;

    public V1CouponListApi(){

        request = new V1CouponListRequest();
        response = new V1CouponListResponse();

    }
    public static final String apiURI = "v1/api.coupon.list";
    public interface V1CouponListService {

        /**
         * The map is sent as form fields, one per entry.
         */
        @FormUrlEncoded
        @POST(apiURI)
        Observable<JSONObject> getV1CouponList(
                @FieldMap Map<String, Object> map
        );

    }

}
