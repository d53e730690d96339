/*
 * Paging parameters for the category list: the page number and the page size, both plain ints
 * converted to and from JSON.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CategoryListRequest implements Serializable {

    public V1CategoryListRequest() {
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null)
            return;
        JSONArray arraryResult = new JSONArray();
        // optInt gives 0 for a missing or non-numeric page or per_page.
        this.page = jsonObject.optInt("page");
        this.per_page = jsonObject.optInt("per_page");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject objectResult = new JSONObject();
        JSONArray arraryResult = new JSONArray();
        // Both keys are always written, each defaulting to 0 when unset.
        objectResult.put("page",this.page);
        objectResult.put("per_page",this.per_page);
        return objectResult;
    }
    public int page; //integer 当前页码
    public int per_page; //integer 每页显示数目
}
