/*
 * Holds the integer message id for the read call and maps it to and from JSON under the key "id".
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1MessageReadRequest implements Serializable {

    /*消息id*/
    public int id;

    public V1MessageReadRequest() {
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * apply data
     */
    public void fromJson(JSONObject object) throws JSONException{
        // Null input keeps the current id, 0 for a new instance.
        if(null == object){
            return;
        }
        JSONArray objects = new JSONArray();
        // optInt yields 0 when "id" is missing or not numeric, so that case reads as id 0.
        this.id = object.optInt("id");
    }

    /**
     * get json object
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        JSONArray objects  = new JSONArray();
        // Always emitted, even when 0.
        object.put("id", this.id);
        return  object;
    }
}
