/*
 * Holds a social sign-in reply, a token, a nested USER and an is_new_user flag, and converts it to
 * and from JSON, handing the user part to USER.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1AuthSocialResponse implements Serializable {
	public String token;
	public USER user;
	public boolean is_new_user;
	
	
	
	
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null){
			return ;
		}
		JSONArray array = new JSONArray();
		
		token = json.optString("token");
		JSONObject userObject = json.optJSONObject("user");
		// A USER is always created here, and it is given null when the "user" key is absent.
		USER user = new USER();
		user.fromJson(userObject);
		this.user = user;
		// An absent or non-boolean value reads as false.
		is_new_user = json.optBoolean("is_new_user");
		
		

	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		json.put("token", token);
		if(user != null){
			json.put("user", user.toJson());
		}
		// Always written, since a primitive boolean cannot be null.
		json.put("is_new_user", is_new_user);
		
		
		
		
		return json;
	}
}
