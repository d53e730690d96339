/*
 * Empty reply for the history update call: the no-arg constructor does nothing, fromJson reads no
 * keys after its null check, and toJson always returns an empty JSON object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserHistoryUpdateResponse implements Serializable {

    public V1UserHistoryUpdateResponse() {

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
