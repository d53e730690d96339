/*
 * Uploads a JPEG file as a multipart form, together with an encrypted and signed copy of the
 * request parameters, and records the file URL the server returns. uploadFile flattens the request
 * to key=value pairs, sorts them with sortParams, encrypts the result into form field x, and signs
 * the timestamp plus the plaintext with HMAC-SHA256 for a header. It posts through its own
 * OkHttpClient, and OkHttp's callback decrypts the reply and sets mAvatarUrl on error code 0. The
 * caller is notified for every response received, but not when the network call fails.
 */
package module.personal.model;

import android.content.Context;
import android.os.Build;

import app.SESSION;

import bootstrap.appContainer.EnviromentConfig;

import com.syrevel.museum.R;

import foundation.helper.LocaleManger;
import foundation.helper.Utils;
import foundation.model.BaseModel;
import foundation.network.wrapper.HttpApiResponse;
import foundation.retrofit.utils.HttpLoggingInterceptor;
import foundation.retrofit.utils.UserAgent;
import foundation.retrofit.utils.xxtea.HmacSHA256;
import foundation.retrofit.utils.xxtea.XXTEA;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.protocol.PHOTO;
import module.protocol.PhotoUploadApi;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 图片
 */
public class PhotoUploadModel extends BaseModel {

    /**
     * Written only when error_code is 0, on OkHttp's callback thread; read it after the
     * HttpApiResponse callback rather than right after uploadFile returns.
     */
    public String mAvatarUrl;

    private PhotoUploadApi mPhotoUploadApi;
    private PHOTO photo;

    public PhotoUploadModel(Context context) {
        super(context);
    }

