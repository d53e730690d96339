/*
 * Describes what to price: ORDER_PRODUCT entries plus consignee, shipping, coupon and score, each
 * under a JSON key of its own name.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderPriceRequest implements Serializable {

	public ArrayList<ORDER_PRODUCT> order_product = new ArrayList<ORDER_PRODUCT>();  // 提交商品数组 [ORDER_PRODUCT,...]
	public String consignee;
	public String shipping;
	public String coupon;
	public int score;

    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
        JSONArray array;
		array = obj.optJSONArray("order_product");
		// Without the array the list is left as it is; otherwise the items are appended.
		if(array!=null) {
			for (int i=0; i<array.length(); ++i) {
				// A non-object element makes getJSONObject throw, so the scalar fields read after
				// the loop stay unset.
				JSONObject subObj = array.getJSONObject(i);
				ORDER_PRODUCT item = new ORDER_PRODUCT();
				item.fromJson(subObj);
				this.order_product.add(item);
			}
		} 
	  	this.consignee                   = obj.optString("consignee");
	  	this.shipping                    = obj.optString("shipping");
	  	this.coupon                      = obj.optString("coupon");
	  	this.score                       = obj.optInt("score");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONArray array;
		array = new JSONArray();
		for(int i=0; i<order_product.size(); ++i) {
			array.put(order_product.get(i).toJson());
		}
        obj.put("order_product",               array);
        // For example, two products, a null coupon and a score of 0 give an order_product array of
        // two objects, no coupon key, and score 0.
        obj.put("consignee",                   consignee);
        obj.put("shipping",                    shipping);
        obj.put("coupon",                      coupon);
        obj.put("score",                       score);
        return obj;
    }
}
