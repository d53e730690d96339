/*
 * Carries the single intellectual_id parameter of the collection call, copied into and out of a
 * flat JSON object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏/取消收藏智库
 */
public class V1IntellectualCollectionRequest implements Serializable {

    /**
     * 智库ID
     */
    public int intellectual_id;

    public void fromJson(JSONObject jsonObj) throws JSONException {
        if (null == jsonObj) {
            return;
        }
        JSONArray tmpJsonArr = new JSONArray();
        // optInt yields 0 when the key is missing or not numeric, so an absent id reads as 0.
        intellectual_id = jsonObj.optInt("intellectual_id");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        JSONArray tmpJsonArr = new JSONArray();
        // The id is always written, even when it is still 0.
        jsonObj.put("intellectual_id", intellectual_id);
        return jsonObj;
    }
}
