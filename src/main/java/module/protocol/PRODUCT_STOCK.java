/*
 * Converts one stock entry between fields and an org.json object, using matching keys. The entry
 * has an id, an attribute string, three price strings and a stock count.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PRODUCT_STOCK implements Serializable {
    public int id;
    public String goods_attr; // 属性列表
    public String origin_price; // 原价
    public int stock_number; // 库存
    public String price; // 实际价格
    public String promote_price; // 促销价格

    /**
     * Prices stay strings, copied as given, and absent string keys yield an empty string. An
     * absent id or stock_number becomes 0, and a null argument returns before touching any field.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        id = jsonObject.optInt("id");
        goods_attr = jsonObject.optString("goods_attr");
        origin_price = jsonObject.optString("origin_price");
        stock_number = jsonObject.optInt("stock_number");
        price = jsonObject.optString("price");
        promote_price = jsonObject.optString("promote_price");

    }

    /**
     * Fields that are still null, as on an instance never parsed, are dropped by JSONObject.put,
     * so the output lacks those keys instead of holding null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("id",id);
        jsonObject.put("goods_attr",goods_attr);
        jsonObject.put("origin_price",origin_price);
        jsonObject.put("stock_number",stock_number);
        jsonObject.put("price",price);
        jsonObject.put("promote_price",promote_price);

        return jsonObject;
    }


}
