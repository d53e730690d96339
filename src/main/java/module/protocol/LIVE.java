/*
 * Models a live stream: text, photo, three stream address sets (rtmp, flv, hls), status, play
 * figures and like data. fromJson reads the scalar keys and builds a PHOTO and three LIVE_URLs
 * from the nested objects. toJson writes everything back, adding each nested object only when
 * non-null. isCheck is separate in-memory state reached through setCheck and getCheck.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LIVE implements Serializable {
    /**
     * Not part of either conversion, so serialized or freshly parsed copies carry false.
     */
    public boolean isCheck;
    public int live_id;

    public String title;

    public String content;

    public PHOTO photo;

    public LIVE_URL rtmp;

    public LIVE_URL flv;

    public LIVE_URL hls;

    public int live_status;

    public int play_amount;

    public String duration_of_play;

    public int is_vip;

    public int like;

    /**
     * Timestamps are ints here, unlike the string timestamps in INTELLECTUAL; a string value such
     * as "1500000000" is parsed, while a non-numeric one gives 0.
     */
    public int created_at;

    public int updated_at;

    /**
     * is_like and like are separate keys: like holds a count and is_like a flag, and each reads as
     * 0 when absent.
     */
    public int is_like;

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
        live_id = json.optInt("live_id");
        title = json.optString("title");
        content = json.optString("content");

        PHOTO photo;
        photo = new PHOTO();
        photo.fromJson(json.optJSONObject("photo"));
        this.photo = photo;

        // Each protocol gets its own LIVE_URL built from its own key. A missing key still leaves
        // an object whose fields are unset, so toJson writes all three keys after any non-null
        // parse.
        LIVE_URL rtmp;
        rtmp = new LIVE_URL();
        rtmp.fromJson(json.optJSONObject("rtmp"));
        this.rtmp = rtmp;

        LIVE_URL flv;
        flv = new LIVE_URL();
        flv.fromJson(json.optJSONObject("flv"));
        this.flv = flv;

        LIVE_URL hls;
        hls = new LIVE_URL();
        hls.fromJson(json.optJSONObject("hls"));
        this.hls = hls;
        live_status = json.optInt("live_status");
        play_amount = json.optInt("play_amount");
        duration_of_play = json.optString("duration_of_play");
        is_vip = json.optInt("is_vip");
        like = json.optInt("like");
        created_at = json.optInt("created_at");
        updated_at = json.optInt("updated_at");
        is_like = json.optInt("is_like");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray;

        jsonArray = new JSONArray();
        {
            json.put("live_id", live_id);

            json.put("title", title);

            json.put("content", content);

            if(photo != null) {
                json.put("photo", photo.toJson());
            }

            if(rtmp != null) {
                json.put("rtmp", rtmp.toJson());
            }

            if(flv != null) {
                json.put("flv", flv.toJson());
            }

            if(hls != null) {
                json.put("hls", hls.toJson());
            }

            json.put("live_status", live_status);

            json.put("play_amount", play_amount);

            json.put("duration_of_play", duration_of_play);

            json.put("is_vip", is_vip);

            json.put("like", like);

            json.put("created_at", created_at);

            json.put("updated_at", updated_at);

            json.put("is_like", is_like);

        }
        return json;
    }
}
