/*
 * Carries the digital_id of the gallery item for the collection call and copies it to and from
 * JSON.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1DigitalGalleryCollectionRequest implements Serializable {
    public int digital_id;

    public V1DigitalGalleryCollectionRequest() {
    }

    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array;
        array = new JSONArray();
        // optInt leaves 0 when the key is missing or not numeric.
        digital_id = root.optInt("digital_id");
    }

    public JSONObject toJson() throws JSONException {
        JSONArray array;
        JSONObject root = new JSONObject();
        array = new JSONArray();
        // An unset id is sent as 0.
        root.put("digital_id", digital_id);
        return root;
    }

}
