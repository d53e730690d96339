/*
 * Form for a new shipping recipient: name, mobile and landline numbers, postal code, region,
 * detailed address and identity-card number. All are strings converted to and from JSON, one key
 * per field.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1ConsigneeAddRequest implements Serializable {

    public V1ConsigneeAddRequest() {
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null)
            return;
        JSONArray arraryResult = new JSONArray();
        // optString turns each missing key into an empty string, so no field is null after parsing
        // a non-null object.
        this.name = jsonObject.optString("name");
        this.mobile = jsonObject.optString("mobile");
        this.tel = jsonObject.optString("tel");
        this.zip_code = jsonObject.optString("zip_code");
        this.region = jsonObject.optString("region");
        this.address = jsonObject.optString("address");
        this.identity = jsonObject.optString("identity");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject objectResult = new JSONObject();
        JSONArray arraryResult = new JSONArray();
        // Fields left null are omitted, because put removes the key for a null value. An empty
        // string is written as an empty value.
        objectResult.put("name",this.name);
        objectResult.put("mobile",this.mobile);
        objectResult.put("tel",this.tel);
        objectResult.put("zip_code",this.zip_code);
        objectResult.put("region",this.region);
        objectResult.put("address",this.address);
        objectResult.put("identity",this.identity);
        return objectResult;
    }
    public String name; //string 收件人姓名
    public String mobile; //string 收件人手机号码
    public String tel; //string 收件人固定电话
    public String zip_code; //string 收件人邮编
    public String region; //string 收件人地区
    public String address; //string 收件人详细地址
    public String identity; //string 收件人身份证号码
}
