/*
 * Models a logout request with no fields: toJson always returns a new empty object, and fromJson
 * reads nothing and returns early on null.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class V1AuthLogoutRequest implements Serializable {
	
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		return json;
	}

	public void fromJson(JSONObject json) throws JSONException {
		if(json == null){
			return ;
		}
	}

}
