/*
 * Converts an order message between JSON and fields: a numeric id, title, content, link, a nested
 * PHOTO and a creation time string. The photo is read and written through PHOTO.fromJson and
 * PHOTO.toJson.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_MESSAGE implements Serializable {
    /**
     * ID
     */
    public int id;

    /**
     * 标题
     */
    public String title;

    /**
     * 内容
     */
    public String content;

    /**
     * 链接
     */
    public String link;

    /**
     * 图片
     */
    public PHOTO photo;

    /**
     * 创建时间
     */
    public String created_at;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        // optInt yields 0 for a missing id, and also for a value that cannot be read as a number.
        id = json.optInt("id");
        title = json.optString("title");
        content = json.optString("content");
        link = json.optString("link");
        JSONObject jsonObject1 = json.optJSONObject("photo");
        // A PHOTO is always created; with no "photo" key, PHOTO.fromJson returns early and leaves
        // width and height at 0 and thumb and large null.
        PHOTO photo = new PHOTO();
        photo.fromJson(jsonObject1);
        this.photo = photo;
        created_at = json.optString("created_at");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("id", id);

        json.put("title", title);

        json.put("content", content);

        json.put("link", link);

        if (photo != null) {
            json.put("photo", photo.toJson());
        }
        json.put("created_at", created_at);

        return json;
    }
}
