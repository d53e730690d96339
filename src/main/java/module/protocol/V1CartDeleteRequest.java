/*
 * Request body for removing one cart entry. It carries only the item or bundle id in good,
 * converted to and from JSON.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CartDeleteRequest implements Serializable {

    public V1CartDeleteRequest() {
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null)
            return;
        JSONArray arraryResult = new JSONArray();
        // optString gives an empty string, not null, when good is absent.
        this.good = jsonObject.optString("good");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject objectResult = new JSONObject();
        JSONArray arraryResult = new JSONArray();
        // If good is null, put removes the key instead of writing it.
        objectResult.put("good",this.good);
        return objectResult;
    }
    public String good; //string 商品ID或捆绑ID
}
