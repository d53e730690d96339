/*
 * Holds the paging parameters for the update list and converts them to and from a flat JSON
 * object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智库（内参）更新列表
 */
public class V1IntellectualNewListRequest implements Serializable {

    /**
     * 页码
     */
    public int page;

    /**
     * 每页显示记录数
     */
    public int per_page;

    public void fromJson(JSONObject jsonObj) throws JSONException {
        if (null == jsonObj) {
            return;
        }
        JSONArray tmpJsonArr = new JSONArray();
        // optInt returns 0 for a missing or non-numeric key, so both fields default to 0.
        page = jsonObj.optInt("page");
        per_page = jsonObj.optInt("per_page");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        JSONArray tmpJsonArr = new JSONArray();
        // Both keys are always written, so unset values go out as 0.
        jsonObj.put("page", page);
        jsonObj.put("per_page", per_page);
        return jsonObj;
    }
}
