/*
 * Serializable exhibition record with text fields, a list of GALLERY_ATTR entries, two PHOTO
 * images and status flags, converted to and from JSON with keys of the same names. fromJson copies
 * scalars with opt getters, builds the attribute list element by element and always assigns new
 * cover and poster PHOTO objects; toJson mirrors this. isCheck lives only in memory: neither JSON
 * method reads or writes it, so it is false after parsing and is lost on a round trip.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DIGITAL_GALLERY implements Serializable {

	
	/**
	 * 文创id
	 */
	public int id;
	
	/**
	 * 文创类型
	 */
	public int type;
	
	/**
	 * 展览标题
	 */
	public String title;
	
	/**
	 * 展览链接
	 */
	public String link;
	
	/**
	 * 分享链接
	 */
	public String share_link;
	
	/**
	 * 说明
	 */
	public String desc;
	
	/**
	 * 开始时间
	 */
	public String start_time;
	
	/**
	 * 结束时间
	 */
	public String end_time;
	
	/**
	 * 展览地址
	 */
	public String address;
	
	/**
	 * 前言
	 */
	public String preface;
	
	/**
	 * 展览详情
	 */
	public String detail;
	
	/**
	 * 开馆时间
	 */
	public String play_time;
	
	/**
	 * 主办单位
	 */
	public String organizers;
	
	/**
	 * 协办单位
	 */
	public String co_sponsored;
	
	/**
	 * 策展人
	 */
	public String chief_curator;
	
	/**
	 * 规格
	 */
	public ArrayList<GALLERY_ATTR> gallery_attr;
	
	/**
	 * 转盘图
	 */
	public PHOTO cover;
	
	/**
	 * 海报
	 */
	public PHOTO poster;
	
	/**
	 * 类型
	 */
	public int status;
	
	/**
	 * 是否收藏
	 */
	public int is_collection;
	
	/**
	 * 创建时间
	 */
	public String created_at;
	
	/**
	 * 编辑时间
	 */
	public String updated_at;

    /**
     * Public, so setCheck and getCheck are not the only way to change it; it defaults to false.
     */
    public boolean isCheck;

    public void setCheck(boolean isCheck){
        this.isCheck = isCheck;
    }

    public boolean getCheck(){
        return isCheck;
    }

    /**
     * Lists start empty and both images null, so toJson on a fresh object writes an empty
     * "gallery_attr" array and no cover or poster keys.
     */
    public DIGITAL_GALLERY() {
		this.gallery_attr = new ArrayList<GALLERY_ATTR>();
		this.cover = null;
		this.poster = null;
	}
		
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null) {
		return;
		}
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		// id, type, status and is_collection come through optInt and read as 0 when missing; the
		// time fields stay strings, unlike the int times in BACK_ORDER.
		this.id = json.optInt("id");
		this.type = json.optInt("type");
		this.title = json.optString("title");
		this.link = json.optString("link");
		this.share_link = json.optString("share_link");
		this.desc = json.optString("desc");
		this.start_time = json.optString("start_time");
		this.end_time = json.optString("end_time");
		this.address = json.optString("address");
		this.preface = json.optString("preface");
		this.detail = json.optString("detail");
		this.play_time = json.optString("play_time");
		this.organizers = json.optString("organizers");
		this.co_sponsored = json.optString("co_sponsored");
		this.chief_curator = json.optString("chief_curator");
		// Attribute entries are appended to the existing list in array order; a non-object element
		// makes getJSONObject throw partway through.
		JSONArray gallery_attr_array = json.optJSONArray("gallery_attr");
		if(gallery_attr_array != null) {
			for (int i = 0; i < gallery_attr_array.length(); i++) {
				JSONObject jsonData = gallery_attr_array.getJSONObject(i);
				GALLERY_ATTR item = new GALLERY_ATTR();
				item.fromJson(jsonData);
				this.gallery_attr.add(item);
			}
		}
		// Both images are assigned even when their keys are absent, so after fromJson neither
		// field is null and toJson writes both.
		PHOTO cover_obj = new PHOTO();
		cover_obj.fromJson(json.optJSONObject("cover"));
		this.cover = cover_obj;
		PHOTO poster_obj = new PHOTO();
		poster_obj.fromJson(json.optJSONObject("poster"));
		this.poster = poster_obj;
		this.status = json.optInt("status");
		this.is_collection = json.optInt("is_collection");
		this.created_at = json.optString("created_at");
		this.updated_at = json.optString("updated_at");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		json.put("id", this.id);
		json.put("type", this.type);
		json.put("title", this.title);
		json.put("link", this.link);
		json.put("share_link", this.share_link);
		json.put("desc", this.desc);
		json.put("start_time", this.start_time);
		json.put("end_time", this.end_time);
		json.put("address", this.address);
		json.put("preface", this.preface);
		json.put("detail", this.detail);
		json.put("play_time", this.play_time);
		json.put("organizers", this.organizers);
		json.put("co_sponsored", this.co_sponsored);
		json.put("chief_curator", this.chief_curator);
		// Each attribute is serialized by GALLERY_ATTR.toJson in list order.
		JSONArray gallery_attr_array = new JSONArray();
		for(int i=0; i<this.gallery_attr.size(); i++) {
			gallery_attr_array.put(this.gallery_attr.get(i).toJson());
		}
		json.put("gallery_attr", gallery_attr_array);
		if(this.cover != null) {
			json.put("cover", this.cover.toJson());
		}
		if(this.poster != null) {
			json.put("poster", this.poster.toJson());
		}
		json.put("status", this.status);
		json.put("is_collection", this.is_collection);
		json.put("created_at", this.created_at);
		json.put("updated_at", this.updated_at);
	
		return json;
	}
}
