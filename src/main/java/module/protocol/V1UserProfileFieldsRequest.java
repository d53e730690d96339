package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This request has no fields: toJson always returns an empty object, and fromJson ignores its
 * input.
 */
public class V1UserProfileFieldsRequest implements Serializable
{
    public V1UserProfileFieldsRequest()
    {
    }



    public void fromJson(JSONObject jsonObject)throws JSONException
    {
        if(jsonObject==null)
        {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        return;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        return jsonObject;
    }
}
