/*
 * Parses one page of orders, with a PAGED block from paged and an ORDER for each element of the
 * orders array, and toJson writes both back.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderListResponse implements Serializable {

	public PAGED paged;           // 分页信息
	public ArrayList<ORDER> orders = new ArrayList<ORDER>();  // 订单数组 [ORDER,...]

    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
        JSONArray array;
	  	PAGED paged = new PAGED();
        paged.fromJson(obj.optJSONObject("paged"));
        this.paged = paged;
		array = obj.optJSONArray("orders");
		if(array!=null) {
			for (int i=0; i<array.length(); ++i) {
				// getJSONObject throws if an element is not an object, which ends the parse with
				// the earlier items already added.
				JSONObject subObj = array.getJSONObject(i);
				ORDER item = new ORDER();
				item.fromJson(subObj);
				// Items are appended without clearing the list, so a second parse into the same
				// instance adds to the earlier orders.
				this.orders.add(item);
			}
		} 
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONArray array;
	  	if(paged != null) {
            obj.put("paged",                       paged.toJson());
        }
		array = new JSONArray();
		for(int i=0; i<orders.size(); ++i) {
			array.put(orders.get(i).toJson());
		}
        obj.put("orders",                      array);
        return obj;
    }
}
