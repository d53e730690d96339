/*
 * Carries an access_token and an open_id between two Java string fields and a JSON object with the
 * same two keys.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1AuthSnsRequest implements Serializable {
	public String access_token;
	public String open_id;
	
	
	
	
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null){
			return ;
		}
		JSONArray array = new JSONArray();
		
		// Missing keys read as empty strings, so a round trip turns a null field into "" rather
		// than null.
		access_token = json.optString("access_token");
		open_id = json.optString("open_id");
		
		

	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		json.put("access_token", access_token);
		json.put("open_id", open_id);
		
		
		
		
		return json;
	}
}
