/*
 * Parses the article list reply into a paging block and a list of article items, and writes them
 * back out under the same keys. fromJson builds each nested object by handing its sub-object to
 * that type's own fromJson, and toJson reverses this through each nested toJson.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 符画文章列表
 */
public class V1GalleryArticleListResponse implements Serializable {
    public PAGED paged;
    /**
     * Starts empty and only grows, because fromJson appends instead of replacing; parsing two
     * replies into one instance keeps the articles of both.
     */
    public ArrayList<GALLERY_ARTICLE> articles = new ArrayList<GALLERY_ARTICLE>(); //文章列表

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
        // When json is non-null a new paged object is always assigned, even if "paged" is absent
        // and optJSONObject hands null to its fromJson.
        PAGED paged = new PAGED();
        paged.fromJson(json.optJSONObject("paged"));
        this.paged = paged;
        jsonArray = json.optJSONArray("articles");
        if(jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws JSONException for an element that is not an object, and
                // articles added before it stay in the list.
                JSONObject jsonItem = jsonArray.getJSONObject(i);
                GALLERY_ARTICLE item = new GALLERY_ARTICLE();
                item.fromJson(jsonItem);
                articles.add(item);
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
        // paged is null only if fromJson never ran with a non-null object, and in that case the
        // key is left out.
        if(paged != null) {
            json.put("paged", paged.toJson());
        }
        jsonArray = new JSONArray();
        for (int i = 0; i < articles.size(); i++) {
            jsonArray.put(articles.get(i).toJson());
        }
        // This key is always written, as [] when the list is empty.
        json.put("articles", jsonArray);

        return json;
    }
}
