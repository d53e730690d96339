/*
 * Holds the list query (category, page number, page size) and maps it to and from a flat JSON
 * object with the same key names.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智库列表
 */
public class V1IntellectualListRequest implements Serializable {

    /**
     * 分类ID
     */
    public int category_id;

    /**
     * 页码
     */
    public int page;

    /**
     * 每页请求数量
     */
    public int per_page;

    public void fromJson(JSONObject jsonObj) throws JSONException {
        if (null == jsonObj) {
            return;
        }
        JSONArray tmpJsonArr = new JSONArray();
        // Each optInt falls back to 0 for a missing or non-numeric key, so a partial object leaves
        // the other fields at 0 rather than failing.
        category_id = jsonObj.optInt("category_id");
        page = jsonObj.optInt("page");
        per_page = jsonObj.optInt("per_page");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        JSONArray tmpJsonArr = new JSONArray();
        // All three keys are written unconditionally, so unset fields are sent as 0.
        jsonObj.put("category_id", category_id);
        jsonObj.put("page", page);
        jsonObj.put("per_page", per_page);
        return jsonObj;
    }
}
