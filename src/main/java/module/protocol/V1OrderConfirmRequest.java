/*
 * Holds the identifier of the order to confirm and converts it to and from a JSONObject under the
 * key order.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderConfirmRequest implements Serializable {

	public String order;           // 订单

    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
	  	// A missing key gives an empty string rather than null.
	  	this.order                       = obj.optString("order");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
	  	obj.put("order",                       order);
        return obj;
    }
}
