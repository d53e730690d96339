/*
 * Binds the splash-list endpoint to a Retrofit service and keeps one request and one response
 * object per instance.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1SplashListApi extends HttpApi {
    public final static String apiURI = "/v1/api.splash.list";

    public interface V1SplashListService {
        @FormUrlEncoded
        @POST(apiURI)
        Observable<JSONObject> SplashList(@FieldMap Map<String, Object> request);
    }

    public V1SplashListRequest request = new V1SplashListRequest();
    public V1SplashListResponse response = new V1SplashListResponse();

    public V1SplashListApi() {
    }
}
