/*
 * Serializable settings for one payment provider: an int switch, a key pair, a partner id and a
 * seller id, copied to and from JSON under the same keys.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CONFIG_ALIPAY_APP implements Serializable {

	
	/**
	 * 开关
	 */
	public int status;
	
	/**
	 * 商户私钥
	 */
	public String private_key;
	
	/**
	 * 公钥
	 */
	public String public_key;
	
	/**
	 * 合作身份者ID
	 */
	public String partner_id;
	
	/**
	 * 收款支付宝账号
	 */
	public String seller_id;

	
	
	public CONFIG_ALIPAY_APP() {
	}
		
	/**
	 * A null argument returns at once and leaves the previous values in place.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null) {
		return;
		}
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		// status comes through optInt, so a missing or non-numeric value reads as 0; a missing
		// string key reads as an empty string.
		this.status = json.optInt("status");
		this.private_key = json.optString("private_key");
		this.public_key = json.optString("public_key");
		this.partner_id = json.optString("partner_id");
		this.seller_id = json.optString("seller_id");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		json.put("status", this.status);
		json.put("private_key", this.private_key);
		json.put("public_key", this.public_key);
		json.put("partner_id", this.partner_id);
		json.put("seller_id", this.seller_id);
	
		return json;
	}
}
