/*
 * Holds the page number and size, an integer type, a keyword and a category id for the global
 * search. Each is mapped onto a JSON key of the same name.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局检索
 */
public class V1SearchGetRequest implements Serializable {
 public int page;
 public int per_page;
 public int type;
 public String keyword;
 public String category_id;

    public void fromJson(final JSONObject jsonObject) throws JSONException{
        if (jsonObject == null ){
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // Missing integers parse as 0 and missing strings as empty strings, so the parsed keyword
        // and category_id are never null.
        this.page = jsonObject.optInt("page");
        this.per_page = jsonObject.optInt("per_page");
        this.type = jsonObject.optInt("type");
        this.keyword = jsonObject.optString("keyword");
        this.category_id = jsonObject.optString("category_id");
    }

    public JSONObject toJson() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonObject.put("page", this.page);
        jsonObject.put("per_page", this.per_page);
        jsonObject.put("type", this.type);
        // A null keyword or category_id is dropped from the output, because org.json's put removes
        // keys set to null.
        jsonObject.put("keyword", this.keyword);
        jsonObject.put("category_id", this.category_id);
        return jsonObject;
    }
}
