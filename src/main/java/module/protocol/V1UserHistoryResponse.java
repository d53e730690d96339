/*
 * Parses the user-history reply into a PAGED block and two lists, of INTELLECTUAL and LIVE items,
 * and can write the same shape back. fromJson reads "paged", then "intellectual", then "live".
 * toJson writes them in that order and omits only a null paged.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserHistoryResponse implements Serializable {
    public PAGED paged;
    public ArrayList<INTELLECTUAL> intellectual = new ArrayList<>();
    public ArrayList<LIVE> live = new ArrayList<>();

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null) return;

        JSONArray jsonArray = new JSONArray();

        // A PAGED is assigned for any non-null input, even when "paged" is absent and
        // PAGED.fromJson gets null.
        PAGED p = new PAGED();
        p.fromJson(jsonObject.optJSONObject("paged"));
        this.paged = p;


        jsonArray = jsonObject.optJSONArray("intellectual");
        if(jsonArray != null) {
            for(int i=0; i<jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                INTELLECTUAL intellectual = new INTELLECTUAL();
                intellectual.fromJson(obj);
                // this. is needed because the local variable shadows the list field of the same
                // name. Entries are appended, not replaced.
                this.intellectual.add(intellectual);
            }
        }

        jsonArray = jsonObject.optJSONArray("live");
        if(jsonArray != null) {
            for(int i=0; i<jsonArray.length(); i++) {
                // A non-object element throws JSONException after the earlier entries have already
                // been added.
                JSONObject obj = jsonArray.getJSONObject(i);
                LIVE live = new LIVE();
                live.fromJson(obj);
                this.live.add(live);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        if(paged != null)
            jsonObject.put("paged", paged.toJson());

        jsonArray = new JSONArray();
        for(int i=0; i<intellectual.size(); i++) {
            jsonArray.put(intellectual.get(i).toJson());
        }
        jsonObject.put("intellectual", jsonArray);
        jsonArray = new JSONArray();
        for(int i=0; i<live.size(); i++) {
            jsonArray.put(live.get(i).toJson());
        }
        jsonObject.put("live", jsonArray);

        return jsonObject;
    }
}
