/*
 * Request for the consignee list that sends no parameters: toJson always yields an empty JSON
 * object and fromJson ignores whatever it is given.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcConsigneeListRequest implements Serializable {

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

    }

    /**
     * 生成Json数据对象
     * @return Json对象
     * @throws JSONException 
     */
    public JSONObject toJson() throws JSONException {
        // Built fresh on each call, so the returned object is never shared.
        JSONObject objectJson = new JSONObject();
        JSONArray jsonArray;
        jsonArray = new JSONArray();

        return objectJson;
    }
}
