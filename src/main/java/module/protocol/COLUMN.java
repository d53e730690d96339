/*
 * Serializable column record: id, name, subtitle, a list of PRODUCT items and an update time.
 * fromJson reads each "goods" element through PRODUCT.fromJson, and toJson always writes a "goods"
 * array, which is empty when the list is.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class COLUMN implements Serializable {

	
	/**
	 * 专栏id
	 */
	public int id;
	
	/**
	 * 专栏名称
	 */
	public String name;
	
	/**
	 * 专栏副标题
	 */
	public String sub_title;
	
	/**
	 * 专栏商品
	 */
	public ArrayList<PRODUCT> goods;
	
	/**
	 * 更新时间
	 */
	public int updated_at;

	
	
	public COLUMN() {
		this.goods = new ArrayList<PRODUCT>();
	}
		
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null) {
		return;
		}
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		this.id = json.optInt("id");
		this.name = json.optString("name");
		this.sub_title = json.optString("sub_title");
		// A missing array leaves goods untouched; items are appended to the existing list and
		// never replace it.
		JSONArray goods_array = json.optJSONArray("goods");
		if(goods_array != null) {
			for (int i = 0; i < goods_array.length(); i++) {
				// A non-object element makes getJSONObject throw, leaving the items read so far in
				// the list.
				JSONObject jsonData = goods_array.getJSONObject(i);
				PRODUCT item = new PRODUCT();
				item.fromJson(jsonData);
				this.goods.add(item);
			}
		}
		this.updated_at = json.optInt("updated_at");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		json.put("id", this.id);
		json.put("name", this.name);
		json.put("sub_title", this.sub_title);
		JSONArray goods_array = new JSONArray();
		for(int i=0; i<this.goods.size(); i++) {
			goods_array.put(this.goods.get(i).toJson());
		}
		json.put("goods", goods_array);
		json.put("updated_at", this.updated_at);
	
		return json;
	}
}
