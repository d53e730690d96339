/*
 * Carries the file string and image type for an upload and converts them to and from an org.json
 * object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUploadRequest implements Serializable {

    public String file; //文件
    public int type; //图片类型

    /**
     * Reads only file. type keeps whatever value it had (0 on a new instance), so a round trip
     * through toJson and then fromJson does not restore it.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        file = jsonObject.optString("file");

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("file", file);
        jsonObject.put("type", type);

        return jsonObject;
    }
}
