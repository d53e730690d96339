package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserNoteViewRequest implements Serializable
{
    public V1UserNoteViewRequest()
    {
    }

    public int id;

    public void fromJson(JSONObject jsonObject)throws JSONException
    {
        if(jsonObject==null)
        {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // A missing or non-numeric "id" becomes 0 rather than failing.
        this.id = jsonObject.optInt("id");
        return;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonObject.put("id",this.id);
        return jsonObject;
    }
}
