/*
 * Holds one page of products from the product-list query together with its PAGED paging block.
 * fromJson fills paged first and then appends one PRODUCT per element of "products". toJson writes
 * paged only when it is set and always writes "products", as an empty array when the list is
 * empty.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取品牌全部
 */
public class V1ProductListResponse implements Serializable {
 public PAGED paged;

    public ArrayList<PRODUCT> products = new ArrayList<>();

    public void fromJson(final JSONObject jsonObject) throws JSONException{
        if (jsonObject == null ){
            return;
        }
        JSONArray jsonArray = new JSONArray();
            PAGED paged = new PAGED();
            // paged is replaced with a new PAGED on every non-null call, even when the key is
            // absent; in that case PAGED.fromJson receives null.
            paged.fromJson(jsonObject.optJSONObject("paged"));
            this.paged = paged;
        jsonArray = jsonObject.optJSONArray("products");
        if (jsonArray != null ) {
            for(int i=0; i < jsonArray.length(); i++){
                // A non-object element makes getJSONObject throw, which leaves the earlier
                // products added.
                JSONObject itemObject = jsonArray.getJSONObject(i);
                PRODUCT item = new PRODUCT();
                item.fromJson(itemObject);
                this.products.add(item);
            }
        }
    }

    public JSONObject toJson() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if(this.paged != null){
        jsonObject.put("paged", this.paged.toJson());
        }
        jsonArray = new JSONArray();
        for(int i = 0; i < this.products.size(); i++){
            jsonArray.put(this.products.get(i).toJson());
        }
        jsonObject.put("products", jsonArray);
        return jsonObject;
    }
}
