/*
 * Wraps the consignee record returned after adding an address, handing its JSON parsing and
 * building to CONSIGNEE under the key consignee.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcConsigneeAddResponse implements Serializable {

    /** 常用联系人 */
    public CONSIGNEE consignee;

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

        // A new CONSIGNEE is assigned even when the key is absent, in which case it is given null
        // from optJSONObject.
        CONSIGNEE consignee = new CONSIGNEE();
        consignee.fromJson(objectJson.optJSONObject("consignee"));
        this.consignee = consignee;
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

        // Skipping a null consignee avoids a NullPointerException and leaves the key out.
        if (this.consignee != null) {
            objectJson.put("consignee", this.consignee.toJson());
        }

        return objectJson;
    }
}
