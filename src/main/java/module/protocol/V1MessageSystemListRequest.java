/*
 * Carries the page number and page size for the system-message list call. fromJson reads them from
 * JSON and toJson writes them under "page" and "per_page".
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1MessageSystemListRequest implements Serializable {

    /*页码*/
    public int page;
    /*每页条数*/
    public int per_page;

    public V1MessageSystemListRequest() {
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * apply data
     */
    public void fromJson(JSONObject object) throws JSONException{
        // On null input both values stay as they were, 0 for a new instance.
        if(null == object){
            return;
        }
        JSONArray objects = new JSONArray();
        // optInt turns a missing or non-numeric value into 0, and no range check follows. For
        // example, {"per_page":"20"} yields page 0 and per_page 20.
        this.page = object.optInt("page");
        this.per_page = object.optInt("per_page");
    }

    /**
     * get json object
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        JSONArray objects  = new JSONArray();
        // Both keys are written every time, including 0 values.
        object.put("page", this.page);
        object.put("per_page", this.per_page);
        return  object;
    }
}
