/*
 * Parses the detail reply into one gallery object by handing its "gallery" sub-object to that
 * type's fromJson, and writes it back under the same key.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 符画详情
 */
public class V1GalleryGetResponse implements Serializable {
    public GALLERY gallery; //符画详情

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
        // Assigned whenever json is non-null, even if "gallery" is absent and its fromJson is
        // handed null by optJSONObject.
        GALLERY gallery = new GALLERY();
        gallery.fromJson(json.optJSONObject("gallery"));
        this.gallery = gallery;
    }

    /**
     * 转换成Json格式数据
     * @return
     * @throws JSONException
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // gallery is null only if no non-null object was ever parsed, and then the output is an
        // empty object.
        if(gallery != null) {
            json.put("gallery", gallery.toJson());
        }

        return json;
    }
}
