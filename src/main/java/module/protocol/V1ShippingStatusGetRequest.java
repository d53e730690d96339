/*
 * Carries the order id for the shipping-status query under the JSON key "order_id".
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取物流信息
 */
public class V1ShippingStatusGetRequest implements Serializable {
 public String order_id;

    public void fromJson(final JSONObject jsonObject) throws JSONException{
        if (jsonObject == null ){
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // A missing key parses as an empty string. A null order_id is dropped from the output by
        // org.json's put.
        this.order_id = jsonObject.optString("order_id");
    }

    public JSONObject toJson() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonObject.put("order_id", this.order_id);
        return jsonObject;
    }
}
