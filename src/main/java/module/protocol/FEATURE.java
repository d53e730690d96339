/*
 * Holds server-side feature switches, such as sign-in and per-network sharing, as booleans read
 * from and written to a flat JSON object. fromJson and toJson use the same keys, so a round trip
 * keeps every flag.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FEATURE implements Serializable {

    /** 是否支持 weixin signin */
    public boolean signin_weixin;

    /** 是否限定会员访问 */
    public boolean member_limit;

    /** 微信是否支持分享 */
    public boolean wx_shareable;

    /** 微博是否支持分享. */
    public boolean sina_shareable;

    /** facebook是否支持分享. */
    public boolean fb_shareable;

    /** twitter是否支持分享 */
    public boolean tw_shareable;

    /** ins是否支持分享 */
    public boolean ins_shareable;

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

        // The first two keys contain dots and are matched literally as single keys, not as nested
        // paths; changing them to the field names would break the mapping.
        signin_weixin = objectJson.optBoolean("signin.weixin");
        member_limit = objectJson.optBoolean("member.limit");
        // optBoolean gives false for a missing key or a value it cannot read as a boolean, so any
        // absent switch counts as off.
        wx_shareable = objectJson.optBoolean("wx_shareable");
        sina_shareable = objectJson.optBoolean("sina_shareable");
        fb_shareable = objectJson.optBoolean("fb_shareable");
        tw_shareable = objectJson.optBoolean("tw_shareable");
        ins_shareable = objectJson.optBoolean("ins_shareable");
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

        // The dotted keys are written back unchanged so the output matches what fromJson expects.
        objectJson.put("signin.weixin", signin_weixin);
        objectJson.put("member.limit", member_limit);
        objectJson.put("wx_shareable", wx_shareable);
        objectJson.put("sina_shareable", sina_shareable);
        objectJson.put("fb_shareable", fb_shareable);
        objectJson.put("tw_shareable", tw_shareable);
        objectJson.put("ins_shareable", ins_shareable);

        return objectJson;
    }
}
