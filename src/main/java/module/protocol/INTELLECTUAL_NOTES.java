/*
 * Represents a user's note tied to an intellectual item, linked by user_id and intellectual_id,
 * with its own title, content, photo and play data. fromJson copies matching keys into the fields
 * and builds a PHOTO from the nested object. toJson writes the same keys back, skipping photo only
 * if it is null. isCheck is in-memory selection state outside the JSON mapping.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class INTELLECTUAL_NOTES implements Serializable {
    /**
     * Not serialized: toJson omits it and fromJson leaves it alone, so it keeps whatever setCheck
     * last set, false by default.
     */
    public boolean isCheck;
    public int id;

    public int user_id;

    public int intellectual_id;

    public String content;

    public String title;

    public PHOTO photo;

    public int play_amount;

    public String duration_of_play;

    public String created_at;

    public String updated_at;

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean getCheck() {
        return this.isCheck;
    }

    public void fromJson(JSONObject json) throws JSONException {
        if(json == null) {
            return;
        }
        JSONArray jsonArray;
        jsonArray = new JSONArray();
        id = json.optInt("id");
        user_id = json.optInt("user_id");
        intellectual_id = json.optInt("intellectual_id");
        content = json.optString("content");
        title = json.optString("title");

        // Assigned a new PHOTO on every non-null parse, whether or not "photo" is present.
        PHOTO photo;
        photo = new PHOTO();
        photo.fromJson(json.optJSONObject("photo"));
        this.photo = photo;
        play_amount = json.optInt("play_amount");
        duration_of_play = json.optString("duration_of_play");
        created_at = json.optString("created_at");
        updated_at = json.optString("updated_at");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray;

        jsonArray = new JSONArray();
        {
            json.put("id", id);

            json.put("user_id", user_id);

            json.put("intellectual_id", intellectual_id);

            json.put("content", content);

            json.put("title", title);

            if(photo != null) {
                json.put("photo", photo.toJson());
            }

            json.put("play_amount", play_amount);

            json.put("duration_of_play", duration_of_play);

            // If fromJson never ran, these string fields are null, and org.json's put with a null
            // value drops the key instead of writing it.
            json.put("created_at", created_at);

            json.put("updated_at", updated_at);

        }
        return json;
    }
}
