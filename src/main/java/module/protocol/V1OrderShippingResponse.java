/*
 * Reads a BACK_ORDER from the reply's shipping key and writes it back there.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderShippingResponse implements Serializable {

	public BACK_ORDER shipping;

    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
	  	// The BACK_ORDER is created whether or not shipping exists, so after a non-null parse the
	  	// field is never null.
	  	BACK_ORDER order = new BACK_ORDER();
        order.fromJson(obj.optJSONObject("shipping"));
        this.shipping = order;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
	  	if(shipping != null) {
            obj.put("shipping",                    shipping.toJson());
        }
        return obj;
    }
}
