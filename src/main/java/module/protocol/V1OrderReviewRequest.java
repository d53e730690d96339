/*
 * Submits reviews for one order: the order string, an ORDER_REVIEW list and an is_anonymous int,
 * each under a JSON key of the same name.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderReviewRequest implements Serializable {

	public String order;
	public ArrayList<ORDER_REVIEW> review = new ArrayList<ORDER_REVIEW>();  //  [ORDER_REVIEW,...]
	public int is_anonymous;

    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
        JSONArray array;
	  	this.order                       = obj.optString("order");
		array = obj.optJSONArray("review");
		// Items are appended to the list in array order; they are not swapped in.
		if(array!=null) {
			for (int i=0; i<array.length(); ++i) {
				// If an element is not an object this throws before is_anonymous is read, leaving
				// it at its earlier value.
				JSONObject subObj = array.getJSONObject(i);
				ORDER_REVIEW item = new ORDER_REVIEW();
				item.fromJson(subObj);
				this.review.add(item);
			}
		} 
	  	this.is_anonymous                    = obj.optInt("is_anonymous");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        JSONArray array;
	  	obj.put("order",                       order);
		array = new JSONArray();
		for(int i=0; i<review.size(); ++i) {
			array.put(review.get(i).toJson());
		}
        obj.put("review",                      array);
        // is_anonymous is always written, as 0 when unset, while a null order is left out.
        obj.put("is_anonymous",                is_anonymous);
        return obj;
    }
}
