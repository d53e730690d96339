/*
 * Parameterless request for the member list call: the explicit constructor does nothing, fromJson
 * reads no keys, and toJson always returns a new, empty JSON object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserMemberListRequest implements Serializable {


    public V1UserMemberListRequest() {

    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null) return;

        JSONArray jsonArray = new JSONArray();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        return jsonObject;
    }
}
