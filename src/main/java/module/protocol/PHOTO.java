/*
 * Describes an image by its original width and height plus thumbnail and large-image strings,
 * converted to and from JSON. ORDER_MESSAGE, PRODUCT_BANNER and PRODUCT nest it and call these two
 * methods.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PHOTO implements Serializable {
    /**
     * 原图(宽度)
     */
    public int width;

    /**
     * 原图(高度)
     */
    public int height;

    /**
     * 缩略图
     */
    public String thumb;

    /**
     * 放大图
     */
    public String large;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        // With null input every field keeps its default: width and height 0, thumb and large null,
        // and toJson then leaves out the two null strings.
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        width = json.optInt("width");
        height = json.optInt("height");
        thumb = json.optString("thumb");
        large = json.optString("large");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("width", width);

        json.put("height", height);

        json.put("thumb", thumb);

        json.put("large", large);

        return json;
    }
}
