/*
 * Carries the single category_id parameter for the category list call and converts it to and from
 * a one-key JSONObject.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 符画分类列表
 */
public class V1GalleryCategoryListRequest implements Serializable {
    public int category_id; //分类id

    /**
     * 从Json格式化数据
     * @param json
     * @throws JSONException
     */
    public void fromJson(JSONObject json) throws JSONException{
        // A null source keeps category_id unchanged.
        if(json == null) {
            return;
        }

        JSONArray jsonArray = new JSONArray();
        // A missing or non-numeric category_id reads as 0.
        category_id = json.optInt("category_id");
    }

    /**
     * 转换成Json格式数据
     * @return
     * @throws JSONException
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // The key is written even when the value is 0, so the output is never an empty object.
        json.put("category_id", category_id);

        return json;
    }
}
