/*
 * Reads the update reply, whose only content is the updated consignee, into a CONSIGNEE and writes
 * it back under the same key.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1ConsigneeUpdateResponse implements Serializable {
    public CONSIGNEE consignee;

    public V1ConsigneeUpdateResponse() {
    }

    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array;
        array = new JSONArray();
        // A new CONSIGNEE is assigned even when the key is absent; optJSONObject then hands null
        // to its fromJson.
        CONSIGNEE consigneeItem = new CONSIGNEE();
        consigneeItem.fromJson(root.optJSONObject("consignee"));
        consignee = consigneeItem;
    }

    public JSONObject toJson() throws JSONException {
        JSONArray array;
        JSONObject root = new JSONObject();
        array = new JSONArray();
        // The key is left out only while consignee is null, which fromJson with a non-null root
        // never leaves.
        if (consignee != null) {
            root.put("consignee", consignee.toJson());
        }
        return root;
    }

}
