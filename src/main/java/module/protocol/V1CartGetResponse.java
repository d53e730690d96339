/*
 * Cart contents reply: a list of CART_GOODS_GROUP entries read from and written to the
 * goods_groups JSON array. Each element is converted by CART_GOODS_GROUP's own fromJson and
 * toJson.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1CartGetResponse implements Serializable {

    public V1CartGetResponse() {
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null)
            return;
        JSONArray arraryResult = new JSONArray();
        // optJSONArray returns null for a missing or non-array goods_groups, which leaves the list
        // unchanged.
        arraryResult = jsonObject.optJSONArray("goods_groups");
        if(arraryResult != null) {
            for(int i=0; i<arraryResult.length(); i++) {
                // If an element is not an object, getJSONObject throws a JSONException. Groups
                // parsed before that element stay in the list.
                JSONObject jObj = arraryResult.getJSONObject(i);
                CART_GOODS_GROUP obj = new CART_GOODS_GROUP();
                obj.fromJson(jObj);
                // Groups are appended, so parsing twice into the same instance doubles the list.
                this.goods_groups.add(obj);
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject objectResult = new JSONObject();
        JSONArray arraryResult = new JSONArray();
        arraryResult = new JSONArray();
        // An empty list still writes goods_groups as an empty array.
        for(int i=0; i<this.goods_groups.size(); i++) {
            arraryResult.put(this.goods_groups.get(i).toJson());
        }
        objectResult.put("goods_groups",arraryResult);
        return objectResult;
    }
    public ArrayList<CART_GOODS_GROUP> goods_groups = new ArrayList<CART_GOODS_GROUP> ();
}
