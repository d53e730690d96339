/*
 * Parses the detail reply into four parts: the intellectual itself, related articles, the user's
 * note and related videos. Each nested value is handed to its type's own fromJson. fromJson reads
 * them in that order, sharing one temporary array and object across both loops, and toJson writes
 * the same keys back.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智库详情
 */
public class V1IntellectualViewGetResponse implements Serializable {

    /**
     * 智库详情
     */
    public INTELLECTUAL intellectual;

    /**
     * 相关文章
     */
    public ArrayList<GALLERY_ARTICLE> reads = new ArrayList<>();

    /**
     * 笔记详情
     */
    public INTELLECTUAL_NOTES notes;

    /**
     * 相关视频
     */
    public ArrayList<INTELLECTUAL> video = new ArrayList<>();

    public void fromJson(JSONObject jsonObj) throws JSONException {
        if (null == jsonObj) {
            return;
        }
        JSONObject tmpJsonObject = null;
        JSONArray tmpJsonArr = new JSONArray();
        // intellectual is always replaced by a fresh object, even if the key is missing; then null
        // reaches its fromJson.
        INTELLECTUAL tmpIntellectual = new INTELLECTUAL();
        tmpIntellectual.fromJson(jsonObj.optJSONObject("intellectual"));
        intellectual = tmpIntellectual;
        // optJSONArray returns null for a missing or non-array value, and the loop is skipped.
        tmpJsonArr = jsonObj.optJSONArray("reads");
        if (null != tmpJsonArr) {
            for (int i = 0; i < tmpJsonArr.length(); i++) {
                // A non-object element makes getJSONObject throw, which aborts the whole parse;
                // the notes and video lists are then never read.
                tmpJsonObject = tmpJsonArr.getJSONObject(i);
                GALLERY_ARTICLE obj = new GALLERY_ARTICLE();
                obj.fromJson(tmpJsonObject);
                // reads is appended to and never cleared, so a second fromJson call doubles the
                // entries.
                reads.add(obj);
            }
        }
        // As with intellectual, a new notes object is set even when the reply has none.
        INTELLECTUAL_NOTES tmpNotes = new INTELLECTUAL_NOTES();
        tmpNotes.fromJson(jsonObj.optJSONObject("notes"));
        notes = tmpNotes;
        // tmpJsonArr is reused here, so its value from the reads step is overwritten.
        tmpJsonArr = jsonObj.optJSONArray("video");
        if (null != tmpJsonArr) {
            for (int i = 0; i < tmpJsonArr.length(); i++) {
                tmpJsonObject = tmpJsonArr.getJSONObject(i);
                INTELLECTUAL obj = new INTELLECTUAL();
                obj.fromJson(tmpJsonObject);
                // Video entries are parsed as INTELLECTUAL, the same type as the main item, and
                // are appended like reads.
                video.add(obj);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        JSONArray tmpJsonArr = new JSONArray();
        // Single objects are only written when set, so null fields leave their keys out.
        if (null != intellectual) {
            jsonObj.put("intellectual", intellectual.toJson());
        }
        // A new array is needed here because the first one is replaced before any use.
        tmpJsonArr = new JSONArray();
        for (int i = 0; i < reads.size(); i++) {
            tmpJsonArr.put(reads.get(i).toJson());
        }
        // reads is always written, as an empty array when there are none.
        jsonObj.put("reads", tmpJsonArr);
        if (null != notes) {
            jsonObj.put("notes", notes.toJson());
        }
        // A separate array is built for videos so their entries do not mix with reads.
        tmpJsonArr = new JSONArray();
        for (int i = 0; i < video.size(); i++) {
            tmpJsonArr.put(video.get(i).toJson());
        }
        // video is always written, even when empty.
        jsonObj.put("video", tmpJsonArr);
        return jsonObj;
    }
}
