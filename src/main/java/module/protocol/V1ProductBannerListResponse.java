/*
 * Holds the banners returned by the banner-list query under the JSON key "banners". Each element
 * is parsed into a PRODUCT_BANNER by its own fromJson, and toJson serialises back through each
 * banner's toJson.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get Promotions
 */
public class V1ProductBannerListResponse implements Serializable {

    public ArrayList<PRODUCT_BANNER> banners = new ArrayList<>();

    public void fromJson(final JSONObject jsonObject) throws JSONException{
        if (jsonObject == null ){
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // A missing or non-array "banners" value gives null and leaves the list as it was. Found
        // items are appended rather than replacing earlier ones.
        jsonArray = jsonObject.optJSONArray("banners");
        if (jsonArray != null ) {
            for(int i=0; i < jsonArray.length(); i++){
                // getJSONObject throws JSONException for a non-object element, which ends the
                // parse with the earlier banners already added.
                JSONObject itemObject = jsonArray.getJSONObject(i);
                PRODUCT_BANNER item = new PRODUCT_BANNER();
                item.fromJson(itemObject);
                this.banners.add(item);
            }
        }
    }

    public JSONObject toJson() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray = new JSONArray();
        for(int i = 0; i < this.banners.size(); i++){
            jsonArray.put(this.banners.get(i).toJson());
        }
        jsonObject.put("banners", jsonArray);
        return jsonObject;
    }
}
