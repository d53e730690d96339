/*
 * Request body for the cart-clear call. It has no fields, so toJson always returns an empty object
 * and fromJson reads nothing from its input.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CartClearRequest implements Serializable {

    public V1CartClearRequest() {
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        // A null input returns at once, and a non-null one is accepted but ignored.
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
