/*
 * Holds the reply to the shipping-status query: a list of SHIPPING_STATUS entries from "status"
 * plus the strings "vendor_name" and "code". fromJson appends one SHIPPING_STATUS per array
 * element and then reads the two strings. toJson always writes "status", as an empty array when
 * there are no entries.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取物流信息
 */
public class V1ShippingStatusGetResponse implements Serializable {

    public ArrayList<SHIPPING_STATUS> status = new ArrayList<>();
    public String vendor_name;
    public String code;

    public void fromJson(final JSONObject jsonObject) throws JSONException{
        if (jsonObject == null ){
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // An absent or non-array "status" value leaves the list unchanged, and repeated parses
        // append to it.
        jsonArray = jsonObject.optJSONArray("status");
        if (jsonArray != null ) {
            for(int i=0; i < jsonArray.length(); i++){
                // A non-object element makes getJSONObject throw before vendor_name and code are
                // read.
                JSONObject itemObject = jsonArray.getJSONObject(i);
                SHIPPING_STATUS item = new SHIPPING_STATUS();
                item.fromJson(itemObject);
                this.status.add(item);
            }
        }
        // optString gives empty strings for missing keys, so after parsing neither string is null.
        this.vendor_name = jsonObject.optString("vendor_name");
        this.code = jsonObject.optString("code");
    }

    public JSONObject toJson() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray = new JSONArray();
        for(int i = 0; i < this.status.size(); i++){
            jsonArray.put(this.status.get(i).toJson());
        }
        jsonObject.put("status", jsonArray);
        jsonObject.put("vendor_name", this.vendor_name);
        jsonObject.put("code", this.code);
        return jsonObject;
    }
}
