/*
 * Holds paging information from a list response, the integers total, page, count and more, and
 * copies it to and from JSON.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PAGED implements Serializable {
    /**
     * 总数
     */
    public int total;

    /**
     * 当前页码
     */
    public int page;

    /**
     * 当前页条数
     */
    public int count;

    /**
     * 是否有更多
     */
    public int more;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        total = json.optInt("total");
        page = json.optInt("page");
        count = json.optInt("count");
        // more is kept as an int flag; optInt reads a missing value as 0, which cannot be told
        // apart from an explicit 0.
        more = json.optInt("more");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("total", total);

        json.put("page", page);

        json.put("count", count);

        json.put("more", more);

        return json;
    }
}
