/*
 * Holds the paging and type values for a user-collection query and maps them to and from JSON with
 * the same key names.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserCollectionRequest implements Serializable {
    public int page;
    public int per_page;
    public int type;


    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null) return;

        JSONArray jsonArray = new JSONArray();
        // optInt yields 0 for any key that is missing or not convertible to a number, so a partial
        // input leaves those fields at 0.
        page = jsonObject.optInt("page");
        per_page = jsonObject.optInt("per_page");
        type = jsonObject.optInt("type");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("page", page);
        jsonObject.put("per_page", per_page);
        jsonObject.put("type", type);

        return jsonObject;
    }
}
