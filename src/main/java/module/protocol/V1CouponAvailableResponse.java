/*
 * Parses the available-coupon reply into a paging block and a list of COUPON items, and rebuilds
 * the same JSON shape from them.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CouponAvailableResponse implements Serializable {
    public PAGED paged;
    public ArrayList<COUPON> coupons = new ArrayList<>();

    public V1CouponAvailableResponse() {
    }

    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array;
        array = new JSONArray();
        PAGED pagedItem = new PAGED();
        pagedItem.fromJson(root.optJSONObject("paged"));
        paged = pagedItem;
        // Items are appended without clearing the list, so calling fromJson twice on one instance
        // keeps both sets.
        array = root.optJSONArray("coupons");
        if (array != null) {
            for (int index = 0; index < array.length(); index++) {
                // getJSONObject throws JSONException on a non-object element, leaving the coupons
                // read before it in the list.
                JSONObject p = array.getJSONObject(index);
                COUPON t = new COUPON();
                t.fromJson(p);
                coupons.add(t);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONArray array;
        JSONObject root = new JSONObject();
        array = new JSONArray();
        if (paged != null) {
            root.put("paged", paged.toJson());
        }
        array = new JSONArray();
        for (int index = 0; index < coupons.size(); index++) {
            array.put(coupons.get(index).toJson());
        }
        // coupons is always written, as [] when the list is empty, while paged is omitted only
        // when null.
        root.put("coupons", array);
        return root;
    }

}
