/*
 * Bundles what one call to v1/api.home.product.list needs: the path, a request holder with no
 * parameters, a response holder for the parsed columns, and a Retrofit interface that performs the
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
 * 首页品牌列表
 */
public class V1HomeProductListApi extends HttpApi {
    public static String apiURI = "v1/api.home.product.list";

    /**************************************************************
     * 请求参数
     **************************************************************/
    public V1HomeProductListRequest request = new V1HomeProductListRequest();

    /**************************************************************
     * 返回结果
     **************************************************************/
    public V1HomeProductListResponse response = new V1HomeProductListResponse();

    /**
     * 首页品牌列表
     * v1/api.home.product.list
     */
    public interface V1HomeProductListService {
        /**
         * Map entries go out as form fields, and the reply comes back as a JSONObject through an
         * RxJava Observable.
         */
        @FormUrlEncoded
        @POST("v1/api.home.product.list")
        public Observable<JSONObject> getV1HomeProductList(@FieldMap Map<String, Object> args);
    }

}
