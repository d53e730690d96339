/*
 * Parses the home product reply into a list of column items under the key "column", and writes the
 * same list back out. Each item is filled by its own fromJson and serialized by its own toJson, in
 * list order.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页品牌列表
 */
public class V1HomeProductListResponse implements Serializable {
    /**
     * Starts empty and only grows; fromJson appends, so parsing twice into one instance holds both
     * replies' items.
     */
    public ArrayList<COLUMN> column = new ArrayList<COLUMN>(); //品牌集合

    /**
     * 从Json格式化数据
     * @param json
     * @throws JSONException
     */
    public void fromJson(JSONObject json) throws JSONException{
        if(json == null) {
            return;
        }

        JSONArray jsonArray = new JSONArray();
        // optJSONArray returns null when "column" is missing or not an array, and the list is then
        // left unchanged.
        jsonArray = json.optJSONArray("column");
        if(jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws JSONException for a non-object element, and items added
                // before it stay in the list.
                JSONObject jsonItem = jsonArray.getJSONObject(i);
                COLUMN item = new COLUMN();
                item.fromJson(jsonItem);
                column.add(item);
            }
        }
    }

    /**
     * 转换成Json格式数据
     * @return
     * @throws JSONException
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray = new JSONArray();
        for (int i = 0; i < column.size(); i++) {
            jsonArray.put(column.get(i).toJson());
        }
        // Always written, as [] when the list is empty.
        json.put("column", jsonArray);

        return json;
    }
}
