/*
 * Models the collection reply, which holds no fields. fromJson keeps nothing from any root, and
 * toJson always builds a new empty JSONObject.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1DigitalGalleryCollectionResponse implements Serializable {

    public V1DigitalGalleryCollectionResponse() {
    }

    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array;
        array = new JSONArray();
    }

    public JSONObject toJson() throws JSONException {
        JSONArray array;
        JSONObject root = new JSONObject();
        array = new JSONArray();
        return root;
    }

}
