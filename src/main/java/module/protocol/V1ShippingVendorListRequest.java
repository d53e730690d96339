/*
 * Holds the product list and address sent for a shipping-vendor lookup and maps them to and from
 * org.json objects. fromJson reads the "products" and "address" keys, and toJson writes the same
 * two keys back.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1ShippingVendorListRequest implements Serializable {
    public ArrayList<SHIPPING_PRODUCT> products = new ArrayList<>();
    public String address;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null) return;

        JSONArray jsonArray = new JSONArray();
        // A missing or non-array "products" value gives null, which leaves the list unchanged.
        // Parsed entries are appended to whatever the list already holds.
        jsonArray = jsonObject.optJSONArray("products");
        if(jsonArray != null) {
            for(int i=0; i<jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                SHIPPING_PRODUCT product = new SHIPPING_PRODUCT();
                product.fromJson(obj);
                products.add(product);
            }
        }

		// An absent "address" becomes an empty string.
		address = jsonObject.optString("address");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonArray = new JSONArray();
        for(int i=0; i<products.size(); i++) {
            jsonArray.put(products.get(i).toJson());
        }
        jsonObject.put("products", jsonArray);

        jsonObject.put("address", address);

        return jsonObject;
    }
}
