/*
 * Carries the gallery_id parameter for the detail call and converts it to and from a one-key
 * JSONObject.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 符画详情
 */
public class V1GalleryGetRequest implements Serializable {
    public int gallery_id; //符画Id

    /**
     * 从Json格式化数据
     * @param json
     * @throws JSONException
     */
    public void fromJson(JSONObject json) throws JSONException{
        // A null source leaves gallery_id unchanged.
        if(json == null) {
            return;
        }

        JSONArray jsonArray = new JSONArray();
        // optInt yields 0 when gallery_id is missing or not numeric.
        gallery_id = json.optInt("gallery_id");
    }

    /**
     * 转换成Json格式数据
     * @return
     * @throws JSONException
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Written even when 0, so the key is always present.
        json.put("gallery_id", gallery_id);

        return json;
    }
}
