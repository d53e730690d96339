/*
 * Retrofit GET service that sends an app ID, secret and authorization code as query parameters and
 * emits the JSON reply as an rx Observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public class EcWxloginApi extends HttpApi {

    /** interface name: ecapi.wxlogin */
    public static String apiURI = "v2/ecapi.wxlogin";

    public EcWxloginRequest request = new EcWxloginRequest();
    public EcWxloginResponse response = new EcWxloginResponse();

    public interface EcWxloginService {
            
        /**
         * A leading slash makes Retrofit resolve this path from the base URL's host root;
         * grant_type is fixed in the query.
         */
        @GET("/sns/oauth2/access_token?grant_type=authorization_code")
        public Observable<JSONObject> getEcWxlogin(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code);
    }
}
