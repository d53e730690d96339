/*
 * Add-recipient reply holding the stored CONSIGNEE. It is read from and written to the consignee
 * key through that type's own fromJson and toJson.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1ConsigneeAddResponse implements Serializable {

    public V1ConsigneeAddResponse() {
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null)
            return;
        JSONArray arraryResult = new JSONArray();
        // A CONSIGNEE is always created and assigned, even when the key is missing and null is
        // passed down. The field is therefore non-null after any non-null input.
        CONSIGNEE consignee = new CONSIGNEE();
        consignee.fromJson(jsonObject.optJSONObject("consignee"));
        this.consignee = consignee;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject objectResult = new JSONObject();
        JSONArray arraryResult = new JSONArray();
        // If consignee is null, the key is left out.
        if(this.consignee != null)
            objectResult.put("consignee",this.consignee.toJson());
        return objectResult;
    }
    public CONSIGNEE consignee; //object 收件人
}
