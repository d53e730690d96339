/*
 * Holds one member right (id, title, subtitle, photo and string timestamps). fromJson fills it
 * from a JSONObject and builds a nested PHOTO, and toJson writes the same keys back. MEMBER uses
 * this class for each element of its "rights" array.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MEMBER_RIGHTS implements Serializable {
    public int id;

    public String title;

    public String subtitle;

    public PHOTO photo;

    public String created_at;

    public String updated_at;

    public void fromJson(JSONObject json) throws JSONException {
        if(json == null) {
            return;
        }
        JSONArray jsonArray;
        jsonArray = new JSONArray();
        id = json.optInt("id");
        title = json.optString("title");
        subtitle = json.optString("subtitle");

        // A new PHOTO is assigned on every non-null parse, even if "photo" is absent, so toJson
        // then includes a photo key.
        PHOTO photo;
        photo = new PHOTO();
        photo.fromJson(json.optJSONObject("photo"));
        this.photo = photo;
        created_at = json.optString("created_at");
        updated_at = json.optString("updated_at");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray;

        jsonArray = new JSONArray();
        {
            json.put("id", id);

            json.put("title", title);

            json.put("subtitle", subtitle);

            if(photo != null) {
                json.put("photo", photo.toJson());
            }

            json.put("created_at", created_at);

            json.put("updated_at", updated_at);

        }
        return json;
    }
}
