/*
 * Carries the ID of the consignee to mark as default, mapped to the string key consignee in both
 * directions.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcConsigneeSetdefaultRequest implements Serializable {

    /** 收获人ID */
    public String consignee;

    /**
     * 读取Json数据对象
     * @param objectJson Json对象
     * @throws JSONException
     */
    public void fromJson(JSONObject objectJson) throws JSONException {
        if (objectJson == null) {
            return;
        }

        JSONArray jsonArray;
        jsonArray = new JSONArray();

        // A missing key gives an empty string rather than null.
        consignee = objectJson.optString("consignee");
    }

    /**
     * 生成Json数据对象
     * @return Json对象
     * @throws JSONException 
     */
    public JSONObject toJson() throws JSONException {
        JSONObject objectJson = new JSONObject();
        JSONArray jsonArray;
        jsonArray = new JSONArray();

        // A null ID removes the key from the output, so the request then carries no ID at all.
        objectJson.put("consignee", consignee);

        return objectJson;
    }
}
