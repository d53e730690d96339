/*
 * Converts a tag's id, name and two timestamp strings between fields and an org.json object,
 * keeping all four as strings.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PRODUCT_TAG implements Serializable {
    public String id;  // 标签ID
    public String name; //标签名字
    public String created_at;
    public String updated_at;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        // The id is read with optString, so a numeric id such as 7 becomes the string "7".
        id = jsonObject.optString("id");
        name = jsonObject.optString("name");
        created_at = jsonObject.optString("created_at");
        updated_at = jsonObject.optString("updated_at");

    }

    /**
     * Writes the same four keys that fromJson reads, so a parsed tag round-trips unchanged.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("id",id);
        jsonObject.put("name",name);
        jsonObject.put("created_at",created_at);
        jsonObject.put("updated_at",updated_at);

        return jsonObject;
    }


}
