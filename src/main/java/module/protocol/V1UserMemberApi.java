/*
 * Declares the Retrofit form POST for the user-member endpoint and gives each instance its own
 * request and response objects.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1UserMemberApi extends HttpApi {
    public static String apiURI = "v1/api.user.member";

    public interface V1UserMemberService {
        @FormUrlEncoded
        @POST("v1/api.user.member")
        Observable<JSONObject> getV1UserMember(@FieldMap Map<String, Object> request);
    }

    public V1UserMemberRequest request = new V1UserMemberRequest();
    public V1UserMemberResponse response = new V1UserMemberResponse();

    public V1UserMemberApi() {
    }
}
