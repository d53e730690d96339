/*
 * Collects the results of the global search: one PAGED block plus five independent result lists,
 * each parsed from its own JSON key. In two lists the key and the element type differ: "gallery"
 * holds GALLERY_ARTICLE items and "goods" holds PRODUCT items. "intellectual", "live" and
 * "digital" hold INTELLECTUAL, LIVE and DIGITAL_GALLERY. Every element is converted by its own
 * type's fromJson and toJson.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局检索
 */
public class V1SearchGetResponse implements Serializable {
 public PAGED paged;

    /**
     * The lists start empty and fromJson only appends to them, so reusing one response for a
     * second parse adds the new hits after the old ones.
     */
    public ArrayList<INTELLECTUAL> intellectual = new ArrayList<>();
    public ArrayList<GALLERY_ARTICLE> gallery = new ArrayList<>();
    public ArrayList<PRODUCT> goods = new ArrayList<>();
    public ArrayList<LIVE> live = new ArrayList<>();
    public ArrayList<DIGITAL_GALLERY> digital = new ArrayList<>();

    public void fromJson(final JSONObject jsonObject) throws JSONException{
        if (jsonObject == null ){
            return;
        }
        JSONArray jsonArray = new JSONArray();
            // A new PAGED replaces paged on every non-null call; if "paged" is absent,
            // PAGED.fromJson receives null from optJSONObject.
            PAGED paged = new PAGED();
            paged.fromJson(jsonObject.optJSONObject("paged"));
            this.paged = paged;
        // Each of the five blocks is skipped when its key is absent or is not an array, so one
        // missing category leaves only that list empty. A non-object element in any array makes
        // getJSONObject throw, which abandons the later blocks and keeps the items already added.
        jsonArray = jsonObject.optJSONArray("intellectual");
        if (jsonArray != null ) {
            for(int i=0; i < jsonArray.length(); i++){
                JSONObject itemObject = jsonArray.getJSONObject(i);
                INTELLECTUAL item = new INTELLECTUAL();
                item.fromJson(itemObject);
                this.intellectual.add(item);
            }
        }
        jsonArray = jsonObject.optJSONArray("gallery");
        if (jsonArray != null ) {
            for(int i=0; i < jsonArray.length(); i++){
                JSONObject itemObject = jsonArray.getJSONObject(i);
                GALLERY_ARTICLE item = new GALLERY_ARTICLE();
                item.fromJson(itemObject);
                this.gallery.add(item);
            }
        }
        jsonArray = jsonObject.optJSONArray("goods");
        if (jsonArray != null ) {
            for(int i=0; i < jsonArray.length(); i++){
                JSONObject itemObject = jsonArray.getJSONObject(i);
                PRODUCT item = new PRODUCT();
                item.fromJson(itemObject);
                this.goods.add(item);
            }
        }
        jsonArray = jsonObject.optJSONArray("live");
        if (jsonArray != null ) {
            for(int i=0; i < jsonArray.length(); i++){
                JSONObject itemObject = jsonArray.getJSONObject(i);
                LIVE item = new LIVE();
                item.fromJson(itemObject);
                this.live.add(item);
            }
        }
        jsonArray = jsonObject.optJSONArray("digital");
        if (jsonArray != null ) {
            for(int i=0; i < jsonArray.length(); i++){
                JSONObject itemObject = jsonArray.getJSONObject(i);
                DIGITAL_GALLERY item = new DIGITAL_GALLERY();
                item.fromJson(itemObject);
                this.digital.add(item);
            }
        }
    }

    public JSONObject toJson() throws JSONException{
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // paged is written only when non-null, but all five arrays are always written. For input
        // {"goods":[a,b]}, goods gets two PRODUCT items. toJson then emits "goods" with two
        // objects, the other four keys as empty arrays, and "paged" from the PAGED object that
        // fromJson created.
        if(this.paged != null){
        jsonObject.put("paged", this.paged.toJson());
        }
        jsonArray = new JSONArray();
        for(int i = 0; i < this.intellectual.size(); i++){
            jsonArray.put(this.intellectual.get(i).toJson());
        }
        jsonObject.put("intellectual", jsonArray);
        jsonArray = new JSONArray();
        for(int i = 0; i < this.gallery.size(); i++){
            jsonArray.put(this.gallery.get(i).toJson());
        }
        jsonObject.put("gallery", jsonArray);
        jsonArray = new JSONArray();
        for(int i = 0; i < this.goods.size(); i++){
            jsonArray.put(this.goods.get(i).toJson());
        }
        jsonObject.put("goods", jsonArray);
        jsonArray = new JSONArray();
        for(int i = 0; i < this.live.size(); i++){
            jsonArray.put(this.live.get(i).toJson());
        }
        jsonObject.put("live", jsonArray);
        jsonArray = new JSONArray();
        for(int i = 0; i < this.digital.size(); i++){
            jsonArray.put(this.digital.get(i).toJson());
        }
        jsonObject.put("digital", jsonArray);
        return jsonObject;
    }
}
