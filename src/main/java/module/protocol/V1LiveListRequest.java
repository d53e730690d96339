/*
 * Request object for the live-list call, which has no parameters. Both conversions carry no data.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1LiveListRequest implements Serializable {



    public V1LiveListRequest() {
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * apply data
     */
    public void fromJson(JSONObject object) throws JSONException{
        // With or without input, nothing is read, since the class has no fields.
        if(null == object){
            return;
        }
        JSONArray objects = new JSONArray();
    }

    /**
     * get json object
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        JSONArray objects  = new JSONArray();
        // Always an empty object, so serializing this request contributes no keys.
        return  object;
    }
}
