/*
 * Converts one extended user field to and from an org.json object. The field has an id, a name, a
 * value, and hidden and required flags.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户扩展字段
 */
public class USER_FIELD implements Serializable {
    public int id; // 字段id
    public String name; //字段名字
    public String value; //字段内容
    public boolean is_hidden; // 是否隐藏
    public boolean is_required; //是否必填


    /**
     * Flags read with optBoolean default to false, so a reply without is_required or is_hidden
     * yields false for that flag.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject==null){
            return;
        }
        JSONArray jsonArray = new JSONArray();

        id = jsonObject.optInt("id");
        name = jsonObject.optString("name");
        value = jsonObject.optString("value");
        is_hidden = jsonObject.optBoolean("is_hidden");
        is_required = jsonObject.optBoolean("is_required");

    }

    /**
     * value is written back as it was read, including an empty string when the key was absent on
     * input.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("id", id);
        jsonObject.put("name", name);
        jsonObject.put("value", value);
        jsonObject.put("is_hidden", is_hidden);
        jsonObject.put("is_required", is_required);

        return jsonObject;
    }
}
