/*
 * Request body naming the recipient to delete by its id, held as a string under consignee.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1ConsigneeDeleteRequest implements Serializable {

    public V1ConsigneeDeleteRequest() {
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null)
            return;
        JSONArray arraryResult = new JSONArray();
        // optString yields an empty string when consignee is missing.
        this.consignee = jsonObject.optString("consignee");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject objectResult = new JSONObject();
        JSONArray arraryResult = new JSONArray();
        // A null id is left out of the output, because put removes the key.
        objectResult.put("consignee",this.consignee);
        return objectResult;
    }
    public String consignee; //string 收件人id
}
