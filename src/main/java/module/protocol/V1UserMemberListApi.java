/*
 * Declares the Retrofit form POST that lists user members and pairs it with a request and a
 * response object per instance.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1UserMemberListApi extends HttpApi {
    public static String apiURI = "v1/api.user.member.list";

    public interface V1UserMemberListService {
        @FormUrlEncoded
        @POST("v1/api.user.member.list")
        Observable<JSONObject> getV1UserMemberList(@FieldMap Map<String, Object> request);
    }

    public V1UserMemberListRequest request = new V1UserMemberListRequest();
    public V1UserMemberListResponse response = new V1UserMemberListResponse();

    public V1UserMemberListApi() {
    }
}
