/*
 * Describes a product attribute by a string id, a name and a boolean multi-select flag, and
 * converts it to and from JSON.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PRODUCT_ATTRIBUTE implements Serializable {
    /**
     * 属性ID
     */
    public String id;

    /**
     * 属性名
     */
    public String attr_name;

    /**
     * 是否多选
     */
    public boolean is_multiselect;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        id = json.optString("id");
        attr_name = json.optString("attr_name");
        // optBoolean returns false when the key is missing; the strings "true" and "false" are
        // also accepted in any case, but a numeric 1 is not read as true.
        is_multiselect = json.optBoolean("is_multiselect");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("id", id);

        json.put("attr_name", attr_name);

        json.put("is_multiselect", is_multiselect);

        return json;
    }
}
