package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserNoteViewResponse implements Serializable
{
    public V1UserNoteViewResponse()
    {
    }

    public INTELLECTUAL_NOTES notes;

    public void fromJson(JSONObject jsonObject)throws JSONException
    {
        if(jsonObject==null)
        {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // A new instance is always assigned, even when "notes" is absent, so the field is non-null
        // after any non-null input.
        INTELLECTUAL_NOTES tmpINTELLECTUAL_NOTES = new INTELLECTUAL_NOTES();
        tmpINTELLECTUAL_NOTES.fromJson(jsonObject.optJSONObject("notes"));
        this.notes = tmpINTELLECTUAL_NOTES;
        return;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // The key is left out of the output only while the field is null.
        if(this.notes!=null)
        {
            jsonObject.put("notes",this.notes.toJson());
        }
        return jsonObject;
    }
}
