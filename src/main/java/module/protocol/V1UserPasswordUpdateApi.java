package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1UserPasswordUpdateApi extends HttpApi {

    public V1UserPasswordUpdateRequest request = new V1UserPasswordUpdateRequest();
    public V1UserPasswordUpdateResponse response = new V1UserPasswordUpdateResponse();
    public static String apiURI = "v1/api.user.password.update";

    public interface V1UserPasswordUpdateService {
        @FormUrlEncoded
        @POST("v1/api.user.password.update")
        Observable<JSONObject> getV1UserPasswordUpdate(@FieldMap Map<String,Object> request);
    }

}
