/*
 * Maps a coupon between an org.json object and public fields, in both directions: fromJson fills
 * name, value, expires and condition from keys of the same names, and toJson writes them back
 * under those keys.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_COUPON implements Serializable {
    /**
     * 名称
     */
    public String name;

    /**
     * 金额
     */
    public int value;

    /**
     * 过期日期
     */
    public String expires;

    /**
     * 使用条件
     */
    public int condition;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        // Missing keys leave defaults instead of failing: optString gives an empty string and
        // optInt gives 0, so a coupon without "value" reads as 0.
        name = json.optString("name");
        value = json.optInt("value");
        expires = json.optString("expires");
        condition = json.optInt("condition");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // A name still null, as on an instance never filled, is left out of the output, because
        // org.json removes a key that is put with null.
        json.put("name", name);

        json.put("value", value);

        json.put("expires", expires);

        json.put("condition", condition);

        return json;
    }
}
