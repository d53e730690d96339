package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries the fields of an order-return request: order id, note, integer type, reasons, contact
 * name and contact mobile. fromJson reads them from JSON and toJson writes them back under the
 * same keys.
 */
public class V1OrderBackRequest implements Serializable {

    public String order_id;
    /*退货说明*/
    public String postscript;
    /*退货类型*/
    public int type;
    /*退货原因*/
    public String reasons;
    /*退货联系人*/
    public String consignee;
    /*退货联系人手机*/
    public String mobile;

    public V1OrderBackRequest() {
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * apply data
     */
    public void fromJson(JSONObject object) throws JSONException{
        // Null input returns early, leaving every field unchanged.
        if(null == object){
            return;
        }
        JSONArray objects = new JSONArray();
        // optString turns each missing string key into "", so after a non-null call none of the
        // string fields is null.
        this.order_id = object.optString("order_id");
        this.postscript = object.optString("postscript");
        // A missing or non-numeric "type" becomes 0.
        this.type = object.optInt("type");
        this.reasons = object.optString("reasons");
        this.consignee = object.optString("consignee");
        this.mobile = object.optString("mobile");
    }

    /**
     * get json object
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        JSONArray objects  = new JSONArray();
        // With org.json, putting a null value removes the key. A fresh request with only order_id
        // "12" and type 2 set therefore serializes to {"order_id":"12","type":2}.
        object.put("order_id", this.order_id);
        object.put("postscript", this.postscript);
        object.put("type", this.type);
        object.put("reasons", this.reasons);
        object.put("consignee", this.consignee);
        object.put("mobile", this.mobile);
        return  object;
    }
}
