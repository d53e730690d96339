/*
 * Binds the digital gallery collection call. Each instance gets its own request and response
 * models, and a Retrofit service POSTs form fields and emits a JSONObject Observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1DigitalGalleryCollectionApi extends HttpApi{
    
    public V1DigitalGalleryCollectionRequest request;
    public V1DigitalGalleryCollectionResponse response;

    public V1DigitalGalleryCollectionApi(){

        request = new V1DigitalGalleryCollectionRequest();
        response = new V1DigitalGalleryCollectionResponse();

    }
    /**
     * apiURI is not final, so it is no compile-time constant and cannot be used in the annotation.
     * The path is written there as a literal, so reassigning this field does not change the
     * request.
     */
    public static String apiURI = "v1/api.digital_gallery.collection";
    public interface V1DigitalGalleryCollectionService {

        @FormUrlEncoded
        @POST("v1/api.digital_gallery.collection")
        Observable<JSONObject> getV1DigitalGalleryCollection(
                @FieldMap Map<String, Object> map
        );

    }

}
