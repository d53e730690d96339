/*
 * Turns one page of order messages to and from JSON: fromJson reads the "paged" object into a
 * PAGED and each "messages" entry into an ORDER_MESSAGE, and toJson rebuilds both keys from the
 * fields.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1MessageOrderListResponse implements Serializable {
    public PAGED paged;
    public ArrayList<ORDER_MESSAGE> messages = new ArrayList<>();

    public V1MessageOrderListResponse() {
    }

    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array;
        // paged is replaced on every call by a fresh PAGED, even when root has no "paged" object.
        PAGED pagedItem = new PAGED();
        pagedItem.fromJson(root.optJSONObject("paged"));
        paged = pagedItem;
        array = root.optJSONArray("messages");
        if (array != null) {
            for (int index = 0; index < array.length(); index++) {
                // getJSONObject throws on an entry that is not an object, and the messages read
                // before it stay in the list.
                JSONObject p = array.getJSONObject(index);
                ORDER_MESSAGE t = new ORDER_MESSAGE();
                t.fromJson(p);
                messages.add(t);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONArray array;
        JSONObject root = new JSONObject();
        if (paged != null) {
            root.put("paged", paged.toJson());
        }
        array = new JSONArray();
        for (int index = 0; index < messages.size(); index++) {
            array.put(messages.get(index).toJson());
        }
        root.put("messages", array);
        return root;
    }

}
