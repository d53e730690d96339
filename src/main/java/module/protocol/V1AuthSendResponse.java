/*
 * Models a send reply that carries no fields: fromJson reads nothing from its input, and toJson
 * always returns a new empty JSON object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1AuthSendResponse implements Serializable {
	
	
	
	
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null){
			return ;
		}
		JSONArray array = new JSONArray();
		
		
		

	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		
		
		
		
		return json;
	}
}
