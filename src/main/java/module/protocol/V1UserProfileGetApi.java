package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1UserProfileGetApi extends HttpApi {

    public V1UserProfileGetRequest request = new V1UserProfileGetRequest();
    public V1UserProfileGetResponse response = new V1UserProfileGetResponse();
    public static String apiURI = "v1/api.user.profile.get";

    public interface V1UserProfileGetService {
        @FormUrlEncoded
        @POST("v1/api.user.profile.get")
        Observable<JSONObject> getEcUserProfileGet(@FieldMap Map<String,Object> request);
    }

}
