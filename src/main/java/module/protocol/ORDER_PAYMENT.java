/*
 * Maps the payment method of an order between JSON and three string fields, name, code and desc,
 * using the same key names in both directions.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_PAYMENT implements Serializable {
    /**
     * 名称
     */
    public String name;

    /**
     * 代码
     */
    public String code;

    /**
     * 描述
     */
    public String desc;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        // Each missing key reads as an empty string; toJson drops only fields that are still null,
        // which happens when fromJson was never called or was given null.
        name = json.optString("name");
        code = json.optString("code");
        desc = json.optString("desc");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("name", name);

        json.put("code", code);

        json.put("desc", desc);

        return json;
    }
}
