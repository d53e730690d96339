/*
 * Represents a gallery entry with its text, optional rich content, cover image and two integer
 * timestamps, and converts it to and from JSON using the field names as keys. The cover is parsed
 * and built by PHOTO, nested under photo.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GALLERY implements Serializable {

    /** 数字馆ID */
    public int gallery_id;

    /** 数字馆标题 */
    public String title;

    /** 数字馆描述 */
    public String desc;

    /** 富媒体文本-只在查询单个数字馆实体时使用 */
    public String content;

    /** 数字馆封面图片 */
    public PHOTO photo;

    /** 数字馆创建时间，时间戳 */
    public int created_at;

    /** 数字馆最后更新时间，时间戳 */
    public int updated_at;

    /**
     * 读取Json数据对象
     * @param objectJson Json对象
     * @throws JSONException
     */
    public void fromJson(JSONObject objectJson) throws JSONException {
        if (objectJson == null) {
            return;
        }

        JSONArray jsonArray;
        jsonArray = new JSONArray();

        // optInt yields 0 for a missing or non-numeric value, and optString yields an empty
        // string.
        gallery_id = objectJson.optInt("gallery_id");
        title = objectJson.optString("title");
        desc = objectJson.optString("desc");
        content = objectJson.optString("content");

        // A new PHOTO replaces the old one even if the key is absent, and then receives null from
        // optJSONObject.
        PHOTO photo = new PHOTO();
        photo.fromJson(objectJson.optJSONObject("photo"));
        this.photo = photo;

        created_at = objectJson.optInt("created_at");
        updated_at = objectJson.optInt("updated_at");
    }

    /**
     * 生成Json数据对象
     * @return Json对象
     * @throws JSONException 
     */
    public JSONObject toJson() throws JSONException {
        JSONObject objectJson = new JSONObject();
        JSONArray jsonArray;
        jsonArray = new JSONArray();

        objectJson.put("gallery_id", gallery_id);
        objectJson.put("title", title);
        objectJson.put("desc", desc);
        objectJson.put("content", content);
        // Skipping a null photo avoids a NullPointerException and leaves the key out.
        if (photo != null) {
            objectJson.put("photo", photo.toJson());
        }
        objectJson.put("created_at", created_at);
        objectJson.put("updated_at", updated_at);

        return objectJson;
    }
}
