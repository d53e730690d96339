/*
 * Describes one goods line for an order request and converts it to and from an org.json object.
 * The line has a goods id, a list of property strings and a quantity string.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SHIPPING_PRODUCT //请求订单商品列表
        implements Serializable {
    public String goods_id; // 商品id
    /**
     * Starts as an empty list, so toJson always writes a property array.
     */
    public ArrayList<String> property = new ArrayList<String>(); //数组属性
    public String num; //购买的数量


    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        goods_id = jsonObject.optString("goods_id");
        jsonArray = jsonObject.optJSONArray("property");
        // When property is absent the list is left as it is. Otherwise each element is appended as
        // a string, so a numeric entry 12 becomes "12", and repeated calls keep adding.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                property.add(jsonArray.optString(i));
            }
        }
        // The count stays a string: the number 2 in the input is read back as "2".
        num = jsonObject.optString("num");

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("goods_id", goods_id);

        jsonArray = new JSONArray();
        for (int i = 0; i < property.size(); i++) {
            jsonArray.put(property.get(i));
        }
        jsonObject.put("property", jsonArray);
        jsonObject.put("num", num);

        return jsonObject;
    }
}
