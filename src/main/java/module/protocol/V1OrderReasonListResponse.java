/*
 * Parses the list of ORDER_CANCEL_REASON entries from a reply's reasons array and writes it back
 * as the same array.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderReasonListResponse implements Serializable {

	/**
	 * Starts empty, so toJson writes an empty reasons array when nothing was parsed.
	 */
	public ArrayList<ORDER_CANCEL_REASON> reasons = new ArrayList<ORDER_CANCEL_REASON>();  // 订单取消理由数组 [ORDER_CANCEL_REASON,...]

    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
        JSONArray array;
		array = obj.optJSONArray("reasons");
		// A missing array leaves the list unchanged; each element must be a JSON object or
		// getJSONObject throws, and new items are appended after any existing ones.
		if(array!=null) {
			for (int i=0; i<array.length(); ++i) {
				JSONObject subObj = array.getJSONObject(i);
				ORDER_CANCEL_REASON item = new ORDER_CANCEL_REASON();
				item.fromJson(subObj);
				this.reasons.add(item);
			}
		} 
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONArray array;
		array = new JSONArray();
		for(int i=0; i<reasons.size(); ++i) {
			array.put(reasons.get(i).toJson());
		}
        obj.put("reasons",                     array);
        return obj;
    }
}
