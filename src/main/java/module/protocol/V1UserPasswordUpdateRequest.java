package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserPasswordUpdateRequest implements Serializable
{
    public V1UserPasswordUpdateRequest()
    {
    }

    public String old_password;

    public String password;

    public void fromJson(JSONObject jsonObject)throws JSONException
    {
        if(jsonObject==null)
        {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        this.old_password = jsonObject.optString("old_password");
        this.password = jsonObject.optString("password");
        return;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // A null field leaves its key out, because put with a null value removes the key rather
        // than storing JSON null.
        jsonObject.put("old_password",this.old_password);
        jsonObject.put("password",this.password);
        return jsonObject;
    }
}
