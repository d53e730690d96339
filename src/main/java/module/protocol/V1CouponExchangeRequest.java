/*
 * Carries the coupon number to exchange and maps it to and from the JSON key coupon_number.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CouponExchangeRequest implements Serializable {
    public String coupon_number;

    public V1CouponExchangeRequest() {
    }

    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array;
        array = new JSONArray();
        // An absent key gives an empty string, not null.
        coupon_number = root.optString("coupon_number");
    }

    public JSONObject toJson() throws JSONException {
        JSONArray array;
        JSONObject root = new JSONObject();
        array = new JSONArray();
        // A null coupon_number is omitted from the output.
        root.put("coupon_number", coupon_number);
        return root;
    }

}
