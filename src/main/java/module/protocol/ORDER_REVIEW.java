/*
 * Serializable review entry that reads goods, grade and content from JSON and writes the same
 * three keys back.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One goods' review in an order review: grade is an ENUM_ORDER_GRADE value.
 */
public class ORDER_REVIEW implements Serializable {
    public String goods; // 订单商品ID
    public int grade; // 评价等级
    public String content; // 评价内容

    public ORDER_REVIEW() {
    }

    public void fromJson(JSONObject json) throws JSONException {
        // A null object leaves the fields as they were.
        if (json == null) {
            return;
        }
        // Missing keys yield "" for the strings and 0 for grade.
        goods = json.optString("goods");
        grade = json.optInt("grade");
        content = json.optString("content");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key, so null fields are left out.
        json.put("goods", goods);
        json.put("grade", grade);
        json.put("content", content);
        return json;
    }
}
