/*
 * Base for network models that call the main service. The constructor builds a Retrofit instance
 * on the service URL. Its OkHttp client includes a security interceptor, and that interceptor also
 * hands back the latest response. The error getters read status headers from that response. On a
 * token error they clear the session and start a new login. decryptData turns an object's
 * XXTEA-encrypted Base64 'data' field back into JSON, rewriting bare nulls as empty strings.
 * showToast moves its work to the main thread.
 */
package foundation.model;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.SESSION;

import bootstrap.appContainer.EnviromentConfig;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import foundation.helper.ToastUtil;
import foundation.network.wrapper.BusinessResponse;
import foundation.retrofit.utils.HTTPSUtils;
import foundation.retrofit.utils.HttpLoggingInterceptor;
import foundation.retrofit.utils.HttpSubscriberCenter;
import foundation.retrofit.utils.JsonConverterFactory;
import foundation.retrofit.utils.SecurityInterceptor;
import foundation.retrofit.utils.xxtea.XXTEA;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import module.protocol.ENUM_ERROR_CODE;
import module.tradecore.TradeCore;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class BaseModel {

    protected Retrofit retrofit = null;

    /**
     * Overwritten by each error getter before it reads headers, so it holds whatever response the
     * interceptor returned at the last such call.
     */
    protected Response mResponse;
    /**
     * Assigned inside getHttpClient during construction; every error getter reads the latest
     * response through it.
     */
    private SecurityInterceptor security;

    //添加响应数据中心
    protected ArrayList<BusinessResponse> businessResponseArrayList = new ArrayList<>();

    /**
     * Created once per model in initRetrofit, right after the Retrofit instance.
     */
    public HttpSubscriberCenter subscriberCenter;

    protected Context mContext;

    /**
     * mContext must be stored before initRetrofit, because getHttpClient hands it to the security
     * interceptor.
     */
    public BaseModel(Context context) {
        this.mContext = context;
        initRetrofit();
    }

    private void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(EnviromentConfig.serviceUrl())//设置远程地址
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getHttpClient(mContext))
                .build();
        subscriberCenter = new HttpSubscriberCenter();
    }

    /**
     * Security runs before logging because application interceptors run in the order added. Stetho
     * is a network interceptor, so it sees the request as sent on the wire. Calling this again
     * replaces the security field, and the error getters then read a different interceptor than
     * the one retrofit uses.
     */
    public OkHttpClient getHttpClient(Context context) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        security = new SecurityInterceptor(context);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(security)
                .sslSocketFactory(HTTPSUtils.createSSLSocketFactory())
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        //校验证书中的主机名
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(interceptor)
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .build();
        return client;
    }

    /**
     * Returns a client with OkHttp defaults; none of the interceptors, SSL setup or five-minute
     * timeouts of getHttpClient apply to it.
     */
    public OkHttpClient getWxHttpClient(Context context) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        return client;
    }

    public int getErrorCode() {
        mResponse = security.getResponse();
        String errorCode = mResponse.header("X-CAFAM-ErrorCode");
        // A missing or empty header yields -1.
        if (errorCode == null || errorCode.equals("")) {
            return -1;
        }
        // A non-numeric header makes Integer.valueOf throw NumberFormatException, which is not
        // caught here.
        int code = Integer.valueOf(errorCode);
        if (code == ENUM_ERROR_CODE.OK.value()) {
            return code;
        }
        // Both token codes clear the session and start a new login, and the code is still
        // returned, so the caller also sees the failure.
        if (code == ENUM_ERROR_CODE.TOKEN_INVALID.value() || code == ENUM_ERROR_CODE.TOKEN_EXPIRED.value()) {
            //token失效需要重新登录
            SESSION.getInstance().clear();
            TradeCore.getInstance().userLogin();
        }
        return code;
    }

    public String getErrorDesc() {
        mResponse = security.getResponse();
        String errorCode = mResponse.header("X-CAFAM-ErrorDesc");
        if(errorCode != null){
            // Uri.decode turns %XX escapes into characters but leaves '+' alone, so pluses become
            // spaces first; for example, Bad+input%21 becomes Bad input!.
            errorCode = errorCode.replace("+"," ");
            return  Uri.decode(errorCode);
        }else{
            return "";
        }
    }

    /**
     * Works like getErrorCode on the file header, but with no OK or token handling.
     */
    public int getFileErrorCode(){
        mResponse = security.getResponse();
        String errorCode = mResponse.header("X-FILE-ErrorCode");
        if (errorCode == null || errorCode.equals("")) {
            return -1;
        }
        int code = Integer.valueOf(errorCode);
        return code;
    }
    /**
     * Returns null for null input, and the unchanged object when 'data' is absent or the decrypted
     * text is not valid JSON.
     */
    public JSONObject decryptData(JSONObject object){
        if(object == null)return null;
        String decryptedJson = null;
        try {
            decryptedJson = XXTEA.decryptBase64StringToString(object.getString("data"), "XXTEA_KEY_PLACEHOLDER");
            //把null值替换成空字符串
            decryptedJson = replaceNullLiterals(decryptedJson);
            // Replaces the whole object, so any fields outside 'data' are dropped.
            object = new JSONObject(decryptedJson);
        }catch(JSONException e){
            e.printStackTrace();

        }
       return object;
    }

    /**
     * Scans once and tracks whether it is inside a string literal, rewriting each bare null token
     * as an empty string: {"a":null,"b":"null"} becomes {"a":"","b":"null"}.
     */
    private static String replaceNullLiterals(String json) {
        StringBuilder sb = new StringBuilder(json.length());
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                sb.append(c);
                // Copies an escaped character along with its backslash, so an escaped quote inside
                // a string does not end it.
                if (c == '\\' && i + 1 < json.length()) {
                    sb.append(json.charAt(++i));
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
                sb.append(c);
            } else if (json.startsWith("null", i)) {
                sb.append("\"\"");
                // Skips the remaining three letters of null; the loop's own increment moves past
                // the fourth.
                i += 3;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Callable from any thread, because the toast is posted to the main looper.
     */
    public void showToast(final String message) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the posted task runs; a null or empty message shows nothing.
                if (!TextUtils.isEmpty(message))
                    ToastUtil.toastShow(mContext, message);
            }
        });
    }

    /**
     * contains compares with equals, so a listener already registered is ignored rather than added
     * twice.
     */
    public void addResponseListener(BusinessResponse businessResponse) {
        if (!businessResponseArrayList.contains(businessResponse))
            businessResponseArrayList.add(businessResponse);
    }

}
