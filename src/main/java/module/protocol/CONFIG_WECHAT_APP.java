/*
 * Serializable app settings block with an int switch, an app id and an app secret, read from and
 * written to JSON under the same three keys.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CONFIG_WECHAT_APP implements Serializable {

	
	/**
	 * 开关
	 */
	public int status;
	
	/**
	 * App Id
	 */
	public String app_id;
	
	/**
	 * App Secret
	 */
	public String app_secret;

	
	
	public CONFIG_WECHAT_APP() {
	}
		
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null) {
		return;
		}
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		// Missing keys read as 0 for status and as empty strings for the other two; a null object
		// changes nothing.
		this.status = json.optInt("status");
		this.app_id = json.optString("app_id");
		this.app_secret = json.optString("app_secret");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		json.put("status", this.status);
		json.put("app_id", this.app_id);
		json.put("app_secret", this.app_secret);
	
		return json;
	}
}
