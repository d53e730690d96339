/*
 * Parses one page of the intellectual list: a PAGED block plus an array of INTELLECTUAL items,
 * each parsed by its own fromJson. toJson rebuilds the same shape, and the two methods share only
 * the two fields.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智库列表
 */
public class V1IntellectualListResponse implements Serializable {

    /**
     * 分页
     */
    public PAGED paged;

    /**
     * 智库
     */
    public ArrayList<INTELLECTUAL> intellectuals = new ArrayList<>();

    public void fromJson(JSONObject jsonObj) throws JSONException {
        if (null == jsonObj) {
            return;
        }
        JSONObject tmpJsonObject = null;
        JSONArray tmpJsonArr = new JSONArray();
        // paged is always replaced by a new PAGED, even when the key is absent; in that case the
        // nested fromJson receives null.
        PAGED tmpPaged = new PAGED();
        tmpPaged.fromJson(jsonObj.optJSONObject("paged"));
        paged = tmpPaged;
        // optJSONArray returns null when the key is missing or not an array, and the loop is then
        // skipped.
        tmpJsonArr = jsonObj.optJSONArray("intellectuals");
        if (null != tmpJsonArr) {
            for (int i = 0; i < tmpJsonArr.length(); i++) {
                // getJSONObject throws JSONException on a non-object element, which stops parsing
                // with earlier items already added.
                tmpJsonObject = tmpJsonArr.getJSONObject(i);
                INTELLECTUAL obj = new INTELLECTUAL();
                obj.fromJson(tmpJsonObject);
                // Items are appended, so calling fromJson twice on one instance lists every item
                // twice.
                intellectuals.add(obj);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        JSONArray tmpJsonArr = new JSONArray();
        // paged is omitted from the output when it was never set.
        if (null != paged) {
            jsonObj.put("paged", paged.toJson());
        }
        tmpJsonArr = new JSONArray();
        for (int i = 0; i < intellectuals.size(); i++) {
            tmpJsonArr.put(intellectuals.get(i).toJson());
        }
        // The array key is always written, as an empty array when there are no items.
        jsonObj.put("intellectuals", tmpJsonArr);
        return jsonObj;
    }
}
