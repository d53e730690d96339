/*
 * Reads the article get reply, whose content is a single GALLERY_ARTICLE, and writes it back under
 * the key article.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1GalleryArticleGetResponse implements Serializable {
    public GALLERY_ARTICLE article;

    public V1GalleryArticleGetResponse() {
    }

    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array;
        array = new JSONArray();
        // A new GALLERY_ARTICLE is assigned even when the key is absent, with null handed to its
        // fromJson.
        GALLERY_ARTICLE articleItem = new GALLERY_ARTICLE();
        articleItem.fromJson(root.optJSONObject("article"));
        article = articleItem;
    }

    public JSONObject toJson() throws JSONException {
        JSONArray array;
        JSONObject root = new JSONObject();
        array = new JSONArray();
        // The key is left out only while article is null, which fromJson with a non-null root
        // never leaves.
        if (article != null) {
            root.put("article", article.toJson());
        }
        return root;
    }

}
