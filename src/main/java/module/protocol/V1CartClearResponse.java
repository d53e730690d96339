/*
 * Reply to the cart-clear call. It has no fields, so fromJson ignores its input and toJson always
 * produces an empty JSON object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CartClearResponse implements Serializable {

    public V1CartClearResponse() {
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        // A null input returns at once, and a non-null one leaves the object unchanged.
        if(jsonObject == null)
            return;
        JSONArray arraryResult = new JSONArray();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject objectResult = new JSONObject();
        JSONArray arraryResult = new JSONArray();
        return objectResult;
    }
}
