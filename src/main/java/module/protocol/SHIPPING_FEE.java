/*
 * Converts the two integer fee components, first and step, to and from an org.json object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SHIPPING_FEE implements Serializable {
    public int first; // 首件
    public int step; // 续件


    /**
     * Absent or non-numeric values read as 0, while optInt turns a numeric string such as "5" into
     * 5.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject==null){
            return;
        }
        JSONArray jsonArray = new JSONArray();

        first = jsonObject.optInt("first");
        step = jsonObject.optInt("step");


    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("first", first);
        jsonObject.put("step", step);

        return jsonObject;
    }
}
