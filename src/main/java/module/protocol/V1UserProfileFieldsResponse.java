package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserProfileFieldsResponse implements Serializable
{
    public V1UserProfileFieldsResponse()
    {
    }

    public ArrayList<USER_FIELD> signup_field = new ArrayList<USER_FIELD>();

    public void fromJson(JSONObject jsonObject)throws JSONException
    {
        if(jsonObject==null)
        {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray = jsonObject.optJSONArray("signup_field");
        // A missing or non-array value leaves the list unchanged, and an element that is not an
        // object makes getJSONObject throw. Entries are appended, so parsing twice into one
        // instance keeps both sets.
        if(jsonArray!=null){
            for(int idx = 0;idx<jsonArray.length();idx++){
                JSONObject tmpjsonObject = jsonArray.getJSONObject(idx);
                USER_FIELD tmpUSER_FIELD = new USER_FIELD();
                tmpUSER_FIELD.fromJson(tmpjsonObject);
                this.signup_field.add(tmpUSER_FIELD);
            }
        }
        return;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray = new JSONArray();
        for(int idx = 0;idx<this.signup_field.size();idx++)
        {
            jsonArray.put(this.signup_field.get(idx).toJson());
        }
        // The key is always written, as an empty array when the list has no entries.
        jsonObject.put("signup_field",jsonArray);
        return jsonObject;
    }
}
