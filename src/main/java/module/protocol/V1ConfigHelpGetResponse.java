/*
 * Help-content reply: a list of HELP entries read from and written to the help JSON array through
 * HELP's own fromJson and toJson.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1ConfigHelpGetResponse implements Serializable {

    public V1ConfigHelpGetResponse() {
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null)
            return;
        JSONArray arraryResult = new JSONArray();
        // A missing or non-array help key leaves the list unchanged. Each present element is
        // appended, so a second fromJson on the same instance adds to the first.
        arraryResult = jsonObject.optJSONArray("help");
        if(arraryResult != null) {
            for(int i=0; i<arraryResult.length(); i++) {
                // An element that is not a JSON object makes getJSONObject throw.
                JSONObject jObj = arraryResult.getJSONObject(i);
                HELP obj = new HELP();
                obj.fromJson(jObj);
                this.help.add(obj);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject objectResult = new JSONObject();
        JSONArray arraryResult = new JSONArray();
        arraryResult = new JSONArray();
        // An empty list is still written as an empty help array.
        for(int i=0; i<this.help.size(); i++) {
            arraryResult.put(this.help.get(i).toJson());
        }
        objectResult.put("help",arraryResult);
        return objectResult;
    }
    public ArrayList<HELP> help = new ArrayList<HELP> (); //array 帮助列表
}
