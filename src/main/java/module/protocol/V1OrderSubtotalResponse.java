/*
 * Wraps one ORDER_SUBTOTAL, read from and written to the subtotal key.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderSubtotalResponse implements Serializable {

	public ORDER_SUBTOTAL subtotal;           // 统计

    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
	  	// Created even when subtotal is absent, so after a non-null parse the field is set; before
	  	// any parse it is null and toJson writes an empty object.
	  	ORDER_SUBTOTAL subtotal = new ORDER_SUBTOTAL();
        subtotal.fromJson(obj.optJSONObject("subtotal"));
        this.subtotal = subtotal;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
	  	if(subtotal != null) {
            obj.put("subtotal",                    subtotal.toJson());
        }
        return obj;
    }
}
