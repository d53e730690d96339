package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserNoteDeleteResponse implements Serializable
{
    public V1UserNoteDeleteResponse()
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

    /**
     * The result is always "{}", whatever instance it is called on.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        return jsonObject;
    }
}
