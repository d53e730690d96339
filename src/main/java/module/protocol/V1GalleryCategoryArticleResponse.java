/*
 * Parses the reply of the category article call into a paging block and a list of category items
 * under the key "categorys", and writes the same shape back out. Nested objects are filled by
 * their own fromJson and serialized by their own toJson, in list order.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 符画分类列表
 */
public class V1GalleryCategoryArticleResponse implements Serializable {
    public PAGED paged;
    /**
     * Starts empty and only grows; fromJson appends, so parsing twice into one instance leaves the
     * categories of both replies.
     */
    public ArrayList<GALLERY_CATEGORY> categorys = new ArrayList<GALLERY_CATEGORY>(); //分类

    /**
     * 从Json格式化数据
     * @param json
     * @throws JSONException
     */
    public void fromJson(JSONObject json) throws JSONException{
        if(json == null) {
            return;
        }

        JSONArray jsonArray = new JSONArray();
        // When json is non-null, paged is always replaced by a new object, even if "paged" is
        // absent and optJSONObject supplies null to its fromJson.
        PAGED paged = new PAGED();
        paged.fromJson(json.optJSONObject("paged"));
        this.paged = paged;
        jsonArray = json.optJSONArray("categorys");
        if(jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws JSONException when an element is not an object; categories
                // added before that element remain.
                JSONObject jsonItem = jsonArray.getJSONObject(i);
                GALLERY_CATEGORY item = new GALLERY_CATEGORY();
                item.fromJson(jsonItem);
                categorys.add(item);
            }
        }
    }

    /**
     * 转换成Json格式数据
     * @return
     * @throws JSONException
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Left out only when paged is still null, meaning no non-null object was ever parsed.
        if(paged != null) {
            json.put("paged", paged.toJson());
        }
        jsonArray = new JSONArray();
        for (int i = 0; i < categorys.size(); i++) {
            jsonArray.put(categorys.get(i).toJson());
        }
        // Always written, and written as [] when the list is empty.
        json.put("categorys", jsonArray);

        return json;
    }
}
