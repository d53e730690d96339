/*
 * Serializable cart group holding a list of CART_GOODS plus a total price and total amount.
 * fromJson parses each array element through CART_GOODS.fromJson, and toJson writes the list back
 * as an array of their JSON.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CART_GOODS_GROUP implements Serializable {

	
	/**
	 * 商品列表
	 */
	public ArrayList<CART_GOODS> goods;
	
	/**
	 * 商品总价
	 */
	public int total_price;
	
	/**
	 * 商品总数
	 */
	public int total_amount;

	
	
	public CART_GOODS_GROUP() {
		this.goods = new ArrayList<CART_GOODS>();
	}
		
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null) {
		return;
		}
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		// A missing or non-array "goods" leaves the list as it was. Items are appended to the list
		// made in the constructor, so a second fromJson call on one object keeps the earlier
		// items.
		JSONArray goods_array = json.optJSONArray("goods");
		if(goods_array != null) {
			for (int i = 0; i < goods_array.length(); i++) {
				// getJSONObject throws JSONException if an element is not an object, which ends
				// the parse partway through the list.
				JSONObject jsonData = goods_array.getJSONObject(i);
				CART_GOODS item = new CART_GOODS();
				item.fromJson(jsonData);
				this.goods.add(item);
			}
		}
		this.total_price = json.optInt("total_price");
		this.total_amount = json.optInt("total_amount");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		JSONArray goods_array = new JSONArray();
		for(int i=0; i<this.goods.size(); i++) {
			goods_array.put(this.goods.get(i).toJson());
		}
		json.put("goods", goods_array);
		json.put("total_price", this.total_price);
		json.put("total_amount", this.total_amount);
	
		return json;
	}
}
