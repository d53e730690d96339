/*
 * Bundles what one call to v1/api.gallery.get needs: the path, a request holder with a gallery id,
 * a response holder for the single parsed gallery, and a Retrofit interface that performs the form
 * POST. The request and response objects are created together with this object.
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
 * 符画详情
 */
public class V1GalleryGetApi extends HttpApi {
    public static String apiURI = "v1/api.gallery.get";

    /**************************************************************
     * 请求参数
     **************************************************************/
    public V1GalleryGetRequest request = new V1GalleryGetRequest();

    /**************************************************************
     * 返回结果
     **************************************************************/
    public V1GalleryGetResponse response = new V1GalleryGetResponse();

    /**
     * 符画详情
     * v1/api.gallery.get
     */
    public interface V1GalleryGetService {
        /**
         * Map entries are sent as form fields, and the reply comes back as a JSONObject through an
         * RxJava Observable.
         */
        @FormUrlEncoded
        @POST("v1/api.gallery.get")
        public Observable<JSONObject> getV1GalleryGet(@FieldMap Map<String, Object> args);
    }

}
