/*
 * Bundles what one call to v1/api.gallery.list needs: the path, a request holder for paging, a
 * response holder for the parsed galleries, and a Retrofit interface that performs the form POST.
 * The request and response objects are created together with this object.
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
 * 符画列表
 */
public class V1GalleryListApi extends HttpApi {
    public static String apiURI = "v1/api.gallery.list";

    /**************************************************************
     * 请求参数
     **************************************************************/
    public V1GalleryListRequest request = new V1GalleryListRequest();

    /**************************************************************
     * 返回结果
     **************************************************************/
    public V1GalleryListResponse response = new V1GalleryListResponse();

    /**
     * 符画列表
     * v1/api.gallery.list
     */
    public interface V1GalleryListService {
        /**
         * Each map entry becomes one form field, and the reply is handed back as a JSONObject
         * through an RxJava Observable.
         */
        @FormUrlEncoded
        @POST("v1/api.gallery.list")
        public Observable<JSONObject> getV1GalleryList(@FieldMap Map<String, Object> args);
    }

}
