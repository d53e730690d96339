/*
 * Serializable cart line: cart item id, a nested PRODUCT, chosen property text, attribute ids,
 * amount, stock and price, copied to and from JSON with identical keys.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CART_GOODS implements Serializable {

	
	/**
	 * 购物车商品id
	 */
	public String id;
	
	/**
	 * 商品
	 */
	public PRODUCT product;
	
	/**
	 * 商品属性
	 */
	public String property;
	
	/**
	 * 商品属性id
	 */
	public String attrs;
	
	/**
	 * 商品数量
	 */
	public int amount;
	
	/**
	 * 商品库存
	 */
	public int attr_stock;
	
	/**
	 * 商品价格
	 */
	public String price;

	
	
	public CART_GOODS() {
		this.product = null;
	}
		
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null) {
		return;
		}
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		this.id = json.optString("id");
		// A PRODUCT is always assigned; PRODUCT.fromJson builds it from the "product" object, or
		// receives null when that object is missing.
		PRODUCT product_obj = new PRODUCT();
		product_obj.fromJson(json.optJSONObject("product"));
		this.product = product_obj;
		this.property = json.optString("property");
		this.attrs = json.optString("attrs");
		// optInt gives 0 when "amount" or "attr_stock" is absent or not numeric, while price is
		// kept as a string.
		this.amount = json.optInt("amount");
		this.attr_stock = json.optInt("attr_stock");
		this.price = json.optString("price");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		json.put("id", this.id);
		if(this.product != null) {
			json.put("product", this.product.toJson());
		}
		json.put("property", this.property);
		json.put("attrs", this.attrs);
		json.put("amount", this.amount);
		json.put("attr_stock", this.attr_stock);
		json.put("price", this.price);
	
		return json;
	}
}
