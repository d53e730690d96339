/*
 * Wraps a single integer price, read from and written to the "price" key.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_CASHGIFT implements Serializable {
    public int price;

    public void fromJson(JSONObject json) throws JSONException {
        if(json == null) {
            return;
        }
        JSONArray jsonArray;
        jsonArray = new JSONArray();
        // optInt gives 0 when "price" is absent and truncates a fractional value, so 9.9 becomes
        // 9.
        price = json.optInt("price");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray;

        jsonArray = new JSONArray();
        {
            json.put("price", price);

        }
        return json;
    }
}
