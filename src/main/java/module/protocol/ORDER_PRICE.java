/*
 * Carries the price breakdown of an order as strings, namely the total, product, shipping,
 * discount and member discount amounts, plus a list of ORDER_PROMO entries. fromJson reads the
 * scalar amounts and then builds one ORDER_PROMO for each element of "promos"; toJson writes the
 * amounts back and serializes every promo with ORDER_PROMO.toJson.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_PRICE implements Serializable {
    /**
     * 总价格
     */
    public String total_price;

    /**
     * 商品总价格
     */
    public String product_price;

    /**
     * 运费总额
     */
    public String shipping_price;

    /**
     * 优惠总额
     */
    public String discount_price;

    /**
     * 会员优惠
     */
    public String member_discount;

    /**
     * 其它优惠
     */
    public ArrayList<ORDER_PROMO> promos = new ArrayList<ORDER_PROMO>();
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        // Amounts are copied as text, not parsed, so their format is whatever the JSON holds; a
        // missing one becomes an empty string.
        total_price = json.optString("total_price");
        product_price = json.optString("product_price");
        shipping_price = json.optString("shipping_price");
        discount_price = json.optString("discount_price");
        member_discount = json.optString("member_discount");
        // Promos are appended to the list, which starts empty, so calling fromJson twice on one
        // object keeps both sets. A missing "promos" array leaves the list unchanged, and
        // getJSONObject throws JSONException if an element is not an object.
        jsonArray = json.optJSONArray("promos");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                ORDER_PROMO order_promo = new ORDER_PROMO();
                order_promo.fromJson(jsonObject1);
                promos.add(order_promo);
            }
        }
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("total_price", total_price);

        json.put("product_price", product_price);

        json.put("shipping_price", shipping_price);

        json.put("discount_price", discount_price);

        json.put("member_discount", member_discount);

        // "promos" is always written, as an empty array when there are none, so the key is present
        // even if the input lacked it.
        jsonArray = new JSONArray();
        for (int i = 0; i < promos.size(); i++) {
            jsonArray.put(promos.get(i).toJson());
        }
        json.put("promos", jsonArray);

        return json;
    }
}
