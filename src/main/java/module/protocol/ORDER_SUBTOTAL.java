/*
 * Holds order counts per status as integers, for the created, paid, delivering, deliveried,
 * finished and cancelled states, and copies them to and from JSON under the same key names.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_SUBTOTAL implements Serializable {
    /**
     * 创建
     */
    public int created;

    /**
     * 支付成功
     */
    public int paid;

    /**
     * 发货
     */
    public int delivering;

    /**
     * 送达
     */
    public int deliveried;

    /**
     * 完成
     */
    public int finished;

    /**
     * 已取消
     */
    public int cancelled;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        // Every count uses optInt, so a status missing from the response counts as 0, and a count
        // sent as the string "3" is still read as 3 because optInt converts numeric strings.
        created = json.optInt("created");
        paid = json.optInt("paid");
        delivering = json.optInt("delivering");
        deliveried = json.optInt("deliveried");
        finished = json.optInt("finished");
        cancelled = json.optInt("cancelled");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // Because the fields are ints, all six keys are always written, zeros included.
        json.put("created", created);

        json.put("paid", paid);

        json.put("delivering", delivering);

        json.put("deliveried", deliveried);

        json.put("finished", finished);

        json.put("cancelled", cancelled);

        return json;
    }
}
