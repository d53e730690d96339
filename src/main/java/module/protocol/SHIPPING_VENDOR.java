/*
 * Describes a shipping carrier option: id, code, name, description, a nested SHIPPING_FEE, a fee
 * string and an extra-charge flag. fromJson hands the price object to SHIPPING_FEE.fromJson, and
 * toJson calls SHIPPING_FEE.toJson for it.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SHIPPING_VENDOR implements Serializable {

    public String id; // 快递商信息id
    public String code; // 快递商信息代码
    public String name; // 快递商信息名字
    public String desc; // 快递商信息描述
    public SHIPPING_FEE price; // 价格对象
    public String fee; // 运费
    public boolean is_additional; // 是否需要加收


    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        id = jsonObject.optString("id");
        code = jsonObject.optString("code");
        name = jsonObject.optString("name");
        desc = jsonObject.optString("desc");
        // Creates a new SHIPPING_FEE on every call. If price is absent, optJSONObject passes null,
        // SHIPPING_FEE.fromJson returns at once, and price holds first and step as 0.
        SHIPPING_FEE shipping_fee = new SHIPPING_FEE();
        shipping_fee.fromJson(jsonObject.optJSONObject("price"));
        price = shipping_fee;
        fee = jsonObject.optString("fee");
        is_additional = jsonObject.optBoolean("is_additional");


    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("id", id);
        jsonObject.put("code", code);
        jsonObject.put("name", name);
        jsonObject.put("desc", desc);
        // price is null only on an instance never parsed. After fromJson with a non-null object it
        // is always set, so the price key is written.
        if (price != null) {
            JSONObject jsonObjectprice = price.toJson();
            jsonObject.put("price", jsonObjectprice);
        }
        jsonObject.put("fee", fee);
        jsonObject.put("is_additional", is_additional);

        return jsonObject;
    }
}
