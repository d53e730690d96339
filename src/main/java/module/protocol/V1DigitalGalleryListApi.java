/*
 * Binds the digital gallery list call. Each instance gets fresh request and response models, and
 * the nested Retrofit service POSTs form fields and emits the reply as a JSONObject Observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1DigitalGalleryListApi extends HttpApi{
    
    public V1DigitalGalleryListRequest request;
    public V1DigitalGalleryListResponse response;

    public V1DigitalGalleryListApi(){

        request = new V1DigitalGalleryListRequest();
        response = new V1DigitalGalleryListResponse();

    }
    /**
     * apiURI is not final and therefore not usable in the annotation, so the path is duplicated
     * there. Reassigning this field leaves the request path unchanged.
     */
    public static String apiURI = "v1/api.digital_gallery.list";
    public interface V1DigitalGalleryListService {

        @FormUrlEncoded
        @POST("v1/api.digital_gallery.list")
        Observable<JSONObject> getV1DigitalGalleryList(
                @FieldMap Map<String, Object> map
        );

    }

}
