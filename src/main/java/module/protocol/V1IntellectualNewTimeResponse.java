/*
 * Holds the last update time string from the reply and converts it to and from JSON.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智库（内参）最后更新时间
 */
public class V1IntellectualNewTimeResponse implements Serializable {

    /**
     * 最后更新时间
     */
    public String update_time;

    public void fromJson(JSONObject jsonObj) throws JSONException {
        if (null == jsonObj) {
            return;
        }
        JSONArray tmpJsonArr = new JSONArray();
        // optString gives an empty string rather than null when the key is absent, so after
        // parsing the field is never null.
        update_time = jsonObj.optString("update_time");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        JSONArray tmpJsonArr = new JSONArray();
        // org.json's put removes the key when the value is null, so an update_time that was never
        // set is left out.
        jsonObj.put("update_time", update_time);
        return jsonObj;
    }
}
