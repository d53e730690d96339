/*
 * Binds the region-list endpoint. It holds one request and one response object, and declares a
 * Retrofit service that POSTs a parameter map as form fields and emits the raw JSONObject reply as
 * an Observable.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1RegionListApi extends HttpApi {
    public V1RegionListRequest request = new V1RegionListRequest();
    public V1RegionListResponse response = new V1RegionListResponse();

    public static String apiURI = "v1/api.region.list";
    public interface V1RegionListService {
        @FormUrlEncoded
        
                @POST("v1/api.region.list")
                Observable<JSONObject> getV1RegionList(@FieldMap Map<String, Object> params);
    }
}
