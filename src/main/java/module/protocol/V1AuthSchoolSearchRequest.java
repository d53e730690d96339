/*
 * Carries one search keyword between a Java field and a JSON object with a single "keyword" key.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1AuthSchoolSearchRequest implements Serializable {
	public String keyword;
	
	
	
	
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null){
			return ;
		}
		JSONArray array = new JSONArray();
		
		// A missing key yields an empty string, never null.
		keyword = json.optString("keyword");
		
		

	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		// If keyword is null, org.json's put removes the key instead of writing null, so the
		// object comes out empty.
		json.put("keyword", keyword);
		
		
		
		
		return json;
	}
}
