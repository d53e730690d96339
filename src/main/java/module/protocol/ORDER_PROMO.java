/*
 * Holds one named promotion and its price as strings and converts them to and from JSON;
 * ORDER_PRICE builds a list of these from its "promos" array and serializes them back.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_PROMO implements Serializable {
    /**
     * 优惠名字
     */
    public String promo;

    /**
     * 优惠价格
     */
    public String price;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        // Both keys default to empty strings when absent.
        promo = json.optString("promo");
        price = json.optString("price");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("promo", promo);

        json.put("price", price);

        return json;
    }
}
