/*
 * Declares the Retrofit service for the user-certificate endpoint and pairs it with a fresh
 * request and response object.
 */
package module.protocol;

import foundation.network.wrapper.HttpApi;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public class V1UserCertificateApi extends HttpApi {
    /**
     * This field is not final, and the annotation below does not read it but repeats the literal.
     * Changing this field leaves the request path unchanged.
     */
    public static String apiURI = "v1/api.user.certificate";

    public interface V1UserCertificateService {
        @FormUrlEncoded
        @POST("v1/api.user.certificate")
        Observable<JSONObject> getV1UserCertificate(@FieldMap Map<String, Object> request);
    }

    public V1UserCertificateRequest request = new V1UserCertificateRequest();
    public V1UserCertificateResponse response = new V1UserCertificateResponse();

    public V1UserCertificateApi() {
    }
}
