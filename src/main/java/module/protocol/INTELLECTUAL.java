/*
 * Models one intellectual item: its playable link, photo, play counts, category and audit flags.
 * fromJson copies each key into a field and builds a LIVE_URL from "link" and a PHOTO from
 * "photo". toJson writes the same keys back, adding the two nested objects only when they are
 * non-null. isCheck is held only in memory; neither conversion reads or writes it.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class INTELLECTUAL implements Serializable {
    /**
     * Excluded from the JSON mapping, so a round trip through toJson and fromJson resets it to
     * false; only setCheck changes it.
     */
    public boolean isCheck;
    public int intellectual_id;

    public String title;

    public LIVE_URL link;

    public int play_amount;

    public String duration_of_play;

    public int is_vip;

    public String content;

    public int category_id;

    public String category_name;

    public int sort;

    public PHOTO photo;

    public String speaker;

    public int status;

    public int audit;

    public int is_collection;

    /**
     * Kept as strings, so optString stores the text as sent; a numeric JSON value becomes its
     * decimal text.
     */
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
        intellectual_id = json.optInt("intellectual_id");
        title = json.optString("title");

        // Always replaced by a new LIVE_URL, even without a "link" key, so toJson then writes a
        // link object.
        LIVE_URL link;
        link = new LIVE_URL();
        link.fromJson(json.optJSONObject("link"));
        this.link = link;
        play_amount = json.optInt("play_amount");
        duration_of_play = json.optString("duration_of_play");
        // Flag-like ints read as 0 when absent, which the rest of the record cannot tell apart
        // from an explicit 0.
        is_vip = json.optInt("is_vip");
        content = json.optString("content");
        category_id = json.optInt("category_id");
        category_name = json.optString("category_name");
        sort = json.optInt("sort");

        PHOTO photo;
        photo = new PHOTO();
        photo.fromJson(json.optJSONObject("photo"));
        this.photo = photo;
        speaker = json.optString("speaker");
        status = json.optInt("status");
        audit = json.optInt("audit");
        is_collection = json.optInt("is_collection");
        created_at = json.optString("created_at");
        updated_at = json.optString("updated_at");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray;

        jsonArray = new JSONArray();
        {
            json.put("intellectual_id", intellectual_id);

            json.put("title", title);

            if(link != null) {
                json.put("link", link.toJson());
            }

            json.put("play_amount", play_amount);

            json.put("duration_of_play", duration_of_play);

            json.put("is_vip", is_vip);

            json.put("content", content);

            json.put("category_id", category_id);

            json.put("category_name", category_name);

            json.put("sort", sort);

            if(photo != null) {
                json.put("photo", photo.toJson());
            }

            json.put("speaker", speaker);

            json.put("status", status);

            json.put("audit", audit);

            json.put("is_collection", is_collection);

            json.put("created_at", created_at);

            json.put("updated_at", updated_at);

        }
        return json;
    }
}
