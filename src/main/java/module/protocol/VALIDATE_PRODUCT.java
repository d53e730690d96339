package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VALIDATE_PRODUCT implements Serializable
{
    public VALIDATE_PRODUCT()
    {
    }

    public String product_id;

    public ArrayList<String> property = new ArrayList<String>();

    public void fromJson(JSONObject jsonObject)throws JSONException
    {
        if(jsonObject==null)
        {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        this.product_id = jsonObject.optString("product_id");
        jsonArray = jsonObject.optJSONArray("property");
        if(jsonArray!=null){
            for(int idx = 0;idx<jsonArray.length();idx++){
                // optString turns each element into its string form, so numeric entries become
                // text. Entries are added after any already in the list, so parsing twice keeps
                // both sets.
                String tmpjsonObject = jsonArray.optString(idx);
                this.property.add(tmpjsonObject);
            }
        }
        return;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonObject.put("product_id",this.product_id);
        jsonArray = new JSONArray();
        for(int idx = 0;idx<this.property.size();idx++)
        {
            jsonArray.put(this.property.get(idx));
        }
        // "property" is always written, as an empty array when there are no entries.
        jsonObject.put("property",jsonArray);
        return jsonObject;
    }
}
