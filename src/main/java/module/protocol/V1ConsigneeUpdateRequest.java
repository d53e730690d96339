/*
 * Carries the eight consignee fields sent by the update call, all as strings, and maps each one
 * both ways to a JSON key of the same name.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1ConsigneeUpdateRequest implements Serializable {
    public String consignee;
    public String name;
    public String mobile;
    public String tel;
    public String zip_code;
    public String region;
    public String address;
    public String identity;

    public V1ConsigneeUpdateRequest() {
    }

    /**
     * A null root returns with every field untouched. Otherwise all eight fields are overwritten,
     * and an absent key gives an empty string through optString.
     */
    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array;
        array = new JSONArray();
        consignee = root.optString("consignee");
        name = root.optString("name");
        mobile = root.optString("mobile");
        tel = root.optString("tel");
        zip_code = root.optString("zip_code");
        region = root.optString("region");
        address = root.optString("address");
        identity = root.optString("identity");
    }

    /**
     * Any field that is still null is left out of the result, since org.json drops a key put with
     * null.
     */
    public JSONObject toJson() throws JSONException {
        JSONArray array;
        JSONObject root = new JSONObject();
        array = new JSONArray();
        root.put("consignee", consignee);
        root.put("name", name);
        root.put("mobile", mobile);
        root.put("tel", tel);
        root.put("zip_code", zip_code);
        root.put("region", region);
        root.put("address", address);
        root.put("identity", identity);
        return root;
    }

}
