/*
 * Binds the digital gallery get call. It gives each instance fresh request and response models and
 * declares the Retrofit service that POSTs form fields and returns a JSONObject Observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1DigitalGalleryGetApi extends HttpApi{
    
    public V1DigitalGalleryGetRequest request;
    public V1DigitalGalleryGetResponse response;

    public V1DigitalGalleryGetApi(){

        request = new V1DigitalGalleryGetRequest();
        response = new V1DigitalGalleryGetResponse();

    }
    /**
     * This is a mutable, non-final field, so the annotation below repeats the path as a literal.
     * The two must be kept in step by hand.
     */
    public static String apiURI = "v1/api.digital_gallery.get";
    public interface V1DigitalGalleryGetService {

        @FormUrlEncoded
        @POST("v1/api.digital_gallery.get")
        Observable<JSONObject> getV1DigitalGalleryGet(
                @FieldMap Map<String, Object> map
        );

    }

}
