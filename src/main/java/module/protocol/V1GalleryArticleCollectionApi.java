/*
 * Binds the gallery article collection call. It has per-instance request and response models and a
 * Retrofit service that POSTs form fields and emits the reply as a JSONObject Observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1GalleryArticleCollectionApi extends HttpApi{
    
    public V1GalleryArticleCollectionRequest request;
    public V1GalleryArticleCollectionResponse response;

    public V1GalleryArticleCollectionApi(){

        request = new V1GalleryArticleCollectionRequest();
        response = new V1GalleryArticleCollectionResponse();

    }
    /**
     * Because apiURI is not final, the annotation cannot reference it and carries its own copy of
     * the path. Reassigning this field does not change where the request goes.
     */
    public static String apiURI = "v1/api.gallery.article.collection";
    public interface V1GalleryArticleCollectionService {

        @FormUrlEncoded
        @POST("v1/api.gallery.article.collection")
        Observable<JSONObject> getV1GalleryArticleCollection(
                @FieldMap Map<String, Object> map
        );

    }

}
