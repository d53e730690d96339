/*
 * A single key/value attribute pair for a gallery, mapped to the JSON keys key and value in both
 * directions.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GALLERY_ATTR implements Serializable {

    /** 属性名 */
    public String key;

    /** 属性值 */
    public String value;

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

        // Missing keys become empty strings, so parsed attributes never hold null.
        key = objectJson.optString("key");
        value = objectJson.optString("value");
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

        // Null fields are dropped by put, so an unset attribute serialises without that key.
        objectJson.put("key", key);
        objectJson.put("value", value);

        return objectJson;
    }
}
