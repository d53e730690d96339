/*
 * Describes the endpoint returning the last update time of the intellectual (内参) list: its path,
 * request and response holders, and a Retrofit service posting a form map for a JSONObject
 * observable.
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
 * 智库（内参）最后更新时间
 */
public class V1IntellectualNewTimeApi extends HttpApi {
    public static String apiURI = "v1/api.intellectual.new.time";
    public V1IntellectualNewTimeRequest request = new V1IntellectualNewTimeRequest();
    public V1IntellectualNewTimeResponse response = new V1IntellectualNewTimeResponse();

    /**
     * 智库（内参）最后更新时间
     */
    public interface V1IntellectualNewTimeService {
        /**
         * Every map entry becomes one URL-encoded form field.
         */
        @FormUrlEncoded
        @POST("v1/api.intellectual.new.time")
        Observable<JSONObject> getV1IntellectualNewTime(@FieldMap Map<String, Object> options);
    }
}
