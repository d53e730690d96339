/*
 * Holds a banner entry, with an integer banner_id, title, content and link strings and a nested
 * PHOTO, and converts it to and from JSON, passing the photo to PHOTO.fromJson and PHOTO.toJson.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PRODUCT_BANNER implements Serializable {
    /**
     * Banner ID
     */
    public int banner_id;

    /**
     * 标题
     */
    public String title;

    /**
     * 图片
     */
    public PHOTO photo;

    /**
     * 内容
     */
    public String content;

    /**
     * 链接
     */
    public String link;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        banner_id = json.optInt("banner_id");
        title = json.optString("title");
        JSONObject jsonObject1 = json.optJSONObject("photo");
        // A PHOTO is created on every read; without a "photo" object it keeps width and height 0
        // and null thumb and large, and toJson still writes it out as {"width":0,"height":0}.
        PHOTO photo = new PHOTO();
        photo.fromJson(jsonObject1);
        this.photo = photo;
        content = json.optString("content");
        link = json.optString("link");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("banner_id", banner_id);

        json.put("title", title);

        // photo is null only on an instance never read with non-null JSON, and then the key is
        // left out.
        if (photo != null) {
            json.put("photo", photo.toJson());
        }
        json.put("content", content);

        json.put("link", link);

        return json;
    }
}
