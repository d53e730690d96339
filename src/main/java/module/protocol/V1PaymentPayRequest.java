/*
 * Holds a numeric order plus code, openid and referer strings, each mapped to a JSON key of the
 * same name.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class V1PaymentPayRequest implements Serializable {

	public int order;
	public String code;
	public String openid;
	public String referer;

    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
	  	// optInt gives 0 when order is missing, and missing strings become empty.
	  	this.order                       = obj.optInt("order");
	  	this.code                        = obj.optString("code");
	  	this.openid                      = obj.optString("openid");
	  	this.referer                     = obj.optString("referer");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
	  	// order is always written as a number, 0 if unset, while null strings are left out.
	  	obj.put("order",                       order);
	  	obj.put("code",                        code);
	  	obj.put("openid",                      openid);
	  	obj.put("referer",                     referer);
        return obj;
    }
}
