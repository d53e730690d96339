/*
 * Holds the payment types returned by the payment-types query and maps them to and from the JSON
 * key "payment_types". Each array element becomes a PAYMENT_TYPE through that type's own fromJson,
 * and toJson rebuilds the array by calling each element's toJson.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取支持的支付方式
 */
public class V1PaymentTypesListResponse implements Serializable {

    public ArrayList<PAYMENT_TYPE> payment_types = new ArrayList<>();

    public void fromJson(final JSONObject jsonObject) throws JSONException{
        if (jsonObject == null ){
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // optJSONArray yields null when the key is absent or is not an array, which leaves the
        // list unchanged. Items are appended, so parsing twice into one object doubles the list.
        jsonArray = jsonObject.optJSONArray("payment_types");
        if (jsonArray != null ) {
            for(int i=0; i < jsonArray.length(); i++){
                // getJSONObject throws JSONException for a non-object element, which ends the
                // parse with the earlier items already added.
                JSONObject itemObject = jsonArray.getJSONObject(i);
                PAYMENT_TYPE item = new PAYMENT_TYPE();
                item.fromJson(itemObject);
                this.payment_types.add(item);
            }
        }
    }

    public JSONObject toJson() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray = new JSONArray();
        for(int i = 0; i < this.payment_types.size(); i++){
            jsonArray.put(this.payment_types.get(i).toJson());
        }
        jsonObject.put("payment_types", jsonArray);
        return jsonObject;
    }
}
