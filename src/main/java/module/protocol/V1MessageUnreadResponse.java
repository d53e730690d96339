/*
 * Parses the unread-count reply, which holds an UNREAD object under "messages". Reading delegates
 * to UNREAD.fromJson and writing delegates to UNREAD.toJson.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1MessageUnreadResponse implements Serializable {

    /*未读消息数*/
    public UNREAD messages;

    public V1MessageUnreadResponse() {
    }

    //////////////////////////////////////////////////////////////////////////
    /**
     * apply data
     */
    public void fromJson(JSONObject object) throws JSONException{
        // Null input leaves messages as it was, null for a new instance.
        if(null == object){
            return;
        }
        JSONArray objects = new JSONArray();
        // A new UNREAD is created and assigned even when "messages" is absent; UNREAD.fromJson
        // then receives null from optJSONObject. After any non-null call, messages is therefore
        // non-null.
        UNREAD bean=new UNREAD();
        bean.fromJson(object.optJSONObject("messages"));
        messages=bean;
    }

    /**
     * get json object
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        JSONArray objects  = new JSONArray();

        // The key is omitted only while messages is null, before any fromJson with non-null input.
        if(null!=messages)
        {
            object.put("messages",messages.toJson());
        }

        return  object;
    }
}
