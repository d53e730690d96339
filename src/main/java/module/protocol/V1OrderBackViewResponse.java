/*
 * Wraps the return-detail reply, taking the BACK_ORDER under "back" through BACK_ORDER.fromJson
 * and writing it back through BACK_ORDER.toJson.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1OrderBackViewResponse implements Serializable {

    public BACK_ORDER back;

    public V1OrderBackViewResponse() {
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * apply data
     */
    public void fromJson(JSONObject object) throws JSONException{
        // Null input returns early and back keeps its value.
        if(null == object){
            return;
        }
        JSONArray objects = new JSONArray();
        // A new BACK_ORDER replaces the previous one each call, built even when "back" is missing;
        // BACK_ORDER.fromJson then gets null.
        BACK_ORDER bean=new BACK_ORDER();
        bean.fromJson(object.optJSONObject("back"));
        back=bean;
    }

    /**
     * get json object
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        JSONArray objects  = new JSONArray();

        // Omitted only while back is null, before any non-null fromJson.
        if(null!=back)
        {
            object.put("back",back.toJson());
        }

        return  object;
    }
}
