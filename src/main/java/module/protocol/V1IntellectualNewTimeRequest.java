/*
 * The update-time request has no parameters: fromJson returns on null and reads nothing, and
 * toJson always returns an empty object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智库（内参）最后更新时间
 */
public class V1IntellectualNewTimeRequest implements Serializable {

    public void fromJson(JSONObject jsonObj) throws JSONException {
        if (null == jsonObj) {
            return;
        }
        JSONArray tmpJsonArr = new JSONArray();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        JSONArray tmpJsonArr = new JSONArray();
        return jsonObj;
    }
}
