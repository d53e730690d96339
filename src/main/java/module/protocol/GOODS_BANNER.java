/*
 * Holds one goods banner (id, title, photo), filled from a JSONObject by fromJson and written back
 * under the same keys by toJson.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GOODS_BANNER implements Serializable {
    public int banner_id;

    public String title;

    public PHOTO photo;

    public void fromJson(JSONObject json) throws JSONException {
        if(json == null) {
            return;
        }
        JSONArray jsonArray;
        jsonArray = new JSONArray();
        banner_id = json.optInt("banner_id");
        title = json.optString("title");

        // A fresh PHOTO replaces the field whenever fromJson gets a non-null object, even without
        // a "photo" key.
        PHOTO photo;
        photo = new PHOTO();
        photo.fromJson(json.optJSONObject("photo"));
        this.photo = photo;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray;

        jsonArray = new JSONArray();
        {
            json.put("banner_id", banner_id);

            json.put("title", title);

            if(photo != null) {
                json.put("photo", photo.toJson());
            }

        }
        return json;
    }
}
