/*
 * Request for the region list, which takes no parameters: fromJson reads nothing and toJson always
 * returns a new, empty JSONObject.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取区域列表
 */
public class V1RegionListRequest implements Serializable {

    /**
     * A null argument returns at once, and a non-null one is not read either.
     */
    public void fromJson(final JSONObject jsonObject) throws JSONException{
        if (jsonObject == null ){
            return;
        }
        JSONArray jsonArray = new JSONArray();
    }

    public JSONObject toJson() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        return jsonObject;
    }
}
