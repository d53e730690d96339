/*
 * Reads the gallery get reply, whose content is one DIGITAL_GALLERY object, and writes it back
 * under the key digital_gallery.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1DigitalGalleryGetResponse implements Serializable {
    public DIGITAL_GALLERY digital_gallery;

    public V1DigitalGalleryGetResponse() {
    }

    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array;
        array = new JSONArray();
        // A new object is assigned even when the key is missing, with null handed to its fromJson.
        DIGITAL_GALLERY gallery = new DIGITAL_GALLERY();
        gallery.fromJson(root.optJSONObject("digital_gallery"));
        digital_gallery = gallery;
    }

    public JSONObject toJson() throws JSONException {
        JSONArray array;
        JSONObject root = new JSONObject();
        array = new JSONArray();
        // The key is omitted only while digital_gallery is null, which never happens after
        // fromJson with a non-null root.
        if (digital_gallery != null) {
            root.put("digital_gallery", digital_gallery.toJson());
        }
        return root;
    }

}
