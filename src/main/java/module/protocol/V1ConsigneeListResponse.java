/*
 * Recipient-list reply: a list of CONSIGNEE entries read from and written to the consignees JSON
 * array through CONSIGNEE's own fromJson and toJson.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1ConsigneeListResponse implements Serializable {

    public V1ConsigneeListResponse() {
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null)
            return;
        JSONArray arraryResult = new JSONArray();
        // A missing or non-array consignees key leaves the list unchanged.
        arraryResult = jsonObject.optJSONArray("consignees");
        if(arraryResult != null) {
            for(int i=0; i<arraryResult.length(); i++) {
                // getJSONObject throws if an element is not an object. Recipients parsed before
                // that element remain in the list.
                JSONObject jObj = arraryResult.getJSONObject(i);
                CONSIGNEE obj = new CONSIGNEE();
                obj.fromJson(jObj);
                // Recipients are appended, so parsing twice into one instance lists each recipient
                // twice.
                this.consignees.add(obj);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject objectResult = new JSONObject();
        JSONArray arraryResult = new JSONArray();
        arraryResult = new JSONArray();
        // An empty list still writes consignees as an empty array.
        for(int i=0; i<this.consignees.size(); i++) {
            arraryResult.put(this.consignees.get(i).toJson());
        }
        objectResult.put("consignees",arraryResult);
        return objectResult;
    }
    public ArrayList<CONSIGNEE> consignees = new ArrayList<CONSIGNEE> (); //array 收件人列表
}
