/*
 * Response for a consignee deletion that carries no fields: fromJson ignores its input, including
 * null, and toJson always returns a new empty JSON object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcConsigneeDeleteResponse implements Serializable {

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
        // A new object is built on each call, so results are never shared between callers.
        JSONObject objectJson = new JSONObject();
        JSONArray jsonArray;
        jsonArray = new JSONArray();

        return objectJson;
    }
}
