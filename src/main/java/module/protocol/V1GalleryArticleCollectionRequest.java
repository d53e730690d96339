/*
 * Carries the article_id for the collection call and copies it to and from JSON under the same
 * key.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1GalleryArticleCollectionRequest implements Serializable {
    public int article_id;

    public V1GalleryArticleCollectionRequest() {
    }

    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array;
        array = new JSONArray();
        // optInt gives 0 when the key is missing or not numeric.
        article_id = root.optInt("article_id");
    }

    public JSONObject toJson() throws JSONException {
        JSONArray array;
        JSONObject root = new JSONObject();
        array = new JSONArray();
        // An unset id is sent as 0.
        root.put("article_id", article_id);
        return root;
    }

}
