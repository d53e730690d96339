/*
 * Wraps the single MEMBER in the user-member reply, read from and written to the "member" key.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserMemberResponse implements Serializable {
    public MEMBER member;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null) return;

        JSONArray jsonArray = new JSONArray();
        // The local variable shadows the field, hence this.member below. A MEMBER is set for any
        // non-null input, even one without a "member" key.
        MEMBER member = new MEMBER();
        member.fromJson(jsonObject.optJSONObject("member"));
        this.member = member;

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        if(member != null)
            jsonObject.put("member", member.toJson());

        return jsonObject;
    }
}
