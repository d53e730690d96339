/*
 * Carries a checkout request: consignee, shipping, invoice and taxpayer text, coupon, comment, an
 * integer score, a list of cart_good_id strings and member_discount, to and from a flat JSON
 * object whose keys match the field names.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CartCheckoutRequest implements Serializable {
	public String consignee;
	public String shipping;
	public String invoice_type;
	public String invoice_content;
	public String invoice_title;
	public String taxpayer_number;
	public String coupon;
	public String comment;
	public int score;
	/**
	 * Created empty, so toJson never meets a null list unless the field is reassigned to null.
	 */
	public ArrayList<String> cart_good_id=new ArrayList<>();
	public String member_discount;
	
	
	
	
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null){
			return ;
		}
		JSONArray array = new JSONArray();
		
		// Each absent string key reads as "", so after fromJson no string field is null.
		consignee = json.optString("consignee");
		shipping = json.optString("shipping");
		invoice_type = json.optString("invoice_type");
		invoice_content = json.optString("invoice_content");
		invoice_title = json.optString("invoice_title");
		taxpayer_number = json.optString("taxpayer_number");
		coupon = json.optString("coupon");
		comment = json.optString("comment");
		// An absent score reads as 0.
		score = json.optInt("score");
		// Elements are appended to the existing list, so ids already present are kept; with a list
		// ["3"], parsing ["7"] gives ["3", "7"].
		array = json.optJSONArray("cart_good_id");
		if(array!=null){
			for(int i=0; i<array.length(); i++)
			{
				String temp="";
				temp = array.optString(i);
				cart_good_id.add(temp);
			}
		}
		member_discount = json.optString("member_discount");
		
		

	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		// A null string field is omitted because org.json's put removes null values, while score
		// is always written.
		json.put("consignee", consignee);
		json.put("shipping", shipping);
		json.put("invoice_type", invoice_type);
		json.put("invoice_content", invoice_content);
		json.put("invoice_title", invoice_title);
		json.put("taxpayer_number", taxpayer_number);
		json.put("coupon", coupon);
		json.put("comment", comment);
		json.put("score", score);
		// Built fresh from the list and always written, so an empty list gives "cart_good_id": [].
		array = new JSONArray();
		for(int i=0; i<cart_good_id.size(); i++)
		{
			array.put(cart_good_id.get(i));
		}
		json.put("cart_good_id", array);
		json.put("member_discount", member_discount);
		
		
		
		
		return json;
	}
}
