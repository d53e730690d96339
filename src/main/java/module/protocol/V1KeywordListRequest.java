/*
 * Carries the single type parameter of the keyword list call, mapped to and from one JSON key.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关键词列表
 */
public class V1KeywordListRequest implements Serializable {

    /**
     * 类型
     */
    public int type;

    public void fromJson(JSONObject jsonObj) throws JSONException {
        if (null == jsonObj) {
            return;
        }
        JSONArray tmpJsonArr = new JSONArray();
        // optInt falls back to 0 for a missing or non-numeric key.
        type = jsonObj.optInt("type");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        JSONArray tmpJsonArr = new JSONArray();
        // Always written, so an unset type is sent as 0.
        jsonObj.put("type", type);
        return jsonObj;
    }
}
