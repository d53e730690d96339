/*
 * Wraps the fetched order, read from and written to the reply's order key.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderGetResponse implements Serializable {

	public ORDER order;           // 订单

    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
	  	// The ORDER is created whether or not the key exists, so once fromJson has run on a
	  	// non-null object, order is never null.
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
