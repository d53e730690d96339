/*
 * Holds the upload reply, a link string and an error code, and converts both to and from an
 * org.json object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoUploadResponse implements Serializable {

    public String file; //链接地址
    public int error_code; // 错误码


    /**
     * An absent error_code reads as 0 and an absent file as an empty string, so a missing code
     * looks the same as an explicit 0.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        file = jsonObject.optString("file");
        error_code = jsonObject.optInt("error_code");

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("file", file);
        jsonObject.put("error_code", error_code);

        return jsonObject;
    }
}
