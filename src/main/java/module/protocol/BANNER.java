/*
 * Serializable banner entry (id, photo, title, content, link) mapped to and from JSON with the
 * same keys; the photo goes through PHOTO's own fromJson and toJson.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BANNER implements Serializable {

	
	/**
	 * Banner id
	 */
	public int banner_id;
	
	/**
	 * 图片
	 */
	public PHOTO photo;
	
	/**
	 * 标题
	 */
	public String title;
	
	/**
	 * 说明
	 */
	public String content;
	
	/**
	 * 链接
	 */
	public String link;

	
	
	public BANNER() {
		this.photo = null;
	}
		
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null) {
		return;
		}
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		this.banner_id = json.optInt("banner_id");
		// A PHOTO is assigned even when the "photo" key is missing; in that case its fromJson
		// receives null.
		PHOTO photo_obj = new PHOTO();
		photo_obj.fromJson(json.optJSONObject("photo"));
		this.photo = photo_obj;
		this.title = json.optString("title");
		this.content = json.optString("content");
		this.link = json.optString("link");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		json.put("banner_id", this.banner_id);
		// Null only before fromJson runs or after a direct assignment, and then the "photo" key is
		// left out.
		if(this.photo != null) {
			json.put("photo", this.photo.toJson());
		}
		json.put("title", this.title);
		json.put("content", this.content);
		json.put("link", this.link);
	
		return json;
	}
}
