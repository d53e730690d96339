/*
 * Wraps the single PRODUCT returned by the single-product query, delegating the nested "product"
 * object to PRODUCT's own fromJson and toJson.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品信息
 */
public class V1ProductGetResponse implements Serializable {
 public PRODUCT product;

    public void fromJson(final JSONObject jsonObject) throws JSONException{
        if (jsonObject == null ){
            return;
        }
        JSONArray jsonArray = new JSONArray();
            // A new PRODUCT replaces the field on every non-null call, even when "product" is
            // absent; in that case optJSONObject passes null to PRODUCT.fromJson.
            PRODUCT product = new PRODUCT();
            product.fromJson(jsonObject.optJSONObject("product"));
            this.product = product;
    }

    public JSONObject toJson() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // A null product is left out of the output rather than written.
        if(this.product != null){
        jsonObject.put("product", this.product.toJson());
        }
        return jsonObject;
    }
}
