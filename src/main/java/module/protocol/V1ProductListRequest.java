/*
 * Holds the brand and category filters, the sort key and value, and the page number and size for
 * the product-list query. Each field maps one-to-one onto a JSON key of the same name.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取品牌全部
 */
public class V1ProductListRequest implements Serializable {
 public String brand;
 public String category;
 public int sort_key;
 public int sort_value;
 public int page;
 public int per_page;

    public void fromJson(final JSONObject jsonObject) throws JSONException{
        if (jsonObject == null ){
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // optString gives an empty string for a missing key, so after parsing brand and category
        // are never null; the int fields fall back to 0.
        this.brand = jsonObject.optString("brand");
        this.category = jsonObject.optString("category");
        this.sort_key = jsonObject.optInt("sort_key");
        this.sort_value = jsonObject.optInt("sort_value");
        this.page = jsonObject.optInt("page");
        this.per_page = jsonObject.optInt("per_page");
    }

    public JSONObject toJson() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // org.json's put removes a key whose value is null, so an unset brand or category is
        // omitted instead of being sent as null.
        jsonObject.put("brand", this.brand);
        jsonObject.put("category", this.category);
        jsonObject.put("sort_key", this.sort_key);
        jsonObject.put("sort_value", this.sort_value);
        jsonObject.put("page", this.page);
        jsonObject.put("per_page", this.per_page);
        return jsonObject;
    }
}
