/*
 * Serializable coupon: id, condition text, an int status, name, a list of info strings, validity
 * start and end, and a discount amount. The info list is copied element by element in both
 * directions; every other field maps to a key of the same name.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class COUPON implements Serializable {

	
	/**
	 * 优惠券id
	 */
	public String id;
	
	/**
	 * 使用条件
	 */
	public String condition;
	
	/**
	 * 0:优惠券首次兑换状态,1:已兑换
	 */
	public int status;
	
	/**
	 * 优惠券名称
	 */
	public String name;
	
	/**
	 * 优惠券说明
	 */
	public ArrayList<String> infos;
	
	/**
	 * 有效期开始时间
	 */
	public String start_at;
	
	/**
	 * 有效期结束时间
	 */
	public String end_at;
	
	/**
	 * 优惠金额
	 */
	public String coupon_price;

	
	
	public COUPON() {
		this.infos = new ArrayList<String>();
	}
		
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null) {
		return;
		}
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		this.id = json.optString("id");
		this.condition = json.optString("condition");
		this.status = json.optInt("status");
		this.name = json.optString("name");
		// Entries are appended after whatever infos already holds; optString turns a non-string
		// element into its text, so the number 5 becomes "5".
		JSONArray infos_array = json.optJSONArray("infos");
		if(infos_array != null) {
			for (int i = 0; i < infos_array.length(); i++) {
				this.infos.add(infos_array.optString(i));
			}
		}
		this.start_at = json.optString("start_at");
		this.end_at = json.optString("end_at");
		this.coupon_price = json.optString("coupon_price");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		json.put("id", this.id);
		json.put("condition", this.condition);
		json.put("status", this.status);
		json.put("name", this.name);
		// An empty list still produces an empty "infos" array, so the key is always present in the
		// output.
		JSONArray infos_array = new JSONArray();
		for(int i=0; i<this.infos.size(); i++) {
			infos_array.put(this.infos.get(i));
		}
		json.put("infos", infos_array);
		json.put("start_at", this.start_at);
		json.put("end_at", this.end_at);
		json.put("coupon_price", this.coupon_price);
	
		return json;
	}
}
