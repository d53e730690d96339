/*
 * Holds the fields of a new consignee address and converts them to and from a flat JSON object
 * whose keys match the field names. fromJson fills every field from a parsed object and toJson
 * builds a fresh object from the current fields, so the two use exactly the same keys.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcConsigneeAddRequest implements Serializable {

    /** 收件人姓名 */
    public String name;

    /** 手机号码 */
    public String mobile;

    /** 座机号码 */
    public String tel;

    /** 邮政编码 */
    public String zip_code;

    /** 地区 */
    public String region;

    /** 街道地址 */
    public String address;

    /** 身份证号码，海淘必填字段 */
    public String identity;

    /**
     * 读取Json数据对象
     * @param objectJson Json对象
     * @throws JSONException
     */
    public void fromJson(JSONObject objectJson) throws JSONException {
        if (objectJson == null) {
            return;
        }

        JSONArray jsonArray;
        jsonArray = new JSONArray();

        // optString yields an empty string for any missing key and never returns null, so after
        // parsing no field is null.
        name = objectJson.optString("name");
        mobile = objectJson.optString("mobile");
        tel = objectJson.optString("tel");
        zip_code = objectJson.optString("zip_code");
        region = objectJson.optString("region");
        address = objectJson.optString("address");
        identity = objectJson.optString("identity");
    }

    /**
     * 生成Json数据对象
     * @return Json对象
     * @throws JSONException 
     */
    public JSONObject toJson() throws JSONException {
        JSONObject objectJson = new JSONObject();
        JSONArray jsonArray;
        jsonArray = new JSONArray();

        // put with a null value removes the key, so unset fields are left out of the output rather
        // than sent as JSON null.
        objectJson.put("name", name);
        objectJson.put("mobile", mobile);
        objectJson.put("tel", tel);
        objectJson.put("zip_code", zip_code);
        objectJson.put("region", region);
        objectJson.put("address", address);
        objectJson.put("identity", identity);

        return objectJson;
    }
}
