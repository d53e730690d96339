/*
 * Holds a discounted price with its start and end dates, all as strings, and converts them to and
 * from JSON under price, start_at and end_at.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PRODUCT_DICOUNT implements Serializable {
    /**
     * 价格
     */
    public String price;

    /**
     * 开始日期
     */
    public String start_at;

    /**
     * 结束日期
     */
    public String end_at;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        // The dates are neither parsed nor compared, so nothing here makes start_at come before
        // end_at; a missing key reads as an empty string.
        price = json.optString("price");
        start_at = json.optString("start_at");
        end_at = json.optString("end_at");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("price", price);

        json.put("start_at", start_at);

        json.put("end_at", end_at);

        return json;
    }
}
