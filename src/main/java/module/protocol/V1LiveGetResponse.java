/*
 * Wraps the live-get reply, whose payload is one LIVE object under the key "live". fromJson
 * delegates parsing of that object to LIVE.fromJson, and toJson delegates writing it back to
 * LIVE.toJson.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1LiveGetResponse implements Serializable {

    /*直播信息*/
    public LIVE live;

    public V1LiveGetResponse() {
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * apply data
     */
    public void fromJson(JSONObject object) throws JSONException{
        // On null input the field keeps its current value, null for a new instance.
        if(null == object){
            return;
        }
        JSONArray objects = new JSONArray();
        // A new LIVE is built and assigned even when "live" is absent; LIVE.fromJson then receives
        // null from optJSONObject. After any non-null call, live is never null.
        LIVE bean=new LIVE();
        bean.fromJson(object.optJSONObject("live"));
        live=bean;
    }

    /**
     * get json object
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        JSONArray objects  = new JSONArray();

        // The key is left out only while live is null, which on a new instance means before
        // fromJson has run with non-null input.
        if(null!=live)
        {
            object.put("live",live.toJson());
        }

        return  object;
    }
}
