/*
 * Carries the login fields, a mobile number, a password, an integer techtype and a string
 * techcode, between public Java fields and a flat JSON object with the same four keys.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1AuthLoginRequest implements Serializable {
	public String mobile;
	public String password;
	public int techtype;
	public String techcode;
	
	
	
	
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null){
			return ;
		}
		JSONArray array = new JSONArray();
		
		// Absent keys fall back to org.json defaults: a missing "mobile" becomes an empty string
		// and a missing "techtype" becomes 0.
		mobile = json.optString("mobile");
		password = json.optString("password");
		techtype = json.optInt("techtype");
		techcode = json.optString("techcode");
		
		

	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		json.put("mobile", mobile);
		json.put("password", password);
		json.put("techtype", techtype);
		json.put("techcode", techcode);
		
		
		
		
		return json;
	}
}
