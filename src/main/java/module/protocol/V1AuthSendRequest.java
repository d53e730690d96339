/*
 * Carries a mobile number and an integer type between Java fields and a two-key JSON object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1AuthSendRequest implements Serializable {
	public String mobile;
	public int type;
	
	
	
	
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null){
			return ;
		}
		JSONArray array = new JSONArray();
		
		mobile = json.optString("mobile");
		// An absent "type" reads as 0, and toJson always writes type because an int field cannot
		// be null.
		type = json.optInt("type");
		
		

	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		// A null mobile is left out rather than written, since org.json's put removes a key whose
		// value is null.
		json.put("mobile", mobile);
		json.put("type", type);
		
		
		
		
		return json;
	}
}
