/*
 * One page of the category list: a PAGED block with paging details and a list of CATEGORY entries.
 * Both are converted through the nested types' own fromJson and toJson.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CategoryListResponse implements Serializable {

    public V1CategoryListResponse() {
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null)
            return;
        JSONArray arraryResult = new JSONArray();
        // PAGED is always created and assigned, even if the paged key is absent and null is passed
        // down.
        PAGED paged = new PAGED();
        paged.fromJson(jsonObject.optJSONObject("paged"));
        this.paged = paged;
        // A missing or non-array categories key leaves the list as it was. Present elements are
        // appended, so reparsing into the same instance accumulates entries.
        arraryResult = jsonObject.optJSONArray("categories");
        if(arraryResult != null) {
            for(int i=0; i<arraryResult.length(); i++) {
                // An element that is not a JSON object makes getJSONObject throw, stopping the
                // parse partway through.
                JSONObject jObj = arraryResult.getJSONObject(i);
                CATEGORY obj = new CATEGORY();
                obj.fromJson(jObj);
                this.categories.add(obj);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject objectResult = new JSONObject();
        JSONArray arraryResult = new JSONArray();
        // When paged is null the key is omitted, but categories is always written, possibly as an
        // empty array.
        if(this.paged != null)
            objectResult.put("paged",this.paged.toJson());
        arraryResult = new JSONArray();
        for(int i=0; i<this.categories.size(); i++) {
            arraryResult.put(this.categories.get(i).toJson());
        }
        objectResult.put("categories",arraryResult);
        return objectResult;
    }
    public PAGED paged; //object 分页信息
    public ArrayList<CATEGORY> categories = new ArrayList<CATEGORY> (); //array 分类列表
}
