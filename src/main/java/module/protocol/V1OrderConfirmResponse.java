/*
 * Parses the confirmed order from a reply's order key and writes it back out.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderConfirmResponse implements Serializable {

	public ORDER order;           // 订单

    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
	  	// A new ORDER is assigned even when the key is absent, so after parsing a non-null object
	  	// the field is never null.
	  	ORDER order = new ORDER();
        order.fromJson(obj.optJSONObject("order"));
        this.order = order;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
	  	if(order != null) {
            obj.put("order",                       order.toJson());
        }
        return obj;
    }
}
