/*
 * Cart-update reply holding the updated CART_GOODS. It is read from and written to the cart_goods
 * key through that type's own fromJson and toJson.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CartUpdateResponse implements Serializable {

    public V1CartUpdateResponse() {
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null)
            return;
        JSONArray arraryResult = new JSONArray();
        // A CART_GOODS is always created and assigned, even when cart_goods is missing and null is
        // passed to its fromJson. The field is therefore non-null after any non-null input.
        CART_GOODS cart_goods = new CART_GOODS();
        cart_goods.fromJson(jsonObject.optJSONObject("cart_goods"));
        this.cart_goods = cart_goods;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject objectResult = new JSONObject();
        JSONArray arraryResult = new JSONArray();
        // If the field is null, the key is omitted.
        if(this.cart_goods != null)
            objectResult.put("cart_goods",this.cart_goods.toJson());
        return objectResult;
    }
    public CART_GOODS cart_goods; //object 更新后的商品信息
}
