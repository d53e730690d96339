/*
 * Holds a list of BANNER items and converts it to and from a JSON object with one "banners" array,
 * with each element converted by BANNER.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1BannerListResponse implements Serializable {
	public ArrayList<BANNER> banners=new ArrayList<>();
	
	
	
	
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null){
			return ;
		}
		JSONArray array = new JSONArray();
		
		// Each entry is appended to the existing list, so parsing two arrays of two entries into
		// one instance leaves four banners.
		array = json.optJSONArray("banners");
		if(array!=null){
			for(int i=0; i<array.length(); i++)
			{
				// getJSONObject throws JSONException when an element is not an object, which
				// aborts the parse midway.
				JSONObject o1=array.getJSONObject(i);
				BANNER o2 = new BANNER();
				o2.fromJson(o1);
				banners.add(o2);
			}
		}
		
		

	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		array = new JSONArray();
		for(int i=0; i<banners.size(); i++)
		{
			JSONObject o1= banners.get(i).toJson();
			array.put(o1);
		}
		
		// Always present; an empty list gives "banners": [].
		json.put("banners", array);
		
		return json;
	}
}
