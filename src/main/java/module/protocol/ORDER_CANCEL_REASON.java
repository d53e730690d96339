/*
 * Holds one order cancellation reason as an id and name pair, read from a JSONObject by fromJson
 * and written back by toJson.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_CANCEL_REASON implements Serializable {
    public String id;

    public String name;

    public void fromJson(JSONObject json) throws JSONException {
        if(json == null) {
            return;
        }
        JSONArray jsonArray;
        jsonArray = new JSONArray();
        // Both values go through optString, so a numeric id is stored as text and an absent key
        // becomes an empty string.
        id = json.optString("id");
        name = json.optString("name");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray;

        jsonArray = new JSONArray();
        {
            json.put("id", id);

            json.put("name", name);

        }
        return json;
    }
}
