/*
 * Request body for setting the quantity of one cart entry. It holds the item or bundle id in good
 * and the new count in amount.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CartUpdateRequest implements Serializable {

    public V1CartUpdateRequest() {
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null)
            return;
        JSONArray arraryResult = new JSONArray();
        // optString gives an empty string for a missing good.
        this.good = jsonObject.optString("good");
        // optInt yields 0 when amount is missing or not numeric.
        this.amount = jsonObject.optInt("amount");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject objectResult = new JSONObject();
        JSONArray arraryResult = new JSONArray();
        objectResult.put("good",this.good);
        // amount is a primitive, so it is always written, as 0 if never set.
        objectResult.put("amount",this.amount);
        return objectResult;
    }
    public String good; //string 商品ID或捆绑ID
    public int amount; //integer 商品数量
}
