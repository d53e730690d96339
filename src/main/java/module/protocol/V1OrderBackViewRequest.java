package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the order id, as a string, for the return-detail call and maps it to and from JSON under
 * "order_id".
 */
public class V1OrderBackViewRequest implements Serializable {

    /*订单id*/
    public String order_id;

    public V1OrderBackViewRequest() {
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * apply data
     */
    public void fromJson(JSONObject object) throws JSONException{
        // Null input keeps order_id as it was, null for a new instance.
        if(null == object){
            return;
        }
        JSONArray objects = new JSONArray();
        // optString gives "" when the key is missing, so the field is non-null after this line.
        this.order_id = object.optString("order_id");
    }

    /**
     * get json object
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        JSONArray objects  = new JSONArray();
        // If order_id is still null, org.json drops the key and an empty object results.
        object.put("order_id", this.order_id);
        return  object;
    }
}
