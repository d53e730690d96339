/*
 * Holds a gallery article as returned by the server, including a link or plain-text body, display
 * and favourite flags, timestamps and a PHOTO cover, and maps it to and from JSON using the field
 * names as keys. A separate isCheck flag lives only in memory and is not part of either JSON
 * direction.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GALLERY_ARTICLE implements Serializable {

    /** 文章ID */
    public int article_id;

    /** 文章标题 */
    public String title;

    /** 文章预览 */
    public String content;

    /** 是否有链接 1-有 0-无 */
    public int is_link;

    /** 如果无链接，纯文本展示在这里 */
    public String plain_text;

    /** 如果有链接，外链地址 */
    public String link;

    /** 0 - 无状态 */
    public int status;

    /** 是否在首页展示 1-展示 0-不展示 */
    public int is_show;

    /** 唯一代码 */
    public String code;

    /** 创建时间 */
    public int created_at;

    /** 更新时间 */
    public int updated_at;

    /** 展期时间 */
    public String exhibition_time;

    /** 标签 */
    public String category_name;

    /** 封面 */
    public PHOTO photo;

    /** 是否收藏 1-收藏 0-不收藏 */
    public int is_collection;

    /**
     * Not read by fromJson or written by toJson, so it starts false on every newly parsed object
     * and is lost in a JSON round trip; Java serialisation does keep it.
     */
    public boolean isCheck;

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean getCheck() {
        return this.isCheck;
    }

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

        // The integer flags such as is_link, is_show and is_collection are documented as 0 or 1
        // and fall back to 0 when missing, since optInt defaults to 0.
        article_id = objectJson.optInt("article_id");
        title = objectJson.optString("title");
        content = objectJson.optString("content");
        is_link = objectJson.optInt("is_link");
        plain_text = objectJson.optString("plain_text");
        link = objectJson.optString("link");
        status = objectJson.optInt("status");
        is_show = objectJson.optInt("is_show");
        code = objectJson.optString("code");
        created_at = objectJson.optInt("created_at");
        updated_at = objectJson.optInt("updated_at");
        exhibition_time = objectJson.optString("exhibition_time");
        category_name = objectJson.optString("category_name");

        // A new PHOTO is assigned whether or not the key exists; it is given null from
        // optJSONObject when the key is absent.
        PHOTO photo = new PHOTO();
        photo.fromJson(objectJson.optJSONObject("photo"));
        this.photo = photo;

        is_collection = objectJson.optInt("is_collection");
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

        objectJson.put("article_id", article_id);
        objectJson.put("title", title);
        objectJson.put("content", content);
        objectJson.put("is_link", is_link);
        objectJson.put("plain_text", plain_text);
        objectJson.put("link", link);
        objectJson.put("status", status);
        objectJson.put("is_show", is_show);
        objectJson.put("code", code);
        objectJson.put("created_at", created_at);
        objectJson.put("updated_at", updated_at);
        objectJson.put("exhibition_time", exhibition_time);
        objectJson.put("category_name", category_name);
        // The null check keeps toJson from failing when photo was never set.
        if (photo != null) {
            objectJson.put("photo", photo.toJson());
        }
        objectJson.put("is_collection", is_collection);

        return objectJson;
    }
}
