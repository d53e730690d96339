/*
 * Carries the ID of the consignee to delete, read from and written to the JSON key consignee as a
 * string.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcConsigneeDeleteRequest implements Serializable {

    /** 收货人ID */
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

        // A missing key leaves an empty string here, not null.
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

        // A null ID drops the key entirely from the output object.
        objectJson.put("consignee", consignee);

        return objectJson;
    }
}
