/*
 * Holds the response for an Alipay payment, an order string and an html flag, and converts it to
 * and from JSON.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PAYMENT_ALIPAY implements Serializable {
    /**
     * 字符串
     */
    public String order_string;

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

        order_string = json.optString("order_string");
        // Per the field comment, an html value of 1 selects h5 payment and 0 the older flow; a
        // missing key reads as 0, the same as the older flow.
        html = json.optInt("html");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("order_string", order_string);

        json.put("html", html);

        return json;
    }
}
