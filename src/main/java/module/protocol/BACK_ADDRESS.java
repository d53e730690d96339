/*
 * Serializable holder for a return address (name, mobile, address, zip code) that fromJson fills
 * from a JSON object and toJson writes back under the same four keys.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BACK_ADDRESS implements Serializable {

	
	/**
	 * 姓名
	 */
	public String name;
	
	/**
	 * 手机号码
	 */
	public String mobile;
	
	/**
	 * 详细地址
	 */
	public String address;
	
	/**
	 * 邮政编号
	 */
	public String zip_code;

	
	
	public BACK_ADDRESS() {
	}
		
	/**
	 * A null argument leaves every field unchanged; a missing key becomes an empty string through
	 * optString.
	 */
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null) {
		return;
		}
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		this.name = json.optString("name");
		this.mobile = json.optString("mobile");
		this.address = json.optString("address");
		this.zip_code = json.optString("zip_code");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		json.put("name", this.name);
		json.put("mobile", this.mobile);
		json.put("address", this.address);
		json.put("zip_code", this.zip_code);
	
		return json;
	}
}
