/*
 * Carries the target intellectual id and the note text for the write call, mapped to and from a
 * flat JSON object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智库笔记添加/编辑
 */
public class V1IntellectualNotesWriteRequest implements Serializable {

    /**
     * 智库ID
     */
    public int intellectual_id;

    /**
     * 笔记内容
     */
    public String content;

    public void fromJson(JSONObject jsonObj) throws JSONException {
        if (null == jsonObj) {
            return;
        }
        JSONArray tmpJsonArr = new JSONArray();
        // A missing or non-numeric id falls back to 0.
        intellectual_id = jsonObj.optInt("intellectual_id");
        // A missing content key yields an empty string, not null.
        content = jsonObj.optString("content");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        JSONArray tmpJsonArr = new JSONArray();
        jsonObj.put("intellectual_id", intellectual_id);
        // If content is still null, org.json's put drops the key, so the note text is absent
        // rather than sent empty.
        jsonObj.put("content", content);
        return jsonObj;
    }
}
