/*
 * Maps the user-certificate reply's four flat fields to and from a JSON object under matching key
 * names.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1UserCertificateResponse implements Serializable {
    public String certificate;
    public String validity;
    public int status;
    public String member_card_name;

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null) return;

        JSONArray jsonArray = new JSONArray();
        // Missing strings become empty strings, and a missing or non-numeric "status" becomes 0.
        // Absent data therefore cannot be told apart from those values.
        certificate = jsonObject.optString("certificate");
        validity = jsonObject.optString("validity");
        status = jsonObject.optInt("status");
        member_card_name = jsonObject.optString("member_card_name");

    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // org.json's put removes the key when given a null value, so unset string fields are left
        // out of the output.
        jsonObject.put("certificate", certificate);

        jsonObject.put("validity", validity);
        jsonObject.put("status", status);
        jsonObject.put("member_card_name", member_card_name);


        return jsonObject;
    }
}
