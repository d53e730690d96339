/*
 * Holds invoice details and reads and writes them as JSON under the keys type, content and title.
 * Per the field comments, type is personal or corporation, and content may be empty for personal
 * or hold the company name; the code copies all three as text without checking them.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_INVOICE implements Serializable {
    /**
     * 类型(personal:个人;corporation:公司;)
     */
    public String type;

    /**
     * 内容(personal:个人的话,值可以为空，或者字符串个人,corporation:公司的话,值为公司名称)
     */
    public String content;

    /**
     * title
     */
    public String title;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        // Absent keys become empty strings through optString, so an invoice with no "content"
        // reads as "" and not null.
        type = json.optString("type");
        content = json.optString("content");
        title = json.optString("title");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("type", type);

        json.put("content", content);

        json.put("title", title);

        return json;
    }
}
