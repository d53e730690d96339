/*
 * Names the order to fetch and maps it to and from JSON under the key order.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderGetRequest implements Serializable {

	public String order;

    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
	  	this.order                       = obj.optString("order");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
	  	// A null order leaves the key out, as org.json drops a key put with null.
	  	obj.put("order",                       order);
        return obj;
    }
}
