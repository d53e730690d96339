package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Empty response for the order-cancel call. fromJson reads nothing and toJson always returns an
 * empty object.
 */
public class V1OrderCancelResponse implements Serializable {



    public V1OrderCancelResponse() {
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * apply data
     */
    public void fromJson(JSONObject object) throws JSONException{
        // Nothing is read on either path, since the class has no fields.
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
        // Always an empty object.
        return  object;
    }
}
