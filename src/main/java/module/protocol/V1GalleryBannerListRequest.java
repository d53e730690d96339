/*
 * Holds the page and per_page parameters for the banner list call and maps them to and from a
 * JSONObject, using the same two keys in both directions.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 符画Banner列表
 */
public class V1GalleryBannerListRequest implements Serializable {
    public int page; //page
    public int per_page; //per_page

    /**
     * 从Json格式化数据
     * @param json
     * @throws JSONException
     */
    public void fromJson(JSONObject json) throws JSONException{
        // A null source leaves both fields unchanged.
        if(json == null) {
            return;
        }

        JSONArray jsonArray = new JSONArray();
        // optInt gives 0 for a missing or non-numeric key, so {"page":3} yields page 3 and
        // per_page 0.
        page = json.optInt("page");
        per_page = json.optInt("per_page");
    }

    /**
     * 转换成Json格式数据
     * @return
     * @throws JSONException
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Both keys are always written, even when a value is 0.
        json.put("page", page);
        json.put("per_page", per_page);

        return json;
    }
}
