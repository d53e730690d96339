/*
 * Serializable category record (id, photo, name) mapped to and from JSON under the same keys.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CATEGORY implements Serializable {

	
	/**
	 * 分类id
	 */
	public int id;
	
	/**
	 * banner
	 */
	public PHOTO photo;
	
	/**
	 * 分类名
	 */
	public String name;

	
	
	public CATEGORY() {
		this.photo = null;
	}
		
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null) {
		return;
		}
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		this.id = json.optInt("id");
		// A PHOTO is always assigned; its fromJson gets null when the JSON carries no "photo"
		// object.
		PHOTO photo_obj = new PHOTO();
		photo_obj.fromJson(json.optJSONObject("photo"));
		this.photo = photo_obj;
		this.name = json.optString("name");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		json.put("id", this.id);
		// Skipped only when photo was never filled by fromJson or was set to null directly.
		if(this.photo != null) {
			json.put("photo", this.photo.toJson());
		}
		json.put("name", this.name);
	
		return json;
	}
}
