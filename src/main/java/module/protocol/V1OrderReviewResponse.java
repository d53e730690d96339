/*
 * Has no fields; parsing ignores the reply and toJson always yields an empty object.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderReviewResponse implements Serializable {


    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        return obj;
    }
}
