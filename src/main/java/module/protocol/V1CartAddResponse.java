/*
 * Holds a cart add reply with one CART_GOODS item, which handles its own JSON conversion under the
 * "cart_goods" key.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CartAddResponse implements Serializable {
	public CART_GOODS cart_goods;
	
	
	
	
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null){
			return ;
		}
		JSONArray array = new JSONArray();
		
		JSONObject cart_goodsObject = json.optJSONObject("cart_goods");
		// A CART_GOODS is created even when the key is absent, in which case its fromJson is given
		// null.
		CART_GOODS goods = new CART_GOODS();
		goods.fromJson(cart_goodsObject);
		cart_goods = goods;
		
		

	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		if(cart_goods != null){
			json.put("cart_goods", cart_goods.toJson());
		}
		
		
		
		
		return json;
	}
}
