/*
 * Holds the UnionPay transaction number tn and converts it to and from JSON under the key "tn".
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PAYMENT_UNIONPAY implements Serializable {
    /**
     * 银联支付的 交易号
     */
    public String tn;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        // A missing tn reads as an empty string, not null, so detecting it takes an emptiness
        // check rather than a null check.
        tn = json.optString("tn");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("tn", tn);

        return json;
    }
}
