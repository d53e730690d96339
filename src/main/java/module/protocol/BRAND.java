/*
 * Serializable brand record (id, name, logo) mapped to and from JSON; the logo is handed to
 * PHOTO's fromJson and toJson.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BRAND implements Serializable {

	
	/**
	 * 品牌id
	 */
	public int id;
	
	/**
	 * 品牌名称
	 */
	public String name;
	
	/**
	 * 品牌logo
	 */
	public PHOTO logo;

	
	
	public BRAND() {
		this.logo = null;
	}
		
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null) {
		return;
		}
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		this.id = json.optInt("id");
		this.name = json.optString("name");
		// The logo is always replaced with a new PHOTO, which receives null when the JSON has no
		// "logo" object.
		PHOTO logo_obj = new PHOTO();
		logo_obj.fromJson(json.optJSONObject("logo"));
		this.logo = logo_obj;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		json.put("id", this.id);
		json.put("name", this.name);
		if(this.logo != null) {
			json.put("logo", this.logo.toJson());
		}
	
		return json;
	}
}
