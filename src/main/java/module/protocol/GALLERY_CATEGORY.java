/*
 * Converts a gallery category between a JSONObject and public fields, in both directions. fromJson
 * reads scalar keys with opt getters, so an absent key leaves 0, an empty string or false. It
 * builds a PHOTO from the nested "photo" object and turns each element of "articles" into a
 * GALLERY_ARTICLE, appended to the list. toJson writes the same keys back, adds photo only when it
 * is non-null, and always writes articles as an array, even an empty one.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GALLERY_CATEGORY implements Serializable {
    public int category_id;

    public String name;

    public int status;

    public String code;

    public int parent_id;

    public PHOTO photo;

    /**
     * Unlike the string timestamps in several sibling records, these are ints; optInt parses a
     * numeric string and gives 0 for an absent or non-numeric value.
     */
    public int created_at;

    public int updated_at;

    public boolean more;

    /**
     * Starts empty rather than null, so toJson can loop over it without a check. fromJson appends
     * to it, so a fresh instance ends with exactly one entry per array element.
     */
    public ArrayList<GALLERY_ARTICLE> articles = new ArrayList<>();

    public void fromJson(JSONObject json) throws JSONException {
        if(json == null) {
            return;
        }
        JSONArray jsonArray;
        JSONObject jsonObject;
        jsonArray = new JSONArray();
        category_id = json.optInt("category_id");
        name = json.optString("name");
        status = json.optInt("status");
        code = json.optString("code");
        parent_id = json.optInt("parent_id");

        // A new PHOTO is assigned even when "photo" is absent, so after a non-null parse this
        // field is set and toJson writes a photo key.
        PHOTO photo;
        photo = new PHOTO();
        photo.fromJson(json.optJSONObject("photo"));
        this.photo = photo;
        created_at = json.optInt("created_at");
        updated_at = json.optInt("updated_at");
        more = json.optBoolean("more");

        jsonArray = json.optJSONArray("articles");
        if(jsonArray != null) {
            for(int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws JSONException for a non-object element, which ends the
                // parse with earlier fields and articles already filled in.
                jsonObject = jsonArray.getJSONObject(i);
                GALLERY_ARTICLE gallery_article = new GALLERY_ARTICLE();
                gallery_article.fromJson(jsonObject);
                articles.add(gallery_article);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray;

        jsonArray = new JSONArray();
        {
            json.put("category_id", category_id);

            json.put("name", name);

            json.put("status", status);

            json.put("code", code);

            json.put("parent_id", parent_id);

            if(photo != null) {
                json.put("photo", photo.toJson());
            }

            json.put("created_at", created_at);

            json.put("updated_at", updated_at);

            json.put("more", more);

            jsonArray = new JSONArray();
            for(int i = 0; i < this.articles.size(); i++) {
                jsonArray.put(this.articles.get(i).toJson());
            }
            json.put("articles", jsonArray);

        }
        return json;
    }
}
