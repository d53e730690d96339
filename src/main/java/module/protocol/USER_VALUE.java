/*
 * Pairs an integer id with a string value and converts them to and from an org.json object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class USER_VALUE implements Serializable {
    public int id;
    public String value;

    /**
     * A null argument leaves both fields as they were. Otherwise a missing id becomes 0 and a
     * missing value an empty string.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject==null){
            return;
        }
        JSONArray jsonArray = new JSONArray();

        id = jsonObject.optInt("id");
        value = jsonObject.optString("value");

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("id", id);
        jsonObject.put("value", value);

        return jsonObject;
    }
}
