/*
 * Carries a cart add request, a product string, a list of property strings and an integer amount,
 * to and from a JSON object with those three keys.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CartAddRequest implements Serializable {
	public String product;
	public ArrayList<String> property=new ArrayList<>();
	public int amount;
	
	
	
	
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null){
			return ;
		}
		JSONArray array = new JSONArray();
		
		product = json.optString("product");
		// Each array element is read as a string and appended to the existing list; a missing
		// "property" key leaves the list as it was.
		array = json.optJSONArray("property");
		if(array!=null){
			for(int i=0; i<array.length(); i++)
			{
				String temp="";
				temp = array.optString(i);
				property.add(temp);
			}
		}
		// An absent "amount" reads as 0.
		amount = json.optInt("amount");
		
		

	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		json.put("product", product);
		// Rebuilt from the list on every call and always written, so no properties gives
		// "property": [].
		array = new JSONArray();
		for(int i=0; i<property.size(); i++)
		{
			array.put(property.get(i));
		}
		json.put("property", array);
		json.put("amount", amount);
		
		
		
		
		return json;
	}
}
