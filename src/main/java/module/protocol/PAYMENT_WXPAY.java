/*
 * Holds the parameters returned for a WeChat Pay request, namely the app id, merchant id, prepay
 * id, nonce, timestamp, package data and signature, all as strings, and copies them to and from
 * JSON.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PAYMENT_WXPAY implements Serializable {
    /**
     * 公众账号ID
     */
    public String appid;

    /**
     * 商户号
     */
    public String mch_id;

    /**
     * 预支付交易会话ID
     */
    public String prepay_id;

    /**
     * 随机字符串
     */
    public String nonce_str;

    /**
     * 时间戳
     */
    public String timestamp;

    /**
     * 扩展字段
     */
    public String packages;

    /**
     * 签名
     */
    public String sign;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        appid = json.optString("appid");
        mch_id = json.optString("mch_id");
        prepay_id = json.optString("prepay_id");
        nonce_str = json.optString("nonce_str");
        // timestamp is kept as a string, so its digits pass through unchanged instead of being
        // parsed into a number.
        timestamp = json.optString("timestamp");
        // The package data is read from and written to the key "packages", which matches the field
        // name.
        packages = json.optString("packages");
        // sign is copied as is; nothing here computes it or checks it against the other fields.
        sign = json.optString("sign");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("appid", appid);

        json.put("mch_id", mch_id);

        json.put("prepay_id", prepay_id);

        json.put("nonce_str", nonce_str);

        json.put("timestamp", timestamp);

        json.put("packages", packages);

        json.put("sign", sign);

        return json;
    }
}
