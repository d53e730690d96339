/*
 * Holds the bind reply, a token string and a nested USER, and passes the user object to
 * USER.fromJson and USER.toJson.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1AuthBindResponse implements Serializable {
    public String token; // 认证码
    public USER user; //绑定用户的信息

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject==null){
            return;
        }
        JSONArray jsonArray = new JSONArray();

        token = jsonObject.optString("token");

        // user is always replaced with a new USER. When the user key is absent, USER.fromJson
        // receives null and returns at once, so that USER keeps its default fields.
        USER user = new USER();
        user.fromJson(jsonObject.optJSONObject("user"));
        this.user=user;

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("token", token);
        if (user!=null){
            JSONObject jsonObjectuser = user.toJson();
            jsonObject.put("user", jsonObjectuser);
        }

        return jsonObject;
    }
}
