/*
 * Holds the page, per_page and category_id parameters for the category article call and converts
 * them to and from a flat JSONObject, with the same three keys both ways.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 符画分类列表
 */
public class V1GalleryCategoryArticleRequest implements Serializable {
    public int page; //page
    public int per_page; //per_page
    public int category_id; //category_id

    /**
     * 从Json格式化数据
     * @param json
     * @throws JSONException
     */
    public void fromJson(JSONObject json) throws JSONException{
        // Returns early on null, keeping the current field values.
        if(json == null) {
            return;
        }

        JSONArray jsonArray = new JSONArray();
        // optInt returns 0 for a missing or non-numeric key, so {"category_id":7} gives page 0,
        // per_page 0 and category_id 7.
        page = json.optInt("page");
        per_page = json.optInt("per_page");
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
        // All three keys are written every time, zeros included.
        json.put("page", page);
        json.put("per_page", per_page);
        json.put("category_id", category_id);

        return json;
    }
}
