/*
 * Has no fields: fromJson reads nothing and toJson returns a new empty object on every call.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderReasonListRequest implements Serializable {


    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        return obj;
    }
}
