/*
 * Holds a payment URL and an html flag for this payment channel and converts them to and from JSON
 * under the keys url and html.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PAYMENT_TEEGON implements Serializable {
    /**
     * 地址
     */
    public String url;

    /**
     * 1 使用h5支付，0使用老版支付
     */
    public int html;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        url = json.optString("url");
        // A missing html key reads as 0, which the field comment assigns to the older payment
        // flow; a missing url reads as an empty string.
        html = json.optInt("html");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("url", url);

        json.put("html", html);

        return json;
    }
}
