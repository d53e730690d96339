/*
 * Holds the count from the live-num reply, read from and written to the key "num".
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1LiveNumResponse implements Serializable {

    /*直播人数*/
    public int num;

    public V1LiveNumResponse() {
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * apply data
     */
    public void fromJson(JSONObject object) throws JSONException{
        // Null input keeps num as it was, 0 for a new instance.
        if(null == object){
            return;
        }
        JSONArray objects = new JSONArray();
        // optInt maps a missing or non-numeric "num" to 0, so "no value" and a zero count look
        // alike. A numeric string such as "12" parses to 12.
        this.num = object.optInt("num");
    }

    /**
     * get json object
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        JSONArray objects  = new JSONArray();
        // Always written, 0 included.
        object.put("num", this.num);
        return  object;
    }
}
