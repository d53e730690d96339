/*
 * Declares the Retrofit form POST for the user-note endpoint and creates its request and response
 * objects with each instance.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1UserNoteApi extends HttpApi {
    public static String apiURI = "v1/api.user.note";

    public interface V1UserNoteService {
        @FormUrlEncoded
        @POST("v1/api.user.note")
        Observable<JSONObject> getV1UserNote(@FieldMap Map<String, Object> request);
    }

    public V1UserNoteRequest request = new V1UserNoteRequest();
    public V1UserNoteResponse response = new V1UserNoteResponse();

    public V1UserNoteApi() {
    }
}
