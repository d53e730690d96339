/*
 * Bundles what one call to v1/api.gallery.banner.list needs: the path, a request holder for the
 * paging parameters, a response holder for the parsed banners, and a Retrofit interface that
 * performs the form POST. The request and response objects are created together with this object.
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
 * 符画Banner列表
 */
public class V1GalleryBannerListApi extends HttpApi {
    public static String apiURI = "v1/api.gallery.banner.list";

    /**************************************************************
     * 请求参数
     **************************************************************/
    public V1GalleryBannerListRequest request = new V1GalleryBannerListRequest();

    /**************************************************************
     * 返回结果
     **************************************************************/
    public V1GalleryBannerListResponse response = new V1GalleryBannerListResponse();

    /**
     * 符画Banner列表
     * v1/api.gallery.banner.list
     */
    public interface V1GalleryBannerListService {
        /**
         * Each map entry becomes one form field, and the reply comes back typed as a JSONObject
         * inside an RxJava Observable.
         */
        @FormUrlEncoded
        @POST("v1/api.gallery.banner.list")
        public Observable<JSONObject> getV1GalleryBannerList(@FieldMap Map<String, Object> args);
    }

}
