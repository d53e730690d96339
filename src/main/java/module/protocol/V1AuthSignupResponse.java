/*
 * Holds a signup reply, a token plus a nested USER, and converts it to and from JSON, handing the
 * user part to USER's own conversion methods.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1AuthSignupResponse implements Serializable {
	public String token;
	public USER user;
	
	
	
	
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null){
			return ;
		}
		JSONArray array = new JSONArray();
		
		token = json.optString("token");
		JSONObject userObject = json.optJSONObject("user");
		// A USER is created even when "user" is absent, in which case USER.fromJson receives null.
		USER user = new USER();
		user.fromJson(userObject);
		this.user = user;

	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		json.put("token", token);
		if(user != null){
			json.put("user", user.toJson());
		}
		
		
		
		
		return json;
	}
}
