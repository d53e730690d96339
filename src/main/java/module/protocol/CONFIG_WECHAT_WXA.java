/*
 * Serializable settings block with an int switch, an app id and an app secret, converted to and
 * from JSON using those key names.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CONFIG_WECHAT_WXA implements Serializable {

	
	/**
	 * 开关
	 */
	public int status;
	
	/**
	 * AppId
	 */
	public String app_id;
	
	/**
	 * AppSecret
	 */
	public String app_secret;

	
	
	public CONFIG_WECHAT_WXA() {
	}
		
	/**
	 * Returns immediately for null, which is what CONFIG passes when its matching dotted key is
	 * absent.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null) {
		return;
		}
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		this.status = json.optInt("status");
		this.app_id = json.optString("app_id");
		this.app_secret = json.optString("app_secret");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		// status is written as a number and both strings as stored.
		json.put("status", this.status);
		json.put("app_id", this.app_id);
		json.put("app_secret", this.app_secret);
	
		return json;
	}
}
