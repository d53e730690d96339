/*
 * Holds a rank level's name, description and integer score bounds, and maps them to and from an
 * org.json object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class USER_RANK implements Serializable {
    public String name; // 等级名
    public String desc; //描述
    public int score_min; //最小积分
    public int score_max; // 最大积分


    /**
     * Each bound is read on its own with optInt, and an absent bound becomes 0; nothing compares
     * score_min with score_max.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        name = jsonObject.optString("name");
        desc = jsonObject.optString("desc");
        score_min = jsonObject.optInt("score_min");
        score_max = jsonObject.optInt("score_max");

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("name", name);
        jsonObject.put("desc", desc);
        jsonObject.put("score_min", score_min);
        jsonObject.put("score_max", score_max);

        return jsonObject;
    }
}
