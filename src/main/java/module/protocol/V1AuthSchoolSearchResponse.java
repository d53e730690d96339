/*
 * Carries school names found by a search between JSON and the schools field: fromJson adds each
 * entry of the "schools" array to the list, and toJson rebuilds that array from it.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1AuthSchoolSearchResponse implements Serializable {
    public ArrayList<String> schools = new ArrayList<String>();

    public V1AuthSchoolSearchResponse() {
    }

    /**
     * Nothing is cleared first, so each call adds to the names already held; a non-string entry is
     * kept as its text form.
     */
    public void fromJson(JSONObject root) throws JSONException {
        if (root == null) {
            return;
        }
        JSONArray array = root.optJSONArray("schools");
        if (array != null) {
            for (int index = 0; index < array.length(); index++) {
                schools.add(array.optString(index));
            }
        }
    }

    /**
     * An empty list still writes an empty "schools" array.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject root = new JSONObject();
        JSONArray array = new JSONArray();
        for (int index = 0; index < schools.size(); index++) {
            array.put(schools.get(index));
        }
        root.put("schools", array);
        return root;
    }

}
