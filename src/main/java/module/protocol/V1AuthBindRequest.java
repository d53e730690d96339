/*
 * Holds the fields sent to bind an account and converts them to and from an org.json object, with
 * one key per field. The fields are mobile, code, a student flag, school, student id, source, and
 * a third-party type and code.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1AuthBindRequest implements Serializable {
    public String mobile; //手机号
    public String code;
    /**
     * is_student is an int, so it is written as a number rather than a boolean.
     */
    public int is_student;
    public String school;
    public String student_id;
    public int source;
    public int techtype; //第3方的类型
    public String techcode; // 第3方的code值


    public void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject==null){
            return;
        }
        JSONArray jsonArray = new JSONArray();

        mobile = jsonObject.optString("mobile");
        code = jsonObject.optString("code");
        is_student = jsonObject.optInt("is_student");
        school = jsonObject.optString("school");
        student_id = jsonObject.optString("student_id");
        source = jsonObject.optInt("source");
        techtype = jsonObject.optInt("techtype");
        techcode = jsonObject.optString("techcode");

    }

    /**
     * String fields that were never set are null and are dropped by put, so only assigned strings
     * appear; int fields always appear, as 0 when unset.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        jsonObject.put("mobile", mobile);
        jsonObject.put("code", code);
        jsonObject.put("is_student", is_student);
        jsonObject.put("school", school);
        jsonObject.put("student_id", student_id);
        jsonObject.put("source", source);
        jsonObject.put("techtype", techtype);
        jsonObject.put("techcode", techcode);

        return jsonObject;
    }
}
