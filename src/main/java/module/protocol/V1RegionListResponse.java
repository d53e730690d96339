/*
 * Holds the regions returned by the region-list query under the JSON key "regions". Each element
 * is parsed into a REGION by that type's own fromJson, and toJson writes the list back by calling
 * each region's toJson.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取区域列表
 */
public class V1RegionListResponse implements Serializable {

    public ArrayList<REGION> regions = new ArrayList<>();

    public void fromJson(final JSONObject jsonObject) throws JSONException{
        if (jsonObject == null ){
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // An absent or non-array "regions" value leaves the list unchanged. Items are appended, so
        // a second parse adds to the earlier regions.
        jsonArray = jsonObject.optJSONArray("regions");
        if (jsonArray != null ) {
            for(int i=0; i < jsonArray.length(); i++){
                // getJSONObject throws JSONException for a non-object element, which stops the
                // parse after the earlier regions are added.
                JSONObject itemObject = jsonArray.getJSONObject(i);
                REGION item = new REGION();
                item.fromJson(itemObject);
                this.regions.add(item);
            }
        }
    }

    public JSONObject toJson() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray = new JSONArray();
        for(int i = 0; i < this.regions.size(); i++){
            jsonArray.put(this.regions.get(i).toJson());
        }
        jsonObject.put("regions", jsonArray);
        return jsonObject;
    }
}
