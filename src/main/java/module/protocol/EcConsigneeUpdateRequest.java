/*
 * Describes an edit to an existing consignee: the ID selects the record and the other fields carry
 * replacement values. fromJson and toJson map each field to the JSON key of the same name, so a
 * round trip keeps every non-null field.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EcConsigneeUpdateRequest implements Serializable {

    /** 收货人ID */
    public String consignee;

    /** 拟修改的收货人姓名，不传入表示不修改 */
    public String name;

    /** 拟修改的手机号码，不传入表示不修改 */
    public String mobile;

    /** 拟修改的座机号码，不传入表示不修改 */
    public String tel;

    /** 拟修改的邮政编码，不传入表示不修改 */
    public String zip_code;

    /** 拟修改的地区，不传入表示不修改。如：上海市 徐汇区 */
    public String region;

    /** 拟修改的街道地址，不传入表示不修改。 */
    public String address;

    /** 身份证号码，修改时候，如需修改，必填 */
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

        // optString turns absent keys into empty strings, so a parsed request holds "" rather than
        // null for fields the sender left out.
        consignee = objectJson.optString("consignee");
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

        // put drops null values, which is how an unchanged field stays out of the request; an
        // empty string would be sent as a value.
        objectJson.put("consignee", consignee);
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
