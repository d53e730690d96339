/*
 * Declares the Retrofit form POST for the user-note delete endpoint, with one request and one
 * response object created per instance.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1UserNoteDeleteApi extends HttpApi {
    public static String apiURI = "v1/api.user.note.delete";

    public interface V1UserNoteDeleteService {
        @FormUrlEncoded
        @POST("v1/api.user.note.delete")
        Observable<JSONObject> getV1UserNoteDelete(@FieldMap Map<String, Object> request);
    }

    public V1UserNoteDeleteRequest request = new V1UserNoteDeleteRequest();
    public V1UserNoteDeleteResponse response = new V1UserNoteDeleteResponse();

    public V1UserNoteDeleteApi() {
    }
}
