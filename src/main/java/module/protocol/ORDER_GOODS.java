/*
 * Converts one order line between JSON and fields: an id, a nested PRODUCT, the chosen property
 * text, an amount and two price strings. fromJson hands the "product" object to PRODUCT.fromJson,
 * and toJson nests it back through PRODUCT.toJson.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_GOODS implements Serializable {
    /**
     * ID
     */
    public String id;

    /**
     * 商品信息
     */
    public PRODUCT product;

    /**
     * 选中的属性
     */
    public String property;

    /**
     * 总数
     */
    public int total_amount;

    /**
     * 总价格
     */
    public String total_price;

    /**
     * 商品单价
     */
    public String product_price;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        id = json.optString("id");
        JSONObject jsonObject1 = json.optJSONObject("product");
        // A PRODUCT is built even when "product" is missing or not an object: optJSONObject then
        // returns null, PRODUCT.fromJson returns at once, and this.product becomes a default
        // instance rather than null.
        PRODUCT product = new PRODUCT();
        product.fromJson(jsonObject1);
        this.product = product;
        property = json.optString("property");
        total_amount = json.optInt("total_amount");
        total_price = json.optString("total_price");
        product_price = json.optString("product_price");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("id", id);

        // The null check only matters for instances that fromJson never filled, since fromJson
        // always sets a product; the price fields are copied as text, not parsed.
        if (product != null) {
            json.put("product", product.toJson());
        }
        json.put("property", property);

        json.put("total_amount", total_amount);

        json.put("total_price", total_price);

        json.put("product_price", product_price);

        return json;
    }
}
