/*
 * Holds two unread counters, one for system messages and one for order messages, and converts them
 * to and from an org.json object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UNREAD implements Serializable {
    public int system; // 未读系统消息数量
    public int order; //未读订单（动态）消息数量


    /**
     * Missing counts become 0, so an empty reply reads as nothing unread.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject==null){
            return;
        }
        JSONArray jsonArray = new JSONArray();

        system = jsonObject.optInt("system");
        order=jsonObject.optInt("order");

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("system", system);
        jsonObject.put("order", order);

        return jsonObject;
    }
}
