/*
 * Maps a shipping choice between JSON and five string fields: code, name, desc, price and
 * tracking. Each field uses the same key name when read and written, and none is parsed or
 * checked.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_SHIPPING implements Serializable {
    /**
     * 标识
     */
    public String code;

    /**
     * 名称
     */
    public String name;

    /**
     * 描述
     */
    public String desc;

    /**
     * 运费
     */
    public String price;

    /**
     * 物流跟踪
     */
    public String tracking;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        code = json.optString("code");
        name = json.optString("name");
        desc = json.optString("desc");
        // The shipping price stays text, so callers that add it to other amounts must parse it
        // themselves; a missing price or tracking key reads as an empty string.
        price = json.optString("price");
        tracking = json.optString("tracking");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("code", code);

        json.put("name", name);

        json.put("desc", desc);

        json.put("price", price);

        json.put("tracking", tracking);

        return json;
    }
}
