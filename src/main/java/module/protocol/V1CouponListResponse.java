/*
 * Parses the coupon list reply into a paging block plus COUPON items and serialises them back to
 * the same layout.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CouponListResponse implements Serializable {
    public PAGED paged;
    public ArrayList<COUPON> coupons = new ArrayList<>();

    public V1CouponListResponse() {
    }

    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array;
        array = new JSONArray();
        PAGED pagedItem = new PAGED();
        // paged always receives a new PAGED, even when the key is missing and optJSONObject passes
        // null.
        pagedItem.fromJson(root.optJSONObject("paged"));
        paged = pagedItem;
        // Parsed items are appended to whatever the list already holds; fromJson never clears it.
        array = root.optJSONArray("coupons");
        if (array != null) {
            for (int index = 0; index < array.length(); index++) {
                // A non-object element makes getJSONObject throw JSONException.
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
        // coupons is written even when the list is empty, giving [].
        root.put("coupons", array);
        return root;
    }

}
