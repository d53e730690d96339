/*
 * Parses a reply holding only a list of goods banners under the key "banners", and writes the same
 * list back out. Each banner is filled by its own fromJson and serialized by its own toJson;
 * unlike the gallery responses, there is no paging block here.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品Banner列表
 */
public class V1GoodsBannerListResponse implements Serializable {
    /**
     * Starts empty; fromJson appends without clearing, so a second parse into one instance adds to
     * the banners already held.
     */
    public ArrayList<GOODS_BANNER> banners = new ArrayList<GOODS_BANNER>(); //Banner列表

    /**
     * 从Json格式化数据
     * @param json
     * @throws JSONException
     */
    public void fromJson(JSONObject json) throws JSONException{
        if(json == null) {
            return;
        }

        JSONArray jsonArray = new JSONArray();
        // optJSONArray returns null when "banners" is missing or not an array, and then the list
        // is left as it was.
        jsonArray = json.optJSONArray("banners");
        if(jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws JSONException for an element that is not an object, and
                // banners added before it remain.
                JSONObject jsonItem = jsonArray.getJSONObject(i);
                GOODS_BANNER item = new GOODS_BANNER();
                item.fromJson(jsonItem);
                banners.add(item);
            }
        }
    }

    /**
     * 转换成Json格式数据
     * @return
     * @throws JSONException
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray = new JSONArray();
        for (int i = 0; i < banners.size(); i++) {
            jsonArray.put(banners.get(i).toJson());
        }
        // Always written, as an empty array when there are no banners.
        json.put("banners", jsonArray);

        return json;
    }
}
