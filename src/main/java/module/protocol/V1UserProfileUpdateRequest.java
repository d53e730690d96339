package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserProfileUpdateRequest implements Serializable
{
    public V1UserProfileUpdateRequest()
    {
    }

    public String gender;

    public String nickname;

    public String avatar_url;

    public String mobile;

    public String code;

    public void fromJson(JSONObject jsonObject)throws JSONException
    {
        if(jsonObject==null)
        {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // Each non-null call overwrites all five fields, and a missing key gives the library's
        // default string instead of an exception.
        this.gender = jsonObject.optString("gender");
        this.nickname = jsonObject.optString("nickname");
        this.avatar_url = jsonObject.optString("avatar_url");
        this.mobile = jsonObject.optString("mobile");
        this.code = jsonObject.optString("code");
        return;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // A null field drops out of the output, since put with a null value removes the key.
        jsonObject.put("gender",this.gender);
        jsonObject.put("nickname",this.nickname);
        jsonObject.put("avatar_url",this.avatar_url);
        jsonObject.put("mobile",this.mobile);
        jsonObject.put("code",this.code);
        return jsonObject;
    }
}
