/*
 * Holds one invoice type: id, name and integer tax. fromJson reads them from matching keys and
 * toJson writes them back.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class INVOICE_TYPE implements Serializable {
    public String id;

    public String name;

    public int tax;

    public void fromJson(JSONObject json) throws JSONException {
        if(json == null) {
            return;
        }
        JSONArray jsonArray;
        jsonArray = new JSONArray();
        id = json.optString("id");
        name = json.optString("name");
        // optInt gives 0 when the key is absent and truncates a fractional number, so 6.5 becomes
        // 6.
        tax = json.optInt("tax");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray;

        jsonArray = new JSONArray();
        {
            json.put("id", id);

            json.put("name", name);

            json.put("tax", tax);

        }
        return json;
    }
}
