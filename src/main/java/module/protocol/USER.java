/*
 * Maps a user profile to and from an org.json object. The profile holds ids, name, gender,
 * birthday, rank, vip and auth flags, mobile, school data, third-party binding and a nested avatar
 * PHOTO. fromJson reads each key into the matching field and hands the photo object to
 * PHOTO.fromJson. toJson writes the same keys back and calls PHOTO.toJson for the avatar.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class USER implements Serializable {
    public int id; //用户ID
    public String user_name; // 用户名
    public int gender; // 性别
    public String birthday; //生日
    public int address_id; // 收货地址ID
    public int user_rank; //用户等级
    /**
     * Stored as an int rather than a boolean, so it is read with optInt and written as a number.
     */
    public int is_vip; //是否vip
    public String mobile; // 手机号
    public int source; // 注册方式
    public String school; // 学校
    public String student_id; //学号
    public PHOTO photo; //头像
    /**
     * mobile_binded, is_auth and wx_binded are read with optBoolean. It also accepts the strings
     * "true" and "false", and any other or missing value gives false.
     */
    public boolean mobile_binded; //是否绑定手机号
    public boolean is_auth; // 是否认证
    public String wx_name; // 微信名
    public boolean wx_binded; // 是否绑定微信号


    /**
     * A null argument returns at once with all fields unchanged. Otherwise absent numeric keys
     * become 0, absent strings an empty string and absent booleans false.
     */
    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject==null){
            return;
        }
        JSONArray jsonArray = new JSONArray();

        id = jsonObject.optInt("id");
        user_name=jsonObject.optString("user_name");
        gender=jsonObject.optInt("gender");
        birthday= jsonObject.optString("birthday");
        address_id=jsonObject.optInt("address_id");
        user_rank=jsonObject.optInt("user_rank");
        is_vip=jsonObject.optInt("is_vip");
        mobile=jsonObject.optString("mobile");
        source=jsonObject.optInt("source");
        school=jsonObject.optString("school");
        student_id=jsonObject.optString("student_id");

        // A new PHOTO replaces the old one on every call, filled from the photo key, or from null
        // when that key is absent.
        PHOTO photo = new PHOTO();
        photo.fromJson(jsonObject.optJSONObject("photo"));
        this.photo=photo;

        mobile_binded=jsonObject.optBoolean("mobile_binded");
        is_auth=jsonObject.optBoolean("is_auth");
        wx_name=jsonObject.optString("wx_name");
        wx_binded=jsonObject.optBoolean("wx_binded");

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("id", id);
        jsonObject.put("user_name", user_name);
        jsonObject.put("gender", gender);
        jsonObject.put("birthday", birthday);
        jsonObject.put("address_id", address_id);
        jsonObject.put("user_rank", user_rank);
        jsonObject.put("is_vip", is_vip);
        jsonObject.put("mobile", mobile);
        jsonObject.put("source", source);
        jsonObject.put("school", school);
        jsonObject.put("student_id", student_id);
        // photo is null only on an instance never parsed, and then the key is left out of the
        // output.
        if (photo!=null){
            JSONObject jsonObjectphoto = photo.toJson();
            jsonObject.put("photo", jsonObjectphoto);
        }
        jsonObject.put("mobile_binded", mobile_binded);
        jsonObject.put("is_auth", is_auth);
        jsonObject.put("wx_name", wx_name);
        jsonObject.put("wx_binded", wx_binded);

        return jsonObject;
    }
}
