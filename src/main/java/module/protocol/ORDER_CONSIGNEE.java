/*
 * Holds an order's delivery contact: name, mobile, tel, zip code, regions and address. fromJson
 * reads each from its key, and toJson writes them back under the same keys. ORDER builds one of
 * these from its "consignee" object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_CONSIGNEE implements Serializable {
    public String name;

    public String mobile;

    public String tel;

    public String zip_code;

    public String regions;

    public String address;

    public void fromJson(JSONObject json) throws JSONException {
        if(json == null) {
            return;
        }
        JSONArray jsonArray;
        jsonArray = new JSONArray();
        // All six fields are strings, read with optString, so an absent key gives an empty string
        // rather than null.
        name = json.optString("name");
        mobile = json.optString("mobile");
        tel = json.optString("tel");
        zip_code = json.optString("zip_code");
        regions = json.optString("regions");
        address = json.optString("address");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray;

        jsonArray = new JSONArray();
        {
            // Before any parse these fields are null, and org.json's put with a null value leaves
            // the key out of the output.
            json.put("name", name);

            json.put("mobile", mobile);

            json.put("tel", tel);

            json.put("zip_code", zip_code);

            json.put("regions", regions);

            json.put("address", address);

        }
        return json;
    }
}
