/*
 * Binds the banner-list endpoint. It holds one request and one response object, and declares a
 * Retrofit service that POSTs a parameter map as form fields and emits the raw JSONObject reply as
 * an Observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1ProductBannerListApi extends HttpApi {
    public V1ProductBannerListRequest request = new V1ProductBannerListRequest();
    public V1ProductBannerListResponse response = new V1ProductBannerListResponse();

    public static String apiURI = "v1/api.product.banner.list";
    public interface V1ProductBannerListService {
        @FormUrlEncoded
        
                @POST("v1/api.product.banner.list")
                Observable<JSONObject> getV1ProductBannerList(@FieldMap Map<String, Object> params);
    }
}
