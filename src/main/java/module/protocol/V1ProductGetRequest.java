/*
 * Carries the integer product id for the single-product query, read from and written to the JSON
 * key "product".
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品信息
 */
public class V1ProductGetRequest implements Serializable {
 public int product;

    public void fromJson(final JSONObject jsonObject) throws JSONException{
        if (jsonObject == null ){
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // optInt gives 0 when the key is absent or cannot be read as a number, so a missing id
        // looks the same as id 0.
        this.product = jsonObject.optInt("product");
    }

    public JSONObject toJson() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonObject.put("product", this.product);
        return jsonObject;
    }
}
