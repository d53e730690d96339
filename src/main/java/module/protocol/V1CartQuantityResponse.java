/*
 * Reply to the cart-quantity call, holding the cart's total item count as a string under quantity.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CartQuantityResponse implements Serializable {

    public V1CartQuantityResponse() {
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null)
            return;
        JSONArray arraryResult = new JSONArray();
        // optString turns a numeric JSON value into its text and gives an empty string when the
        // key is missing.
        this.quantity = jsonObject.optString("quantity");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject objectResult = new JSONObject();
        JSONArray arraryResult = new JSONArray();
        // A null quantity is omitted, because put removes the key.
        objectResult.put("quantity",this.quantity);
        return objectResult;
    }
    public String quantity; //购物车中商品总数
}
