/*
 * Bundles what one call to the v1/api.gallery.article.list endpoint needs: the path, a request
 * holder for the form parameters, a response holder for the parsed reply, and a Retrofit interface
 * that performs the POST. The request and response objects are created together with this object.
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
 * 符画文章列表
 */
public class V1GalleryArticleListApi extends HttpApi {
    public static String apiURI = "v1/api.gallery.article.list";

    /**************************************************************
     * 请求参数
     **************************************************************/
    public V1GalleryArticleListRequest request = new V1GalleryArticleListRequest();

    /**************************************************************
     * 返回结果
     **************************************************************/
    public V1GalleryArticleListResponse response = new V1GalleryArticleListResponse();

    /**
     * 符画文章列表
     * v1/api.gallery.article.list
     */
    public interface V1GalleryArticleListService {
        /**
         * Each map entry is sent as one form-urlencoded field, and the reply is handed back as a
         * JSONObject through an RxJava Observable.
         */
        @FormUrlEncoded
        @POST("v1/api.gallery.article.list")
        public Observable<JSONObject> getV1GalleryArticleList(@FieldMap Map<String, Object> args);
    }

}
