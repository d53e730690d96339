package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserNoteResponse implements Serializable
{
    public V1UserNoteResponse()
    {
    }

    public PAGED paged;

    public ArrayList<INTELLECTUAL_NOTES> notes = new ArrayList<INTELLECTUAL_NOTES>();

    public void fromJson(JSONObject jsonObject)throws JSONException
    {
        if(jsonObject==null)
        {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // paged is replaced by a new instance even when the key is absent, so after parsing a
        // non-null input it is never null.
        PAGED tmpPAGED = new PAGED();
        tmpPAGED.fromJson(jsonObject.optJSONObject("paged"));
        this.paged = tmpPAGED;
        jsonArray = jsonObject.optJSONArray("notes");
        if(jsonArray!=null){
            // Each element must be a JSON object, or getJSONObject throws JSONException. New
            // entries are added after any existing ones, so parsing twice into one instance keeps
            // both sets.
            for(int idx = 0;idx<jsonArray.length();idx++){
                JSONObject tmpjsonObject = jsonArray.getJSONObject(idx);
                INTELLECTUAL_NOTES tmpINTELLECTUAL_NOTES = new INTELLECTUAL_NOTES();
                tmpINTELLECTUAL_NOTES.fromJson(tmpjsonObject);
                this.notes.add(tmpINTELLECTUAL_NOTES);
            }
        }
        return;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if(this.paged!=null)
        {
            jsonObject.put("paged",this.paged.toJson());
        }
        jsonArray = new JSONArray();
        for(int idx = 0;idx<this.notes.size();idx++)
        {
            jsonArray.put(this.notes.get(idx).toJson());
        }
        // "notes" is always written, as an empty array when the list is empty, while "paged" is
        // skipped only when it is null.
        jsonObject.put("notes",jsonArray);
        return jsonObject;
    }
}
