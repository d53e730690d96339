package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries a social sign-in request, with an integer vendor, an access_token, a js_code, an open_id
 * and the techtype and techcode pair, to and from a flat JSON object.
 */
public class V1AuthSocialRequest implements Serializable {
	public int vendor;
	public String access_token;
	public String js_code;
	public String open_id;
	public int techtype;
	public String techcode;
	
	
	
	
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null){
			return ;
		}
		JSONArray array = new JSONArray();
		
		// The ints vendor and techtype read as 0 when absent, and each string reads as "" when
		// absent.
		vendor = json.optInt("vendor");
		access_token = json.optString("access_token");
		js_code = json.optString("js_code");
		open_id = json.optString("open_id");
		techtype = json.optInt("techtype");
		techcode = json.optString("techcode");
		
		

	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		// vendor and techtype are always written, even when unset at 0, while any null string
		// field is omitted because org.json's put removes null values.
		json.put("vendor", vendor);
		json.put("access_token", access_token);
		json.put("js_code", js_code);
		json.put("open_id", open_id);
		json.put("techtype", techtype);
		json.put("techcode", techcode);
		
		
		
		
		return json;
	}
}
