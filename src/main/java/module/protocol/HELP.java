/*
 * Carries a help entry's title and url, read from a JSONObject by fromJson and written back by
 * toJson under the same two keys.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HELP implements Serializable {
    public String title;

    public String url;

    public void fromJson(JSONObject json) throws JSONException {
        if(json == null) {
            return;
        }
        JSONArray jsonArray;
        jsonArray = new JSONArray();
        // optString yields an empty string rather than null for a missing key, so both fields are
        // non-null after a parse.
        title = json.optString("title");
        url = json.optString("url");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray;

        jsonArray = new JSONArray();
        {
            json.put("title", title);

            json.put("url", url);

        }
        return json;
    }
}
