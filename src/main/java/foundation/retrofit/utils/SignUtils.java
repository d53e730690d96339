/*
 * Computes the same signature header value as SecurityInterceptor for a parameter string, without
 * encrypting or sending anything: pairs are sorted by key, the trailing "&" removed, and the
 * HMAC-SHA256 of timestamp plus pairs is joined to the timestamp by a comma.
 */
package foundation.retrofit.utils;

import foundation.retrofit.utils.xxtea.HmacSHA256;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签名
 */
public class SignUtils {

    /**
     * 生成签名：HMAC-SHA256(时间戳 + 排序后参数) + "," + 时间戳
     *
     * @param buf 请求参数
     */
    public static String sign(StringBuffer buf) {
        StringBuilder builder = sort(buf.toString().trim());
        String Base64Str = "";
        String Sign = "";
        if (builder.length() > 0) {
            // Index of the trailing "&" that sort appends, so "b=2&a=1" is signed as "a=1&b=2".
            int s = builder.lastIndexOf("&");
            Base64Str = builder.substring(0, s);
        }

        // With no parameters Base64Str stays empty and the signed text is the timestamp alone, in
        // seconds.
        String timestamp = "" + (System.currentTimeMillis() / 1000);
        String signStr = timestamp + Base64Str;
        Sign = HmacSHA256.getHmacSHA256(signStr, "YOUR_HMAC_SECRET");
        Sign = Sign + "," + timestamp;

        return Sign;
    }


    /**
     * 排序
     *
     * @param param 排序字符串
     */
    private static StringBuilder sort(final String param) {

        Map<String, Object> map = new HashMap<String, Object>();
        if (param.length() > 0) {
            // Parsing matches the interceptor: a later duplicate key wins and only the text
            // between the first and second "=" becomes the value.
            String[] paramArr = param.split("&");
            for (int x = 0; x < paramArr.length; x++) {
                String[] keyValue = paramArr[x].split("=");
                if (keyValue.length == 1) {
                    map.put(keyValue[0], "");
                } else {
                    map.put(keyValue[0], keyValue[1]);
                }
            }

            List<Map.Entry<String, Object>> entries = new ArrayList<Map.Entry<String, Object>>(map.entrySet());

            // Keys are ordered by String.compareTo, and each entry prints as "key=value" followed
            // by "&".
            Collections.sort(entries, new Comparator<Map.Entry<String, Object>>() {
                @Override
                public int compare(Map.Entry<String, Object> obj1, Map.Entry<String, Object> obj2) {
                    return obj1.getKey().toString().compareTo(obj2.getKey());
                }
            });
            StringBuilder sortStr = new StringBuilder();
            for (int i = 0; i < entries.size(); i++) {
                sortStr.append(entries.get(i).toString() + "&");
            }

            return sortStr;
        }
        // Empty input returns an empty builder, leaving Base64Str empty in sign.
        return new StringBuilder("");
    }
}
