/*
 * Parses the member list reply into MEMBER objects from the "members" array and writes them back
 * under the same key.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserMemberListResponse implements Serializable {
    public ArrayList<MEMBER> members = new ArrayList<>();


    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null) return;

        JSONArray jsonArray = new JSONArray();

        // A missing or non-array value gives null and leaves the list as it was. Results are
        // appended, so a second fromJson on one instance adds to the earlier entries.
        jsonArray = jsonObject.optJSONArray("members");
        if(jsonArray != null) {
            for(int i=0; i<jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                MEMBER member = new MEMBER();
                member.fromJson(obj);
                members.add(member);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonArray = new JSONArray();
        for(int i=0; i<members.size(); i++) {
            jsonArray.put(members.get(i).toJson());
        }
        // The key is always written, as [] when the list is empty.
        jsonObject.put("members", jsonArray);


        return jsonObject;
    }
}
