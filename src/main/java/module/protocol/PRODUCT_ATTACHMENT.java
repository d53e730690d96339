/*
 * Holds a product attachment record, with a string id and name, an integer price and two
 * timestamps as strings, and converts it to and from JSON.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PRODUCT_ATTACHMENT implements Serializable {
    /**
     * ID
     */
    public String id;

    /**
     * 名称
     */
    public String name;

    /**
     * 价格
     */
    public int price;

    /**
     * 创建时间
     */
    public String created_at;

    /**
     * 更新时间
     */
    public String updated_at;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        id = json.optString("id");
        name = json.optString("name");
        // Unlike most prices in these types, price is an int here, so optInt truncates a
        // fractional value such as 9.5 to 9 and reads text such as "abc" as 0.
        price = json.optInt("price");
        created_at = json.optString("created_at");
        updated_at = json.optString("updated_at");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("id", id);

        json.put("name", name);

        json.put("price", price);

        json.put("created_at", created_at);

        json.put("updated_at", updated_at);

        return json;
    }
}
