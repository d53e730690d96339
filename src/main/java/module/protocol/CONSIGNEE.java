/*
 * Serializable shipping contact: id, name, identity number, mobile, backup phone, zip code, a list
 * of REGION entries, street address and a default flag. fromJson reads the scalars with opt
 * getters and each "regions" element through REGION.fromJson. toJson writes everything back and
 * always includes a "regions" array.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CONSIGNEE implements Serializable {

	
	/**
	 * ID
	 */
	public String id;
	
	/**
	 * 姓名
	 */
	public String name;
	
	/**
	 * 身份证号
	 */
	public String identity;
	
	/**
	 * 手机号
	 */
	public String mobile;
	
	/**
	 * 备用电话
	 */
	public String tel;
	
	/**
	 * 邮编
	 */
	public String zip_code;
	
	/**
	 * 地区
	 */
	public ArrayList<REGION> regions;
	
	/**
	 * 详细地址
	 */
	public String address;
	
	/**
	 * 是否默认地址
	 */
	public boolean is_default;

	
	
	public CONSIGNEE() {
		this.regions = new ArrayList<REGION>();
	}
		
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null) {
		return;
		}
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		this.id = json.optString("id");
		this.name = json.optString("name");
		this.identity = json.optString("identity");
		this.mobile = json.optString("mobile");
		this.tel = json.optString("tel");
		this.zip_code = json.optString("zip_code");
		// Without a "regions" array the list stays as constructed; with one, entries are appended
		// in array order after any already present.
		JSONArray regions_array = json.optJSONArray("regions");
		if(regions_array != null) {
			for (int i = 0; i < regions_array.length(); i++) {
				// An element that is not an object makes getJSONObject throw JSONException.
				JSONObject jsonData = regions_array.getJSONObject(i);
				REGION item = new REGION();
				item.fromJson(jsonData);
				this.regions.add(item);
			}
		}
		this.address = json.optString("address");
		// optBoolean gives false when the key is missing, and it also accepts the strings "true"
		// and "false".
		this.is_default = json.optBoolean("is_default");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		json.put("id", this.id);
		json.put("name", this.name);
		json.put("identity", this.identity);
		json.put("mobile", this.mobile);
		json.put("tel", this.tel);
		json.put("zip_code", this.zip_code);
		JSONArray regions_array = new JSONArray();
		for(int i=0; i<this.regions.size(); i++) {
			regions_array.put(this.regions.get(i).toJson());
		}
		json.put("regions", regions_array);
		json.put("address", this.address);
		json.put("is_default", this.is_default);
	
		return json;
	}
}
