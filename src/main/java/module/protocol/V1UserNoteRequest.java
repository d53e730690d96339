package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserNoteRequest implements Serializable
{
    public V1UserNoteRequest()
    {
    }

    public int page;

    public int per_page;

    public void fromJson(JSONObject jsonObject)throws JSONException
    {
        if(jsonObject==null)
        {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // A missing or non-numeric value becomes 0 rather than failing, and a null input leaves
        // both fields untouched.
        this.page = jsonObject.optInt("page");
        this.per_page = jsonObject.optInt("per_page");
        return;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonObject.put("page",this.page);
        jsonObject.put("per_page",this.per_page);
        return jsonObject;
    }
}
