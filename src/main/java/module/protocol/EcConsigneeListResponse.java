/*
 * Holds the consignee list from the server, parsing the consignees array element by element into
 * CONSIGNEE objects and writing them back in the same order.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcConsigneeListResponse implements Serializable {

    /** 收获人列表 */
    public ArrayList<CONSIGNEE> consignees = new ArrayList<CONSIGNEE>();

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

        // fromJson appends without clearing, so parsing a two-row array twice leaves four entries;
        // a missing or non-array key adds nothing.
        JSONArray consigneesArray = objectJson.optJSONArray("consignees");
        if (consigneesArray != null) {
	        for (int i = 0; i < consigneesArray.length(); ++i) {
	            // getJSONObject throws JSONException if an element is not an object, and rows
	            // added before it stay in the list.
	            JSONObject row = consigneesArray.getJSONObject(i);
	            CONSIGNEE object = new CONSIGNEE();
	            object.fromJson(row);
	            this.consignees.add(object);
	        }
        }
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

        jsonArray = new JSONArray();
        for (int i = 0; i < this.consignees.size(); ++i)
            jsonArray.put(this.consignees.get(i).toJson());
        // The key is always written, so an empty list becomes [].
        objectJson.put("consignees", jsonArray);

        return objectJson;
    }
}
