/*
 * Holds the invoice status flag from the reply and maps it to and from a single JSON key.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 是否开票
 */
public class V1InvoiceStatusGetResponse implements Serializable {

    /**
     * 开票状态
     */
    public int is_provided;

    public void fromJson(JSONObject jsonObj) throws JSONException {
        if (null == jsonObj) {
            return;
        }
        JSONArray tmpJsonArr = new JSONArray();
        // optInt yields 0 when the key is missing or not numeric, which cannot be told apart from
        // a reply that sends 0.
        is_provided = jsonObj.optInt("is_provided");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        JSONArray tmpJsonArr = new JSONArray();
        // Always written, even when it is still the default 0.
        jsonObj.put("is_provided", is_provided);
        return jsonObj;
    }
}
