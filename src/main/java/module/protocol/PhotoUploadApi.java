/*
 * Pairs a request and a response object for the file upload endpoint with a Retrofit service that
 * posts form fields to that path.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class PhotoUploadApi extends HttpApi {
    public static String apiURI = "v1/api.file.upload";


    public PhotoUploadRequest request=new PhotoUploadRequest();
    public PhotoUploadResponse response=new PhotoUploadResponse();

    public interface PhotoUploadService{
        /**
         * Each map entry becomes one form-encoded field of the POST body, and the Observable emits
         * the reply as a JSONObject.
         */
        @FormUrlEncoded
        @POST("v1/api.file.upload")
        Observable<JSONObject> getPhotoUpload(@FieldMap Map<String,Object> parameter);
    }
}
