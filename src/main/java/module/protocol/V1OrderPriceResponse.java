/*
 * Parses a price reply into an ORDER_PRICE under order_price and one ORDER_SPLIT for each element
 * of order_split, and toJson writes them back in the same shape.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderPriceResponse implements Serializable {

	public ORDER_PRICE order_price;           // 订单价格
	public ArrayList<ORDER_SPLIT> order_split = new ArrayList<ORDER_SPLIT>();  // 子订单价格数组 [ORDER_SPLIT,...]

    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
        JSONArray array;
	  	// order_price is filled even if the key is missing, so after a non-null parse it is never
	  	// null.
	  	ORDER_PRICE price = new ORDER_PRICE();
        price.fromJson(obj.optJSONObject("order_price"));
        this.order_price = price;
		array = obj.optJSONArray("order_split");
		if(array!=null) {
			// Elements are appended in array order; one that is not an object throws and stops the
			// loop with the earlier ones kept.
			for (int i=0; i<array.length(); ++i) {
				JSONObject subObj = array.getJSONObject(i);
				ORDER_SPLIT item = new ORDER_SPLIT();
				item.fromJson(subObj);
				this.order_split.add(item);
			}
		} 
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONArray array;
	  	if(order_price != null) {
            obj.put("order_price",                 order_price.toJson());
        }
		array = new JSONArray();
		for(int i=0; i<order_split.size(); ++i) {
			array.put(order_split.get(i).toJson());
		}
        obj.put("order_split",                 array);
        return obj;
    }
}
