/*
 * Wraps a single integer score that is read from and written to JSON under the key "score".
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER_SCORE implements Serializable {
    /**
     * 积分
     */
    public int score;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        // optInt gives 0 when the key is missing or its value is not numeric, so after parsing a
        // zero score and an absent one look the same.
        score = json.optInt("score");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("score", score);

        return json;
    }
}
