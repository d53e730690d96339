/*
 * Parses the live-like reply. The reply carries a LIVE object under "live", which is handed to
 * LIVE.fromJson on read and LIVE.toJson on write.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1LiveLikeResponse implements Serializable {

    /*直播信息*/
    public LIVE live;

    public V1LiveLikeResponse() {
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * apply data
     */
    public void fromJson(JSONObject object) throws JSONException{
        // Returns early on null, leaving live as it was.
        if(null == object){
            return;
        }
        JSONArray objects = new JSONArray();
        // A new LIVE replaces any earlier one on each call, built even if "live" is missing; in
        // that case LIVE.fromJson gets null.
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

        // Only a null live, meaning no successful fromJson yet, makes toJson emit an object
        // without the "live" key.
        if(null!=live)
        {
            object.put("live",live.toJson());
        }

        return  object;
    }
}
