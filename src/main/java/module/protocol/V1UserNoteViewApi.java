package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1UserNoteViewApi extends HttpApi {

    public V1UserNoteViewRequest request = new V1UserNoteViewRequest();
    public V1UserNoteViewResponse response = new V1UserNoteViewResponse();
    public static final String apiURI = "/v1/api.user.note.view";

    public interface V1UserNoteViewService {
        @FormUrlEncoded
        @POST("/v1/api.user.note.view")
        Observable<JSONObject> UserNoteView(@FieldMap Map<String,Object> request);
    }

}
