/*
 * Serializable payment settings: an int switch, a secret, a merchant number, mch_key and an app
 * id, mirrored between the fields and JSON keys of the same names.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CONFIG_WECHAT_PAY implements Serializable {

	
	/**
	 * 开关
	 */
	public int status;
	
	/**
	 * 密钥
	 */
	public String app_secret;
	
	/**
	 * 商户号
	 */
	public String mch_id;
	
	/**
	 * 证书路径
	 */
	public String mch_key;
	
	/**
	 * app_id
	 */
	public String app_id;

	
	
	public CONFIG_WECHAT_PAY() {
	}
		
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null) {
		return;
		}
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		// Each field is read on its own with opt getters, so a partial object fills what it has:
		// missing strings become empty and a missing status becomes 0.
		this.status = json.optInt("status");
		this.app_secret = json.optString("app_secret");
		this.mch_id = json.optString("mch_id");
		this.mch_key = json.optString("mch_key");
		this.app_id = json.optString("app_id");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		json.put("status", this.status);
		json.put("app_secret", this.app_secret);
		json.put("mch_id", this.mch_id);
		json.put("mch_key", this.mch_key);
		json.put("app_id", this.app_id);
	
		return json;
	}
}
