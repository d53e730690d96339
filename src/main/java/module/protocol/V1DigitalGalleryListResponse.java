/*
 * Parses the gallery list reply into a paging block and a list of DIGITAL_GALLERY items, and
 * serialises them back in the same shape.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1DigitalGalleryListResponse implements Serializable {
    public PAGED paged;
    public ArrayList<DIGITAL_GALLERY> digital_gallery = new ArrayList<>();

    public V1DigitalGalleryListResponse() {
    }

    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array;
        array = new JSONArray();
        PAGED pagedItem = new PAGED();
        // A new PAGED is assigned even without a paged key, in which case optJSONObject passes
        // null to its fromJson.
        pagedItem.fromJson(root.optJSONObject("paged"));
        paged = pagedItem;
        // A missing or non-array value leaves the list as it was. Found items are appended, never
        // replacing earlier ones, so a second call adds to the list.
        array = root.optJSONArray("digital_gallery");
        if (array != null) {
            for (int index = 0; index < array.length(); index++) {
                // getJSONObject throws JSONException for a non-object element, keeping the items
                // already added.
                JSONObject p = array.getJSONObject(index);
                DIGITAL_GALLERY t = new DIGITAL_GALLERY();
                t.fromJson(p);
                digital_gallery.add(t);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONArray array;
        JSONObject root = new JSONObject();
        array = new JSONArray();
        if (paged != null) {
            root.put("paged", paged.toJson());
        }
        array = new JSONArray();
        for (int index = 0; index < digital_gallery.size(); index++) {
            array.put(digital_gallery.get(index).toJson());
        }
        // The array is always written, as [] when there are no items.
        root.put("digital_gallery", array);
        return root;
    }

}
