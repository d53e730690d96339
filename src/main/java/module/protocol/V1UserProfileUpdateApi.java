package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1UserProfileUpdateApi extends HttpApi {

    public V1UserProfileUpdateRequest request = new V1UserProfileUpdateRequest();
    public V1UserProfileUpdateResponse response = new V1UserProfileUpdateResponse();
    public static String apiURI = "v1/api.user.profile.update";

    public interface V1UserProfileUpdateService {
        @FormUrlEncoded
        @POST("v1/api.user.profile.update")
        Observable<JSONObject> getEcUserProfileUpdate(@FieldMap Map<String,Object> request);
    }

}
