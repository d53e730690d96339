/*
 * Holds the mobile number, verification code and new password for recovery, and converts them to
 * and from an org.json object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1AuthFindpasswordRequest implements Serializable {
    public String mobile; //手机号
    public String code; // 验证码
    public String password; // 密码


    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject==null){
            return;
        }
        JSONArray jsonArray = new JSONArray();

        mobile = jsonObject.optString("mobile");
        code = jsonObject.optString("code");
        password = jsonObject.optString("password");

    }

    /**
     * The password goes into the object exactly as stored, with no transformation, and any null
     * field is left out.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("mobile", mobile);
        jsonObject.put("code", code);
        jsonObject.put("password", password);

        return jsonObject;
    }
}
