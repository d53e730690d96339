/*
 * Describes a membership level: names, price, score, status, photo, validity text and a list of
 * MEMBER_RIGHTS. fromJson reads the scalar keys, builds a PHOTO, and converts each element of the
 * "rights" array into a MEMBER_RIGHTS appended to the list. toJson writes the same keys back, with
 * photo only when non-null and rights always as an array.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MEMBER implements Serializable {
    public int id;

    public String member_name;

    public String member_no;

    public String translation_name;

    /**
     * Stored as a string, so a numeric price arrives as its decimal text and is written back as a
     * string; no arithmetic is done here.
     */
    public String price;

    public int score;

    public String link;

    public int status;

    public PHOTO photo;

    public String created_at;

    public String updated_at;

    public String validity;

    /**
     * Initialised empty so toJson needs no null check. fromJson appends, so parsing into a fresh
     * instance gives one entry per element of "rights".
     */
    public ArrayList<MEMBER_RIGHTS> rights = new ArrayList<>();

    public void fromJson(JSONObject json) throws JSONException {
        if(json == null) {
            return;
        }
        JSONArray jsonArray;
        jsonArray = new JSONArray();
        id = json.optInt("id");
        member_name = json.optString("member_name");
        member_no = json.optString("member_no");
        translation_name = json.optString("translation_name");
        price = json.optString("price");
        score = json.optInt("score");
        link = json.optString("link");
        status = json.optInt("status");

        PHOTO photo;
        photo = new PHOTO();
        photo.fromJson(json.optJSONObject("photo"));
        this.photo = photo;
        created_at = json.optString("created_at");
        updated_at = json.optString("updated_at");
        validity = json.optString("validity");

        // optJSONArray returns null when "rights" is missing or not an array, and the list then
        // keeps its previous contents.
        jsonArray = json.optJSONArray("rights");
        if(jsonArray != null) {
            for(int i = 0; i < jsonArray.length(); i++) {
                // A non-object element makes getJSONObject throw, ending the parse partway with
                // earlier rights already added.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                MEMBER_RIGHTS member_rights = new MEMBER_RIGHTS();
                member_rights.fromJson(jsonObject);
                rights.add(member_rights);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray;

        jsonArray = new JSONArray();
        {
            json.put("id", id);

            json.put("member_name", member_name);

            json.put("member_no", member_no);

            json.put("translation_name", translation_name);

            json.put("price", price);

            json.put("score", score);

            json.put("link", link);

            json.put("status", status);

            if(photo != null) {
                json.put("photo", photo.toJson());
            }

            json.put("created_at", created_at);

            json.put("updated_at", updated_at);

            json.put("validity", validity);

            jsonArray = new JSONArray();
            for(int i = 0; i < this.rights.size(); i++) {
                jsonArray.put(this.rights.get(i).toJson());
            }
            json.put("rights", jsonArray);

        }
        return json;
    }
}
