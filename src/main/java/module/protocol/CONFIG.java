/*
 * Serializable configuration bundle of four nested settings objects, each read from and written to
 * its own dotted key. fromJson always assigns all four. When a key is absent it passes null to the
 * nested fromJson, so that object keeps its default fields.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CONFIG implements Serializable {

	
	/**
	 * 微信应用
	 */
	public CONFIG_WECHAT_APP wechat_app;
	
	/**
	 * 微信小程序
	 */
	public CONFIG_WECHAT_WXA wechat_wxa;
	
	/**
	 * 微信支付
	 */
	public CONFIG_WECHAT_PAY wxpay_app;
	
	/**
	 * 支付宝支付
	 */
	public CONFIG_ALIPAY_APP alipay_app;

	
	
	public CONFIG() {
		this.wechat_app = null;
		this.wechat_wxa = null;
		this.wxpay_app = null;
		this.alipay_app = null;
	}
		
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null) {
		return;
		}
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		CONFIG_WECHAT_APP wechat_app_obj = new CONFIG_WECHAT_APP();
		// The dotted names are single literal keys of the top-level object; org.json does not
		// treat them as paths.
		wechat_app_obj.fromJson(json.optJSONObject("wechat.app"));
		this.wechat_app = wechat_app_obj;
		CONFIG_WECHAT_WXA wechat_wxa_obj = new CONFIG_WECHAT_WXA();
		wechat_wxa_obj.fromJson(json.optJSONObject("wechat.wxa"));
		this.wechat_wxa = wechat_wxa_obj;
		CONFIG_WECHAT_PAY wxpay_app_obj = new CONFIG_WECHAT_PAY();
		wxpay_app_obj.fromJson(json.optJSONObject("wxpay.app"));
		this.wxpay_app = wxpay_app_obj;
		CONFIG_ALIPAY_APP alipay_app_obj = new CONFIG_ALIPAY_APP();
		alipay_app_obj.fromJson(json.optJSONObject("alipay.app"));
		this.alipay_app = alipay_app_obj;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		// Each block is written only when non-null, which holds for all four after fromJson; a
		// freshly constructed CONFIG serializes to an empty object.
		if(this.wechat_app != null) {
			json.put("wechat.app", this.wechat_app.toJson());
		}
		if(this.wechat_wxa != null) {
			json.put("wechat.wxa", this.wechat_wxa.toJson());
		}
		if(this.wxpay_app != null) {
			json.put("wxpay.app", this.wxpay_app.toJson());
		}
		if(this.alipay_app != null) {
			json.put("alipay.app", this.alipay_app.toJson());
		}
	
		return json;
	}
}
