/*
 * Carries the signup form, with credentials, a code, student details, a source and the tech pair,
 * between public fields and a flat JSON object whose keys match the field names.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1AuthSignupRequest implements Serializable {
	public String mobile;
	public String password;
	public String code;
	public int is_student;
	public String school;
	public String student_id;
	public int source;
	public int techtype;
	public String techcode;
	
	
	
	
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null){
			return ;
		}
		JSONArray array = new JSONArray();
		
		mobile = json.optString("mobile");
		password = json.optString("password");
		code = json.optString("code");
		// The int fields is_student, source and techtype read as 0 when absent, and the strings
		// read as empty strings, never null.
		is_student = json.optInt("is_student");
		school = json.optString("school");
		student_id = json.optString("student_id");
		source = json.optInt("source");
		techtype = json.optInt("techtype");
		techcode = json.optString("techcode");
		
		

	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		// The int fields are always written; a null string field is dropped by org.json's put, so
		// a request with only mobile and password set still carries all three int keys, each as 0
		// unless set.
		json.put("mobile", mobile);
		json.put("password", password);
		json.put("code", code);
		json.put("is_student", is_student);
		json.put("school", school);
		json.put("student_id", student_id);
		json.put("source", source);
		json.put("techtype", techtype);
		json.put("techcode", techcode);
		
		
		
		
		return json;
	}
}
