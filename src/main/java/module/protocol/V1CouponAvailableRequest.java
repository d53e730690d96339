/*
 * Holds the paging values and the order total sent when asking which coupons are available, and
 * converts them to and from JSON.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CouponAvailableRequest implements Serializable {
    public int page;
    public int per_page;
    public String total_price;

    public V1CouponAvailableRequest() {
    }

    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array;
        array = new JSONArray();
        // optInt yields 0 for a missing or non-numeric value, and an absent total_price becomes an
        // empty string rather than null.
        page = root.optInt("page");
        per_page = root.optInt("per_page");
        total_price = root.optString("total_price");
    }

    public JSONObject toJson() throws JSONException {
        JSONArray array;
        JSONObject root = new JSONObject();
        array = new JSONArray();
        // An unset instance sends page 0 and per_page 0, the int defaults.
        root.put("page", page);
        root.put("per_page", per_page);
        root.put("total_price", total_price);
        return root;
    }

}
