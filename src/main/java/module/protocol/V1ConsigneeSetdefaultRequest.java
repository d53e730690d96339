/*
 * Carries the consignee identifier for the set-default call and copies it to and from a JSONObject
 * under the key consignee.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1ConsigneeSetdefaultRequest implements Serializable {
    public String consignee;

    public V1ConsigneeSetdefaultRequest() {
    }

    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array;
        array = new JSONArray();
        consignee = root.optString("consignee");
    }

    public JSONObject toJson() throws JSONException {
        JSONArray array;
        JSONObject root = new JSONObject();
        array = new JSONArray();
        // A null consignee leaves the key out, because org.json removes a key that is put with
        // null.
        root.put("consignee", consignee);
        return root;
    }

}
