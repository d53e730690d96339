package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries the order and reason strings for the cancel call and converts them to and from JSON
 * under "order" and "reason".
 */
public class V1OrderCancelRequest implements Serializable {

    public String order;
    /*取消原因ID*/
    public String reason;

    public V1OrderCancelRequest() {
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * apply data
     */
    public void fromJson(JSONObject object) throws JSONException{
        // Null input leaves both fields unchanged, null for a new instance.
        if(null == object){
            return;
        }
        JSONArray objects = new JSONArray();
        // optString gives "" for a missing key, so both fields are non-null after a non-null call.
        this.order = object.optString("order");
        this.reason = object.optString("reason");
    }

    /**
     * get json object
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        JSONArray objects  = new JSONArray();
        // org.json removes a key whose value is null. With order "7" set and reason left null, the
        // result is {"order":"7"}.
        object.put("order", this.order);
        object.put("reason", this.reason);
        return  object;
    }
}
