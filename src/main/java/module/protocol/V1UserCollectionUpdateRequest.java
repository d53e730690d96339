/*
 * Holds the type, ids string and all_selected value for a collection update and converts them to
 * and from JSON using the same key names.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserCollectionUpdateRequest implements Serializable {
    public int type;
    public String ids;
    public int all_selected;


    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null) return;

        JSONArray jsonArray = new JSONArray();
        type = jsonObject.optInt("type");
        // ids stays a single string as sent. A missing key gives an empty string, and missing ints
        // give 0.
        ids = jsonObject.optString("ids");
        all_selected = jsonObject.optInt("all_selected");

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("type", type);
        jsonObject.put("ids", ids);
        jsonObject.put("all_selected", all_selected);

        return jsonObject;
    }
}
