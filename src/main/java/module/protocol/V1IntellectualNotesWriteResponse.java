/*
 * Wraps the note returned after a write, delegating its fields to INTELLECTUAL_NOTES in both
 * directions.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智库笔记添加/编辑
 */
public class V1IntellectualNotesWriteResponse implements Serializable {

    /**
     * 笔记详情
     */
    public INTELLECTUAL_NOTES notes;

    public void fromJson(JSONObject jsonObj) throws JSONException {
        if (null == jsonObj) {
            return;
        }
        JSONArray tmpJsonArr = new JSONArray();
        // notes is always replaced by a new object, even when the reply has no notes key; that
        // case passes null to the nested fromJson.
        INTELLECTUAL_NOTES tmpNotes = new INTELLECTUAL_NOTES();
        tmpNotes.fromJson(jsonObj.optJSONObject("notes"));
        notes = tmpNotes;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        JSONArray tmpJsonArr = new JSONArray();
        // The notes key is only written when the field has been set.
        if (null != notes) {
            jsonObj.put("notes", notes.toJson());
        }
        return jsonObj;
    }
}
