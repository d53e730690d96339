/*
 * Holds a system message and maps it to and from an org.json object, using the same keys in both
 * directions. The message has an id, title, content, link, creation time and a nested PHOTO.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SYSTEM_MESSAGE implements Serializable {
    public int id; //系统消息ID
    public String content; //系统消息内容
    public String link;
    public PHOTO photo;
    public String title;
    public String created_at;

    /**
     * A null argument returns early and leaves every field, including photo, as it was.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        id = jsonObject.optInt("id");
        title = jsonObject.optString("title");
        content = jsonObject.optString("content");
        link = jsonObject.optString("link");
        // Replaces photo with a new PHOTO on every parse, filled from the photo key, which passes
        // null when that key is absent.
        PHOTO photo = new PHOTO();
        photo.fromJson(jsonObject.optJSONObject("photo"));
        this.photo = photo;
        created_at = jsonObject.optString("created_at");

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("id", id);
        jsonObject.put("title", title);
        jsonObject.put("content", content);
        jsonObject.put("link", link);
        // The photo key is left out only when photo is null, which cannot happen after fromJson
        // with a non-null object.
        if (photo != null) {
            JSONObject jsonObjectphoto = photo.toJson();
            jsonObject.put("photo", jsonObjectphoto);
        }
        jsonObject.put("created_at", created_at);

        return jsonObject;
    }
}
