/*
 * Holds a checkout reply with one ORDER and converts it to and from JSON under the "order" key,
 * handing the conversion to ORDER.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CartCheckoutResponse implements Serializable {
	public ORDER order;
	
	
	
	
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null){
			return ;
		}
		JSONArray array = new JSONArray();
		
		JSONObject orderObject = json.optJSONObject("order");
		// An ORDER is created even when "order" is absent, in which case ORDER.fromJson receives
		// null.
		ORDER order = new ORDER();
		order.fromJson(orderObject);
		this.order = order;
		
		

	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		// Without this check, a null order would throw a NullPointerException when toJson is
		// called on it.
		if(order != null){
			json.put("order", order.toJson());
		}
		
		
		
		
		return json;
	}
}
