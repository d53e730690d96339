/*
 * Holds one tracking step, a time string and a description, and maps them to and from an org.json
 * object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SHIPPING_STATUS implements Serializable //快递跟踪状态
{
    public String time; // 时间
    public String context; //描述

    /**
     * Both values are copied as strings without parsing, and a missing key gives an empty string
     * rather than null.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        time = jsonObject.optString("time");
        context = jsonObject.optString("context");

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("time", time);
        jsonObject.put("context", context);

        return jsonObject;
    }
}
