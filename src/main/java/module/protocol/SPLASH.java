/*
 * Describes a splash screen entry and converts it to and from an org.json object. The entry has
 * timing strings, a duration, a status, a link and a nested PHOTO. A raw byte array can be
 * attached through the accessors, but fromJson and toJson never read or write it.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SPLASH implements Serializable {
    public int id; // ID
    public String title; // 标题
    public int duration; // 持续时间
    public String created_at; // 创建时间
    public String update_at; // 更新时间
    public String begin_at; // 开始时间
    public String finish_at; // 完成时间
    public int status; // 状态
    public String link; // 链接
    public PHOTO photo; // 图片


    /**
     * Returned and replaced by reference with no copy, and it travels with Java serialization but
     * not with the JSON form.
     */
    public byte[] bytes;

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }



    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject==null){
            return;
        }
        JSONArray jsonArray = new JSONArray();

        id = jsonObject.optInt("id");
        title = jsonObject.optString("title");
        duration = jsonObject.optInt("duration");
        created_at = jsonObject.optString("created_at");
        // Read and written under the key update_at, the same spelling as the field, so a round
        // trip keeps the value.
        update_at = jsonObject.optString("update_at");
        begin_at = jsonObject.optString("begin_at");
        finish_at=jsonObject.optString("finish_at");
        status = jsonObject.optInt("status");
        link = jsonObject.optString("link");

        // Builds a fresh PHOTO on each call and hands it the nested object, which is null when
        // photo is absent; either way this.photo is non-null afterwards.
        PHOTO photo = new PHOTO();
        photo.fromJson(jsonObject.optJSONObject("photo"));
        this.photo=photo;

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("id", id);
        jsonObject.put("title", title);
        jsonObject.put("duration", duration);
        jsonObject.put("created_at", created_at);
        jsonObject.put("update_at", update_at);
        jsonObject.put("begin_at", begin_at);
        jsonObject.put("finish_at", finish_at);
        jsonObject.put("status", status);
        jsonObject.put("link", link);
        // photo is null only on an instance never parsed, and in that case the key is left out of
        // the output.
        if (photo!=null){
            JSONObject jsonObjectphoto = photo.toJson();
            jsonObject.put("photo", jsonObjectphoto);
        }
        return jsonObject;
    }




}
