/*
 * Parses the user-collection reply: a PAGED block plus three independent lists of INTELLECTUAL,
 * GALLERY_ARTICLE and DIGITAL_GALLERY items, each read from and written back to its own key.
 * fromJson reuses one JSONArray variable for the three keys in turn. toJson follows the same order
 * and starts a new array for each list. The lists start empty and are only appended to, never
 * cleared, in this class.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserCollectionResponse implements Serializable {
    public PAGED paged;
    public ArrayList<INTELLECTUAL> intellectual = new ArrayList<>();
    public ArrayList<GALLERY_ARTICLE> article = new ArrayList<>();
    public ArrayList<DIGITAL_GALLERY> digital = new ArrayList<>();

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null) return;

        JSONArray jsonArray = new JSONArray();
        // A PAGED is assigned for every non-null input, even when "paged" is absent and its
        // fromJson receives null.
        PAGED p = new PAGED();
        p.fromJson(jsonObject.optJSONObject("paged"));
        this.paged = p;

        // Each optJSONArray call replaces the previous value. A missing key gives null and skips
        // only that list.
        jsonArray = jsonObject.optJSONArray("intellectual");
        if(jsonArray != null) {
            for(int i=0; i<jsonArray.length(); i++) {
                // A non-object element throws JSONException. Items parsed before it stay in their
                // lists, and the later lists stay unfilled.
                JSONObject obj = jsonArray.getJSONObject(i);
                INTELLECTUAL item = new INTELLECTUAL();
                item.fromJson(obj);
                intellectual.add(item);
            }
        }
        jsonArray = jsonObject.optJSONArray("article");
        if(jsonArray != null) {
            for(int i=0; i<jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                GALLERY_ARTICLE gallery = new GALLERY_ARTICLE();
                gallery.fromJson(obj);
                article.add(gallery);
            }
        }
        jsonArray = jsonObject.optJSONArray("digital");
        if(jsonArray != null) {
            for(int i=0; i<jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                DIGITAL_GALLERY gallery = new DIGITAL_GALLERY();
                gallery.fromJson(obj);
                digital.add(gallery);
            }
        }

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // paged is skipped when null, while the three list keys are always written, as empty
        // arrays if needed.
        if(paged != null)
            jsonObject.put("paged", paged.toJson());

        jsonArray = new JSONArray();
        for(int i=0; i<intellectual.size(); i++) {
            jsonArray.put(intellectual.get(i).toJson());
        }
        jsonObject.put("intellectual", jsonArray);
        jsonArray = new JSONArray();
        for(int i=0; i<article.size(); i++) {
            jsonArray.put(article.get(i).toJson());
        }
        jsonObject.put("article", jsonArray);
        jsonArray = new JSONArray();
        for(int i=0; i<digital.size(); i++) {
            jsonArray.put(digital.get(i).toJson());
        }
        jsonObject.put("digital", jsonArray);

        return jsonObject;
    }
}