    /**
     * Joins entries as key=value separated by '&' and trims the trailing '&'; for example, {b=2,
     * a=1} with isSort gives "a=1&b=2". Without sorting, the order is the map's own iteration
     * order. A null map gives an empty string, and each value must be non-null because toString is
     * called on it.
     */
    public static String getUrlParamsByMap(Map<String, Object> map , boolean isSort) {
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        List<String> keys = new ArrayList<>(map.keySet());
        if (isSort)
            Collections.sort(keys);
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            sb.append(key + "=" + map.get(key).toString());
            sb.append("&");
        }
        String s = sb.toString();
        if (s.endsWith("&")) {
            s = s.substring(0, s.lastIndexOf("&"));
        }
        return s;
    }

    public void uploadFile(HttpApiResponse httpApiResponse,File profile_picture) {
        //上传文件
        mPhotoUploadApi = new PhotoUploadApi();
        Map<String, Object> mQueryParamsMap = new HashMap<String, Object>();
        try {
            JSONObject params = mPhotoUploadApi.request.toJson();
            mQueryParamsMap = Utils.transformJsonToMap(params);
        } catch (Exception e1) {  //NullPointerException or json exception
            e1.printStackTrace();
        }
        mPhotoUploadApi.httpApiResponse = httpApiResponse;
        // sortParams returns the pairs sorted by key with a trailing '&', which the next line cuts
        // off. The request must yield at least one parameter: on an empty string lastIndexOf is -1
        // and substring throws.
        StringBuilder sb = sortParams(getUrlParamsByMap(mQueryParamsMap,false));
        String x = sb.substring(0,sb.lastIndexOf("&"));
        // Whole seconds since the epoch, so 1700000000123 ms becomes "1700000000"; the same string
        // is both the HMAC prefix and the suffix of sign.
        long time = System.currentTimeMillis() / 1000;
        String localStamp = time + "";
        String encryptString = XXTEA.encryptToBase64String(x, "XXTEA_KEY_PLACEHOLDER");
        // The HMAC covers the timestamp followed by the plaintext sorted string, not the encrypted
        // one; for example, "1700000000a=1&b=2" gives sign "<digest>,1700000000".
        String hMACSHA256 = HmacSHA256.getHmacSHA256(localStamp + x, "HMAC_KEY_PLACEHOLDER");
        String sign = hMACSHA256 + "," + localStamp;
        MultipartBody.Builder builder = new MultipartBody.Builder();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // A new client with a logging interceptor is built for each upload, separate from the
        // retrofit instance that the other models use.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(logging).build();

        builder.addFormDataPart("x", encryptString);
        MediaType jpegType = MediaType.parse("image/jpeg");

        // The file is streamed from disk when the call executes, so it must still exist at that
        // point.
        RequestBody requestBody = RequestBody.create(jpegType, profile_picture);
        builder.addFormDataPart("file", profile_picture.getName(), requestBody);
        builder.addFormDataPart("type","3");
        builder.setType(MultipartBody.FORM);

        //strip special characters from the device model before putting it in a header
        String model = android.os.Build.MODEL.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
        RequestBody multipartBody = builder.build();
        // The token and registration ID are read from the session now; OkHttp's header rejects a
        // null value, so both must be set before an upload.
        Request request = new Request.Builder()
                .url(EnviromentConfig.uploadFileUrl())
                .header("X-CAFAM-UserAgent", "Platform/Android" + "," + " Device/" + model + "," + " ScreenWidth/" + UserAgent.getInstance().width + "," + " ScreenHeight/" + UserAgent.getInstance().height)
                .header("X-CAFAM-Authorization", SESSION.getInstance().getToken())
                .header("X-CAFAM-Lang", LocaleManger.getLanguage(mContext))
                .header("X-CAFAM-Ver", UserAgent.getInstance().ver)
                .header("X-CAFAM-Sign", sign)
                .header("X-CAFAM-JGUniqueCode", SESSION.getInstance().getRegistrationID())
                .post(multipartBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure only shows a toast; the caller's HttpApiResponse is never
                // invoked on this path.
                showToast(mContext.getResources().getString(R.string.upload_failure));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's background thread; string() reads the whole body and closes it.
                String json = response.body()
                        .string()
                        .trim();

                try {
                    JSONObject object = new JSONObject(json);

                    JSONObject content = decryptData(object);
                    mPhotoUploadApi.response.fromJson(content);

                    // On a nonzero error_code the previous mAvatarUrl is kept.
                    if(mPhotoUploadApi.response.error_code == 0){
                        mAvatarUrl = mPhotoUploadApi.response.file;
                    }else {
                        showToast(mContext.getResources().getString(R.string.upload_failure));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(mContext.getResources().getString(R.string.upload_failure));
                }
                // Reached after success, after a server error and after a JSON error, so callers
                // must check response.error_code and not assume that mAvatarUrl changed.
                mPhotoUploadApi.httpApiResponse.OnHttpResponse(mPhotoUploadApi);

            }
        });
    }
    /**
     * Splits "k=v&k=v" into a HashMap, sorts the entries by key and rebuilds each one as key=value
     * plus '&'; for example, "b=2&a=1" gives "a=1&b=2&". A pair such as "c=" maps to an empty
     * value, a duplicate key keeps its last value, and empty input returns an empty builder.
     */
    private StringBuilder sortParams(String rawString) {

        Map<String, String> paramMap = new HashMap<String, String>();
        StringBuilder strString = new StringBuilder("");
        //[手动实现集合排序的功能]
        if (rawString.length() > 0) {
            String[] pairs = rawString.split("&");
            for (int i = 0; i < pairs.length; i++) {
                String[] keyValue = pairs[i].split("=");
                if (keyValue.length == 1) {
                    paramMap.put(keyValue[0], "");
                } else {
                    paramMap.put(keyValue[0], keyValue[1]);
                }
            }
            List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>(paramMap.entrySet());
            Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    return o1.getKey().toString().compareTo(o2.getKey());
                }
            });
            for (int k = 0; k < list.size(); k++) {
                // Map.Entry.toString from a HashMap renders as key=value, which restores the
                // original pair format.
                strString.append(list.get(k).toString() + "&");
            }
        }
        return strString;
    }

}
