/*
 * Describes the note add/edit (笔记添加/编辑) endpoint: its path, a request and a response holder, and a
 * Retrofit service that posts a form map and emits the reply as a JSONObject observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 智库笔记添加/编辑
 */
public class V1IntellectualNotesWriteApi extends HttpApi {
    public static String apiURI = "v1/api.intellectual.notes.write";
    public V1IntellectualNotesWriteRequest request = new V1IntellectualNotesWriteRequest();
    public V1IntellectualNotesWriteResponse response = new V1IntellectualNotesWriteResponse();

    /**
     * 智库笔记添加/编辑
     */
    public interface V1IntellectualNotesWriteService {
        /**
         * Map entries are sent as the form fields of the POST.
         */
        @FormUrlEncoded
        @POST("v1/api.intellectual.notes.write")
        Observable<JSONObject> getV1IntellectualNotesWrite(@FieldMap Map<String, Object> options);
    }
}
