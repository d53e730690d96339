/*
 * Holds the parameters for deleting notes, a string of ids and an integer all_selected flag, and
 * maps them to and from a flat JSON object whose keys match the field names.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserNoteDeleteRequest implements Serializable
{
    public V1UserNoteDeleteRequest()
    {
    }

    public String ids;

    public int all_selected;

    public void fromJson(JSONObject jsonObject)throws JSONException
    {
        // A null input returns at once and leaves both fields as they were.
        if(jsonObject==null)
        {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        this.ids = jsonObject.optString("ids");
        // Missing keys fall back to the library's defaults instead of throwing, so an absent
        // all_selected becomes 0.
        this.all_selected = jsonObject.optInt("all_selected");
        return;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonObject.put("ids",this.ids);
        jsonObject.put("all_selected",this.all_selected);
        return jsonObject;
    }
}
