package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserProfileUpdateResponse implements Serializable
{
    public V1UserProfileUpdateResponse()
    {
    }

    public USER user;

    public void fromJson(JSONObject jsonObject)throws JSONException
    {
        if(jsonObject==null)
        {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // user is always replaced by a fresh instance, even when the reply has no "user" object.
        USER tmpUSER = new USER();
        tmpUSER.fromJson(jsonObject.optJSONObject("user"));
        this.user = tmpUSER;
        return;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // toJson leaves out "user" only when the field is still null.
        if(this.user!=null)
        {
            jsonObject.put("user",this.user.toJson());
        }
        return jsonObject;
    }
}
