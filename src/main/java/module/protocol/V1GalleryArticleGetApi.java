/*
 * Binds the gallery article get call. It gives each instance fresh request and response models and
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

public class V1GalleryArticleGetApi extends HttpApi{
    
    public V1GalleryArticleGetRequest request;
    public V1GalleryArticleGetResponse response;

    public V1GalleryArticleGetApi(){

        request = new V1GalleryArticleGetRequest();
        response = new V1GalleryArticleGetResponse();

    }
    /**
     * apiURI is non-final, so the annotation below repeats the path as a literal. Changing one
     * does not change the other.
     */
    public static String apiURI = "v1/api.gallery.article.get";
    public interface V1GalleryArticleGetService {

        @FormUrlEncoded
        @POST("v1/api.gallery.article.get")
        Observable<JSONObject> getV1GalleryArticleGet(
                @FieldMap Map<String, Object> map
        );

    }

}
