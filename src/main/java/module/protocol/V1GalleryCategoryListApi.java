/*
 * Bundles what one call to v1/api.gallery.category.list needs: the path, a request holder with a
 * category id, a response holder for the parsed reply, and a Retrofit interface that performs the
 * form POST. The request and response objects are created together with this object.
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
public class V1GalleryCategoryListApi extends HttpApi {
    public static String apiURI = "v1/api.gallery.category.list";

    /**************************************************************
     * 请求参数
     **************************************************************/
    public V1GalleryCategoryListRequest request = new V1GalleryCategoryListRequest();

    /**************************************************************
     * 返回结果
     **************************************************************/
    public V1GalleryCategoryListResponse response = new V1GalleryCategoryListResponse();

    /**
     * 符画分类列表
     * v1/api.gallery.category.list
     */
    public interface V1GalleryCategoryListService {
        /**
         * Each map entry becomes one form field, and the reply arrives as a JSONObject through an
         * RxJava Observable.
         */
        @FormUrlEncoded
        @POST("v1/api.gallery.category.list")
        public Observable<JSONObject> getV1GalleryCategoryList(@FieldMap Map<String, Object> args);
    }

}
