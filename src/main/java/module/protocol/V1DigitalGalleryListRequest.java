/*
 * Holds the type filter and paging values for the gallery list call, all ints, and converts them
 * to and from JSON keys of the same names.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1DigitalGalleryListRequest implements Serializable {
    public int type;
    public int page;
    public int per_page;

    public V1DigitalGalleryListRequest() {
    }

    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array;
        array = new JSONArray();
        // Each missing or non-numeric key reads as 0 through optInt.
        type = root.optInt("type");
        page = root.optInt("page");
        per_page = root.optInt("per_page");
    }

    public JSONObject toJson() throws JSONException {
        JSONArray array;
        JSONObject root = new JSONObject();
        array = new JSONArray();
        // Unset values go out as 0.
        root.put("type", type);
        root.put("page", page);
        root.put("per_page", per_page);
        return root;
    }

}
