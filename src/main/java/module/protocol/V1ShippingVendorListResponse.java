/*
 * Parses the vendor array from the shipping-vendor list call into SHIPPING_VENDOR objects and can
 * serialize them back under the same "vendors" key.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1ShippingVendorListResponse implements Serializable {
    public ArrayList<SHIPPING_VENDOR> vendors = new ArrayList<>();

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null) return;

        JSONArray jsonArray = new JSONArray();
        // This is null when "vendors" is absent or not an array, which leaves the list as it was.
        // Each element must be a JSON object, or getJSONObject throws JSONException.
        jsonArray = jsonObject.optJSONArray("vendors");
        if(jsonArray != null) {
            for(int i=0; i<jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                SHIPPING_VENDOR vendor = new SHIPPING_VENDOR();
                vendor.fromJson(obj);
                vendors.add(vendor);
            }
        }

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonArray = new JSONArray();
        for(int i=0; i<vendors.size(); i++) {
            jsonArray.put(vendors.get(i).toJson());
        }
        // The key is always written, as an empty array when the list is empty.
        jsonObject.put("vendors", jsonArray);

        return jsonObject;
    }
}
