/*
 * Parses the live-list reply into the current LIVE under "live" and a list of past LIVE objects
 * under "history". Each object is read through LIVE.fromJson and written through LIVE.toJson.
 * toJson always writes "history", as an empty array when there are no entries, and writes "live"
 * only when it is set.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1LiveListResponse implements Serializable {

    /*当前直播信息*/
    public LIVE live;
    /*历史直播信息*/
    public ArrayList<LIVE> history = new ArrayList<LIVE>();

    public V1LiveListResponse() {
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * apply data
     */
    public void fromJson(JSONObject object) throws JSONException{
        // Null input leaves live null and history as it was.
        if(null == object){
            return;
        }
        JSONArray objects = new JSONArray();
        // Built and assigned even when "live" is absent, in which case LIVE.fromJson receives
        // null; live is therefore non-null after any non-null call.
        LIVE liveBean=new LIVE();
        liveBean.fromJson(object.optJSONObject("live"));
        live=liveBean;
        JSONArray jsonArrayHistory=object.optJSONArray("history");
        // A missing or non-array "history" skips the loop and adds nothing.
        if(null != jsonArrayHistory){
            for(int i=0;i<jsonArrayHistory.length();i++)
            {
                // getJSONObject throws JSONException when an element is not an object. The
                // exception leaves fromJson, and entries added before the bad element stay in the
                // list. For example, with [{..},{..},5], two entries are kept and then the call
                // fails.
                JSONObject jsonObjectHistory=jsonArrayHistory.getJSONObject(i);
                LIVE bean=new LIVE();
                bean.fromJson(jsonObjectHistory);
                // Appended, so a second fromJson on the same instance adds to the earlier entries.
                history.add(bean);
            }
        }
    }

    /**
     * get json object
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        JSONArray objects  = new JSONArray();

        // Skipped only while live is null, before any fromJson with non-null input.
        if(null!=live)
        {
            object.put("live",live.toJson());
        }

        JSONArray jsonArrayHistory = new JSONArray();
        for(int i=0;i<history.size();i++)
        {
            jsonArrayHistory.put(history.get(i).toJson());
        }
        // Written every time, as an empty array when history has no entries.
        object.put("history",jsonArrayHistory);


        return  object;
    }
}
