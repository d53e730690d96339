/*
 * Parses the category list reply into a paging block, a list of categories and one separate
 * category object, and writes all three back out. Each nested object is filled by its own fromJson
 * and serialized by its own toJson. The list and the single category are read from the distinct
 * keys "categorys" and "category".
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
public class V1GalleryCategoryListResponse implements Serializable {
    public PAGED paged;
    /**
     * Starts empty; fromJson appends without clearing, so repeated parsing into one instance
     * accumulates categories.
     */
    public ArrayList<GALLERY_CATEGORY> categorys = new ArrayList<GALLERY_CATEGORY>(); //分类
    /**
     * Held apart from the list and read from its own "category" key.
     */
    public GALLERY_CATEGORY category; //分类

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
        // For any non-null json a new paged object is always assigned, even when "paged" is
        // missing and its fromJson receives null.
        PAGED paged = new PAGED();
        paged.fromJson(json.optJSONObject("paged"));
        this.paged = paged;
        jsonArray = json.optJSONArray("categorys");
        if(jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // A non-object element makes getJSONObject throw JSONException; that stops parsing
                // before category is assigned, while the categories already added remain.
                JSONObject jsonItem = jsonArray.getJSONObject(i);
                GALLERY_CATEGORY item = new GALLERY_CATEGORY();
                item.fromJson(jsonItem);
                categorys.add(item);
            }
        }
        // Assigned a new object whenever json is non-null, even if "category" is absent and
        // optJSONObject passes null to its fromJson.
        GALLERY_CATEGORY category = new GALLERY_CATEGORY();
        category.fromJson(json.optJSONObject("category"));
        this.category = category;
    }

    /**
     * 转换成Json格式数据
     * @return
     * @throws JSONException
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Omitted only when no non-null object was ever parsed.
        if(paged != null) {
            json.put("paged", paged.toJson());
        }
        jsonArray = new JSONArray();
        for (int i = 0; i < categorys.size(); i++) {
            jsonArray.put(categorys.get(i).toJson());
        }
        json.put("categorys", jsonArray);
        // Like paged, it is null only before a successful parse of a non-null object, and only
        // then is the key left out.
        if(category != null) {
            json.put("category", category.toJson());
        }

        return json;
    }
}
