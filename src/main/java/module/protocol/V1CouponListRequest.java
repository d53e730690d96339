/*
 * Holds the paging values and the status filter for the coupon list call, all ints, and maps them
 * to and from JSON keys of the same names.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CouponListRequest implements Serializable {
    public int page;
    public int per_page;
    public int status;

    public V1CouponListRequest() {
    }

    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array;
        array = new JSONArray();
        // optInt gives 0 for any missing or non-numeric key.
        page = root.optInt("page");
        per_page = root.optInt("per_page");
        status = root.optInt("status");
    }

    public JSONObject toJson() throws JSONException {
        JSONArray array;
        JSONObject root = new JSONObject();
        array = new JSONArray();
        // Unset fields are sent as 0, the int default.
        root.put("page", page);
        root.put("per_page", per_page);
        root.put("status", status);
        return root;
    }

}
