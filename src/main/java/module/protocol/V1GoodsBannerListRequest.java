/*
 * Request holder with no parameters: fromJson reads nothing from its argument, and toJson returns
 * an empty JSONObject.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品Banner列表
 */
public class V1GoodsBannerListRequest implements Serializable {

    /**
     * 从Json格式化数据
     * @param json
     * @throws JSONException
     */
    public void fromJson(JSONObject json) throws JSONException{
        // Returns on null; with no fields there is nothing to read in either case.
        if(json == null) {
            return;
        }

        JSONArray jsonArray = new JSONArray();
    }

    /**
     * 转换成Json格式数据
     * @return
     * @throws JSONException
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // Always an empty object, since there are no fields to write.
        return json;
    }
}
