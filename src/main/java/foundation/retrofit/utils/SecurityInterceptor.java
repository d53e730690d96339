/*
 * Signs and encrypts each outgoing form request and records session data from the reply. intercept
 * reads the body, has sortParams order its key=value pairs, signs the timestamp plus that string
 * with HMAC-SHA256, and swaps the body for a single XXTEA-encrypted field x. It then adds device,
 * token, language, version, signature and registration-ID headers. After the call, a returned
 * authorization token replaces the stored session token, and the response is kept for getResponse.
 * A status other than 200 with no error-code header shows its status message through
 * toastOnMainThread.
 */
package foundation.retrofit.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.SESSION;

import foundation.helper.LocaleManger;
import foundation.helper.ToastUtil;
import foundation.helper.Utils;
import foundation.retrofit.utils.xxtea.HmacSHA256;
import foundation.retrofit.utils.xxtea.XXTEA;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 加密
 */

public class SecurityInterceptor implements Interceptor {
    private Context mContext;
    /**
     * Overwritten by every intercept call, so only the latest response is held.
     */
    private Response mResponse;

    /**
     * 初始化
     *
     * @param context 用于读取语言和显示提示
     */
    public SecurityInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        //model
        String model = Build.MODEL.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
        Request request = chain.request();
        RequestBody body = request.body();
        Buffer buffer = new Buffer();
        // The request must carry a body; its bytes are copied into a buffer and read back line by
        // line, so line breaks are dropped as the lines are joined.
        body.writeTo(buffer);
        StringBuffer buf = new StringBuffer();
        String str = "";
        while ((str = buffer.readUtf8Line()) != null) {
            buf.append(str);
        }

        // Falls back to url-encoded UTF-8 form type when the body declares none; the rebuilt body
        // reuses this type.
        MediaType mediaType = request.body().contentType() == null ? MediaType.parse("application/x-www-form-urlencoded; charset=utf-8") : request.body().contentType();
        StringBuilder builder = sortParams(buf.toString().trim());
        String formBody = "";
        String signHeader = "";
        if (builder.length() > 0) {
            // Drops the trailing "&" that sortParams leaves, so body "b=2&a=1" is signed and
            // encrypted as "a=1&b=2".
            builder.delete(builder.lastIndexOf("&"), builder.length());
            // Unix time in whole seconds; it is sent beside the signature because it is part of
            // the signed text.
            String timestamp = "" + (System.currentTimeMillis() / 1000);
            String signStr = timestamp + builder.toString();
            // The signed text is the timestamp followed directly by the sorted pairs, e.g. T and
            // "a=1&b=2" give "Ta=1&b=2".
            signHeader = HmacSHA256.getHmacSHA256(signStr, "YOUR_HMAC_SECRET");

            // Header value takes the form "<digest>,<timestamp>".
            signHeader = signHeader + "," + timestamp;
            // The plain parameters are not sent: the body becomes one field x holding the XXTEA
            // ciphertext of the sorted string as Base64, passed through EncodeUtils.encode.
            formBody = "x=" + EncodeUtils.encode(XXTEA.encryptToBase64String(builder.toString(), "YOUR_XXTEA_KEY"));
        } else {
            // 请求无参数时只对时间戳签名，请求体置空
            String timestamp = "" + (System.currentTimeMillis() / 1000);
            signHeader = HmacSHA256.getHmacSHA256(timestamp, "YOUR_HMAC_SECRET");

            signHeader = signHeader + "," + timestamp;
        }

        // With no parameters formBody stays "", so an empty body of the same media type is sent
        // under the original method.
        RequestBody requestBody = RequestBody.create(mediaType, formBody);
        // header() replaces any same-named header already on the request; the token sent is
        // whatever SESSION last stored, including one taken from an earlier response below.
        Request newRequest = request.newBuilder()
                .header("X-CAFAM-UserAgent", "Platform/Android, Device/" + model + ", ScreenWidth/" + UserAgent.getInstance().width + ", ScreenHeight/" + UserAgent.getInstance().height)
                .header("X-CAFAM-Authorization", SESSION.getInstance().getToken())
                .header("X-CAFAM-Lang", LocaleManger.getLanguage(this.mContext))
                .header("X-CAFAM-Ver", UserAgent.getInstance().ver)
                .header("X-CAFAM-Sign", signHeader)
                .header("X-CAFAM-JGUniqueCode", SESSION.getInstance().getRegistrationID())
                .method(request.method(), requestBody).build();
        Response response = chain.proceed(newRequest);


        // A non-empty authorization header in the reply replaces the stored token for later
        // requests; an absent or empty header leaves it unchanged.
        String token = response.header("X-CAFAM-Authorization");
        if (!TextUtils.isEmpty(token)) {
            SESSION.getInstance().setToken(token);
        }

        mResponse = response;


        String errorCode = response.header("X-CAFAM-ErrorCode");
        String errorDesc = response.header("X-CAFAM-ErrorDesc");

        // For example a 500 without X-CAFAM-ErrorCode toasts its reason phrase, while any
        // error-code header suppresses the toast.
        if (TextUtils.isEmpty(errorCode) && response.code() != 200) {
            toastOnMainThread(response.message());
        }

        return response;
    }

    /**
     * 最近一次响应
     *
     * @return 结果对象
     */
    public Response getResponse() {
        // Null until the first intercept call has received a response.
        return mResponse;
    }


    /**
     * 按参数名排序，拼接为 key=value& 形式
     *
     * @param param 请求参数字符串
     */
    private StringBuilder sortParams(final String param) {

        // A key seen twice keeps only its last value.
        Map<String, Object> map = new HashMap<String, Object>();
        if (param.length() > 0) {
            String[] paramArr = param.split("&");
            for (int x = 0; x < paramArr.length; x++) {
                // Splits on every "=": "a=" yields an empty value and "a=b=c" keeps only "b";
                // values stay as written in the body.
                String[] keyValue = paramArr[x].split("=");
                if (keyValue.length == 1) {
                    map.put(keyValue[0], "");
                } else {
                    map.put(keyValue[0], keyValue[1]);
                }
            }

            List<Map.Entry<String, Object>> entries = new ArrayList<Map.Entry<String, Object>>(map.entrySet());

            Collections.sort(entries, new Comparator<Map.Entry<String, Object>>() {
                @Override
                public int compare(Map.Entry<String, Object> obj1, Map.Entry<String, Object> obj2) {
                    // String.compareTo compares UTF-16 code units, so "Z" sorts before "a".
                    return obj1.getKey().toString().compareTo(obj2.getKey());
                }
            });
            StringBuilder sortStr = new StringBuilder();
            for (int i = 0; i < entries.size(); i++) {
                // HashMap entries print as key=value, so each pair is appended as "key=value&".
                sortStr.append(entries.get(i).toString() + "&");
            }

            return sortStr;
        }
        // An empty body gives an empty builder, which makes intercept sign the timestamp alone.
        return new StringBuilder("");
    }


    /**
     * 在主线程提示消息
     *
     * @param content 提示内容
     */
    private void toastOnMainThread(final String content) {
        // intercept may run off the main thread; posting to the main looper runs the toast where
        // UI calls are allowed.
        Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastShow(mContext, content);
            }
        });
    }


    private void HeaderError(String errorCode, final String errorDesc) {
        if (Utils.isNum(errorCode)) {
            Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
            mMainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(errorDesc)) {
                            ToastUtil.toastShow(mContext, URLDecoder.decode(errorDesc, "UTF-8"));
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
