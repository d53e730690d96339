/*
 * App-wide configuration reply. It holds text fields for the user agreement, privacy terms,
 * about-us text, share address, membership intro and support phone. It also carries nested CONFIG
 * and FEATURE objects, converted through their own fromJson and toJson.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class V1ConfigListResponse implements Serializable {

    public V1ConfigListResponse() {
    }

    public void fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null)
            return;
        JSONArray arraryResult = new JSONArray();
        // optString turns each missing string key into an empty string, so these fields are never
        // null after parsing a non-null object.
        this.agreement = jsonObject.optString("agreement");
        this.privacy = jsonObject.optString("privacy");
        this.about_us = jsonObject.optString("about_us");
        this.share = jsonObject.optString("share");
        // CONFIG and FEATURE are always created and assigned even when their keys are absent. In
        // that case null is passed to their fromJson.
        CONFIG config = new CONFIG();
        config.fromJson(jsonObject.optJSONObject("config"));
        this.config = config;
        FEATURE feature = new FEATURE();
        feature.fromJson(jsonObject.optJSONObject("feature"));
        this.feature = feature;
        this.mem_intro = jsonObject.optString("mem_intro");
        this.cont_cus_ser = jsonObject.optString("cont_cus_ser");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject objectResult = new JSONObject();
        JSONArray arraryResult = new JSONArray();
        // A null string field is dropped by put rather than written as a key.
        objectResult.put("agreement",this.agreement);
        objectResult.put("privacy",this.privacy);
        objectResult.put("about_us",this.about_us);
        objectResult.put("share",this.share);
        // Nested objects are written only when non-null.
        if(this.config != null)
            objectResult.put("config",this.config.toJson());
        if(this.feature != null)
            objectResult.put("feature",this.feature.toJson());
        objectResult.put("mem_intro",this.mem_intro);
        objectResult.put("cont_cus_ser",this.cont_cus_ser);
        return objectResult;
    }
    public String agreement; //string 网站用户协议
    public String privacy; //string 隐私条款
    public String about_us; //string 关于我们
    public String share; //string 分享地址
    public CONFIG config; //object 配置信息
    public FEATURE feature; //object 特色商品推荐
    public String mem_intro; //string 会员介绍
    public String cont_cus_ser; //string 联系客服电话
}
