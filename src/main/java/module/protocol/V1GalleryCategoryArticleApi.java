/*
 * Bundles what one call to v1/api.gallery.category.article needs: the path, a request holder with
 * paging and a category id, a response holder for the parsed categories, and a Retrofit interface
 * that performs the form POST. The request and response objects are created together with this
 * object.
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
 * 符画分类列表
 */
public class V1GalleryCategoryArticleApi extends HttpApi {
    public static String apiURI = "v1/api.gallery.category.article";

    /**************************************************************
     * 请求参数
     **************************************************************/
    public V1GalleryCategoryArticleRequest request = new V1GalleryCategoryArticleRequest();

    /**************************************************************
     * 返回结果
     **************************************************************/
    public V1GalleryCategoryArticleResponse response = new V1GalleryCategoryArticleResponse();

    /**
     * 符画分类列表
     * v1/api.gallery.category.article
     */
    public interface V1GalleryCategoryArticleService {
        /**
         * Map entries go out as form-urlencoded fields, and the reply comes back as a JSONObject
         * through an RxJava Observable.
         */
        @FormUrlEncoded
        @POST("v1/api.gallery.category.article")
        public Observable<JSONObject> getV1GalleryCategoryArticle(@FieldMap Map<String, Object> args);
    }

}
