/*
 * Describes an intellectual category: name, subtitle, visibility flag, code and photo. fromJson
 * fills the fields from matching JSON keys, with opt getters supplying 0 or an empty string for
 * missing ones. toJson writes them back under the same keys, including photo only when it is
 * non-null.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class INTELLECTUAL_CATEGORY implements Serializable {
    public int category_id;

    public String category_name;

    public String subtitle;

    public int is_show;

    public String code;

    public PHOTO photo;

    public String created_at;

    public String updated_at;

    public void fromJson(JSONObject json) throws JSONException {
        if(json == null) {
            return;
        }
        JSONArray jsonArray;
        jsonArray = new JSONArray();
        category_id = json.optInt("category_id");
        category_name = json.optString("category_name");
        subtitle = json.optString("subtitle");
        // An absent "is_show" reads as 0, the same value as an explicit 0.
        is_show = json.optInt("is_show");
        code = json.optString("code");

        // A new PHOTO is created even when the key is absent, so photo is non-null after any
        // non-null parse.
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
            json.put("category_id", category_id);

            json.put("category_name", category_name);

            json.put("subtitle", subtitle);

            json.put("is_show", is_show);

            json.put("code", code);

            if(photo != null) {
                json.put("photo", photo.toJson());
            }

            json.put("created_at", created_at);

            json.put("updated_at", updated_at);

        }
        return json;
    }
}
