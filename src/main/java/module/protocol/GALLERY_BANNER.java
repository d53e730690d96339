/*
 * Holds a carousel banner's image, text, target link and ordering data and converts it to and from
 * a flat JSON object using the field names as keys, with the image nested as a PHOTO object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GALLERY_BANNER implements Serializable {

    /** 轮播图ID */
    public int banner_id;

    /** 轮播图图片 */
    public PHOTO photo;

    /** 轮播图标题 */
    public String title;

    /** 轮播图描述 */
    public String content;

    /** 轮播图跳转地址 */
    public String link;

    /** 轮播图状态 */
    public int status;

    /** 轮播图排序 */
    public int sort;

    /** 轮播图类型，1-首页，2-数字馆 */
    public int type;

    /** 轮播图创建时间， */
    public int created_at;

    /** 轮播图最后更新时间， */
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

        banner_id = objectJson.optInt("banner_id");

        // The PHOTO is built before the later fields are read, so if its parsing throws, title
        // through updated_at keep their old values; an absent key passes null to it.
        PHOTO photo = new PHOTO();
        photo.fromJson(objectJson.optJSONObject("photo"));
        this.photo = photo;

        title = objectJson.optString("title");
        content = objectJson.optString("content");
        link = objectJson.optString("link");
        // status, sort and type default to 0 when missing; type is documented as 1 for the home
        // page and 2 for the gallery, so 0 matches neither.
        status = objectJson.optInt("status");
        sort = objectJson.optInt("sort");
        type = objectJson.optInt("type");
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

        objectJson.put("banner_id", banner_id);
        // A null photo is skipped so the remaining fields are still written.
        if (photo != null) {
            objectJson.put("photo", photo.toJson());
        }
        objectJson.put("title", title);
        objectJson.put("content", content);
        objectJson.put("link", link);
        objectJson.put("status", status);
        objectJson.put("sort", sort);
        objectJson.put("type", type);
        // Timestamps go out as plain ints, the same form optInt reads them in.
        objectJson.put("created_at", created_at);
        objectJson.put("updated_at", updated_at);

        return objectJson;
    }
}
