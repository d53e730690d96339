/*
 * Holds order_id, shipping_name and invoice_no as strings, each copied to and from a JSON key of
 * the same name.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderShippingRequest implements Serializable {

	public String order_id;
	public String shipping_name;
	public String invoice_no;

    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
	  	// Any missing key gives an empty string.
	  	this.order_id                    = obj.optString("order_id");
	  	this.shipping_name               = obj.optString("shipping_name");
	  	this.invoice_no                  = obj.optString("invoice_no");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
	  	// Null fields are left out of the object, since org.json drops a key put with null.
	  	obj.put("order_id",                    order_id);
	  	obj.put("shipping_name",               shipping_name);
	  	obj.put("invoice_no",                  invoice_no);
        return obj;
    }
}
