/*
 * Parses the ORDER_SPLIT list from a reply's order_split array and writes it back as an array of
 * the same name.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderSplitListResponse implements Serializable {

	/**
	 * Starts empty, so an unparsed instance still writes an empty order_split array.
	 */
	public ArrayList<ORDER_SPLIT> order_split = new ArrayList<ORDER_SPLIT>();  //  [ORDER_SPLIT,...]

    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
        JSONArray array;
		array = obj.optJSONArray("order_split");
		// A missing array leaves the list untouched; a non-object element makes getJSONObject
		// throw, and new items go after any already in the list.
		if(array!=null) {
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
		array = new JSONArray();
		for(int i=0; i<order_split.size(); ++i) {
			array.put(order_split.get(i).toJson());
		}
        obj.put("order_split",                 array);
        return obj;
    }
}
