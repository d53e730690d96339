/*
 * Parses the list of invoice content entries, delegating each element to INVOICE_CONTENT, and
 * writes them back under the same key.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1InvoiceContentListResponse implements Serializable {

    /**
     * Allocated in the constructor, so the loops in both methods can use it without a null check.
     */
    public ArrayList<INVOICE_CONTENT> contents;

    public V1InvoiceContentListResponse() {
        contents = new ArrayList<>();
    }

    public void fromJson(JSONObject jsonObj) throws JSONException {
        if (null == jsonObj) {
            return;
        }
        JSONObject tmpJsonObject = null;
        JSONArray tmpJsonArr = new JSONArray();
        // optJSONArray returns null for a missing or non-array value, leaving the list as it was.
        tmpJsonArr = jsonObj.optJSONArray("contents");
        if (null != tmpJsonArr) {
            for (int i = 0; i < tmpJsonArr.length(); i++) {
                // getJSONObject throws on a non-object element, stopping the parse with earlier
                // entries already kept.
                tmpJsonObject = tmpJsonArr.getJSONObject(i);
                INVOICE_CONTENT obj = new INVOICE_CONTENT();
                obj.fromJson(tmpJsonObject);
                // Entries are appended and never cleared, so repeated fromJson calls accumulate
                // duplicates.
                contents.add(obj);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        JSONArray tmpJsonArr = new JSONArray();
        // A fresh array is built from the list on every call.
        tmpJsonArr = new JSONArray();
        for (int i = 0; i < contents.size(); i++) {
            tmpJsonArr.put(contents.get(i).toJson());
        }
        // The key is always written, as an empty array when there are no entries.
        jsonObj.put("contents", tmpJsonArr);
        return jsonObj;
    }
}
