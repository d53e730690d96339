/*
 * Holds two paging values and a status string, each mapped to a JSON key of the same name.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderListRequest implements Serializable {

	public int page;
	public int per_page;
	public String status;

    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
	  	// Missing keys give 0 for the two ints and an empty string for status.
	  	this.page                        = obj.optInt("page");
	  	this.per_page                        = obj.optInt("per_page");
	  	this.status                      = obj.optString("status");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
	  	// The ints are always written, unset ones as 0, while a null status is left out.
	  	obj.put("page",                        page);
	  	obj.put("per_page",                        per_page);
	  	obj.put("status",                      status);
        return obj;
    }
}
