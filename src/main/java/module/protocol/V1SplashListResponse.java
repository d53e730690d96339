/*
 * Wraps the single SPLASH object returned by the splash-list call, reading it from and writing it
 * to the "splash" key.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1SplashListResponse implements Serializable {
    public SPLASH splash;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return;

        JSONArray jsonArray = new JSONArray();

        // A new SPLASH is assigned whenever the input is non-null, even if "splash" is missing. In
        // that case its fromJson receives null.
        SPLASH introduce = new SPLASH();
        introduce.fromJson(jsonObject.optJSONObject("splash"));
        this.splash = introduce;

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        if (splash != null)
            jsonObject.put("splash", splash.toJson());

        return jsonObject;
    }
}
