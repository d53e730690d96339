/*
 * Connects the banner list path to Retrofit: the service posts a map as form fields and emits a
 * JSONObject, and request and response hold this call's payload types.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1BannerListApi extends HttpApi {
	public final static String apiURI = "/v1/api.banner.list";
	public V1BannerListRequest request=new V1BannerListRequest();
	public V1BannerListResponse response =new V1BannerListResponse();
	public interface V1BannerListService {
		@FormUrlEncoded
		@POST(apiURI)
		Observable<JSONObject> getBannerList(@FieldMap Map<String, Object> param);
	}
}
