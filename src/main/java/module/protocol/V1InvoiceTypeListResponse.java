/*
 * Parses the invoice type list, handing each element to INVOICE_TYPE, and writes the list back
 * under the same key.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开票类型列表
 */
public class V1InvoiceTypeListResponse implements Serializable {

    /**
     * 开票类型
     */
    public ArrayList<INVOICE_TYPE> types = new ArrayList<>();

    public void fromJson(JSONObject jsonObj) throws JSONException {
        if (null == jsonObj) {
            return;
        }
        JSONObject tmpJsonObject = null;
        JSONArray tmpJsonArr = new JSONArray();
        // optJSONArray yields null for a missing or non-array value, and the loop is skipped.
        tmpJsonArr = jsonObj.optJSONArray("types");
        if (null != tmpJsonArr) {
            for (int i = 0; i < tmpJsonArr.length(); i++) {
                // A non-object element makes getJSONObject throw, with the types before it already
                // added.
                tmpJsonObject = tmpJsonArr.getJSONObject(i);
                INVOICE_TYPE obj = new INVOICE_TYPE();
                obj.fromJson(tmpJsonObject);
                // types is never cleared, so each fromJson call appends to what earlier calls
                // added.
                types.add(obj);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        JSONArray tmpJsonArr = new JSONArray();
        // The output array is rebuilt from the list on each call.
        tmpJsonArr = new JSONArray();
        for (int i = 0; i < types.size(); i++) {
            tmpJsonArr.put(types.get(i).toJson());
        }
        // Written even when the list is empty.
        jsonObj.put("types", tmpJsonArr);
        return jsonObj;
    }
}
