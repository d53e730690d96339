package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Groups stream addresses for one protocol: a base url and four further strings named ld, sd, hd
 * and ud. fromJson reads each from its key and toJson writes them back unchanged.
 */
public class LIVE_URL implements Serializable {
    public String url;

    public String ld;

    public String sd;

    public String hd;

    public String ud;

    public void fromJson(JSONObject json) throws JSONException {
        if(json == null) {
            return;
        }
        JSONArray jsonArray;
        jsonArray = new JSONArray();
        // optString gives an empty string for each absent key, so all five fields are non-null
        // after parsing a non-null object.
        url = json.optString("url");
        ld = json.optString("ld");
        sd = json.optString("sd");
        hd = json.optString("hd");
        ud = json.optString("ud");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray;

        jsonArray = new JSONArray();
        {
            // Before any parse these fields are null, and org.json's put then omits the key rather
            // than writing null.
            json.put("url", url);

            json.put("ld", ld);

            json.put("sd", sd);

            json.put("hd", hd);

            json.put("ud", ud);

        }
        return json;
    }
}
