/*
 * The collection reply carries no fields here. fromJson returns at once on null and otherwise
 * reads nothing, and toJson always returns a new empty object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏/取消收藏智库
 */
public class V1IntellectualCollectionResponse implements Serializable {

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
