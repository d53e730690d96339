/*
 * Represents one part of a split order: an id, total, weight, express charge and packing charges,
 * all as strings, plus the ORDER_GOODS lines it contains. fromJson reads the scalar fields and
 * then builds an ORDER_GOODS for each element of "goods", and each line in turn builds its
 * PRODUCT. toJson mirrors this by nesting the toJson output of each line.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_SPLIT implements Serializable {
    /**
     * 订单流水号
     */
    public String id;

    /**
     * 订单总金额
     */
    public String total_price;

    /**
     * 重量
     */
    public String weight;

    /**
     * 快递费
     */
    public String express_price;

    /**
     * 打包费用
     */
    public String packing_price;

    /**
     * 打包价格
     */
    public String pack_price;

    /**
     * 商品
     */
    public ArrayList<ORDER_GOODS> goods = new ArrayList<ORDER_GOODS>();
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        id = json.optString("id");
        total_price = json.optString("total_price");
        weight = json.optString("weight");
        express_price = json.optString("express_price");
        // packing_price and pack_price are read from two separate keys and kept apart; neither is
        // derived from the other.
        packing_price = json.optString("packing_price");
        pack_price = json.optString("pack_price");
        // New lines are appended to goods, and a missing "goods" array leaves the list as it was.
        // An element that is not an object makes getJSONObject throw JSONException, which stops
        // the loop with the earlier lines already added.
        jsonArray = json.optJSONArray("goods");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                ORDER_GOODS order_goods = new ORDER_GOODS();
                order_goods.fromJson(jsonObject1);
                goods.add(order_goods);
            }
        }
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("id", id);

        json.put("total_price", total_price);

        json.put("weight", weight);

        json.put("express_price", express_price);

        json.put("packing_price", packing_price);

        json.put("pack_price", pack_price);

        // goods is always written, as [] when the split has no lines.
        jsonArray = new JSONArray();
        for (int i = 0; i < goods.size(); i++) {
            jsonArray.put(goods.get(i).toJson());
        }
        json.put("goods", jsonArray);

        return json;
    }
}
