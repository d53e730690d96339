/*
 * Describes a product to order as a goods id, a list of selected property strings and a quantity
 * string, and converts it to and from JSON. The property list is read element by element and
 * written back as a JSON array of strings.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_PRODUCT implements Serializable {
    /**
     * 商品ID
     */
    public String goods_id;

    /**
     * 价格属性
     */
    public ArrayList<String> property = new ArrayList<String>();

    /**
     * 数量
     */
    public String num;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        goods_id = json.optString("goods_id");
        jsonArray = json.optJSONArray("property");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString turns each element into text, so a numeric property such as 12 is
                // stored as "12"; elements are added to whatever the list already holds.
                property.add(jsonArray.optString(i));
            }
        }
        num = json.optString("num");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("goods_id", goods_id);

        // An empty list still produces "property": [] in the output.
        jsonArray = new JSONArray();
        for (int i = 0; i < property.size(); i++) {
            jsonArray.put(property.get(i));
        }
        json.put("property", jsonArray);

        json.put("num", num);

        return json;
    }
}
