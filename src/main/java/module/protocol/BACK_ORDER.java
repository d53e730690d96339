/*
 * Serializable record of one return or refund application, read from and written to JSON with
 * matching keys. fromJson copies scalar fields with opt getters and builds a nested BACK_ADDRESS
 * through that class's own fromJson. toJson mirrors this and embeds the address only when it is
 * set.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BACK_ORDER implements Serializable {

	
	/**
	 * 申请单id
	 */
	public int back_id;
	
	/**
	 * 订单id
	 */
	public String order_id;
	
	/**
	 * 留言
	 */
	public String postscript;
	
	/**
	 * 申请类型
	 */
	public int type;
	
	/**
	 * 退款/退货原因
	 */
	public String reasons;
	
	/**
	 * 会员姓名
	 */
	public String consignee;
	
	/**
	 * 手机号码
	 */
	public String mobile;
	
	/**
	 * 物流名称
	 */
	public String shipping_name;
	
	/**
	 * 物流单号
	 */
	public String invoice_no;
	
	/**
	 * 申请状态
	 */
	public int status;
	
	/**
	 * 回访地址信息
	 */
	public BACK_ADDRESS back_address;
	
	/**
	 * 不同意原因
	 */
	public String why;
	
	/**
	 * 申请时间
	 */
	public int created_at;
	
	/**
	 * 更新时间
	 */
	public int updated_at;

	
	
	public BACK_ORDER() {
		this.back_address = null;
	}
		
	public void fromJson(JSONObject json) throws JSONException {
		if(json == null) {
		return;
		}
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		this.back_id = json.optInt("back_id");
		this.order_id = json.optString("order_id");
		this.postscript = json.optString("postscript");
		this.type = json.optInt("type");
		this.reasons = json.optString("reasons");
		this.consignee = json.optString("consignee");
		this.mobile = json.optString("mobile");
		this.shipping_name = json.optString("shipping_name");
		this.invoice_no = json.optString("invoice_no");
		this.status = json.optInt("status");
		// An address object is always created, even when the key is absent or not an object.
		// optJSONObject then returns null and the nested fromJson returns early, leaving every
		// address field null.
		BACK_ADDRESS back_address_obj = new BACK_ADDRESS();
		back_address_obj.fromJson(json.optJSONObject("back_address"));
		this.back_address = back_address_obj;
		this.why = json.optString("why");
		this.created_at = json.optInt("created_at");
		this.updated_at = json.optInt("updated_at");
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		JSONArray mJsonArray;
		mJsonArray = new JSONArray();
		json.put("back_id", this.back_id);
		json.put("order_id", this.order_id);
		json.put("postscript", this.postscript);
		json.put("type", this.type);
		json.put("reasons", this.reasons);
		json.put("consignee", this.consignee);
		json.put("mobile", this.mobile);
		json.put("shipping_name", this.shipping_name);
		json.put("invoice_no", this.invoice_no);
		json.put("status", this.status);
		// After fromJson this is never null, so the check only matters for objects built by the
		// constructor or assigned directly.
		if(this.back_address != null) {
			json.put("back_address", this.back_address.toJson());
		}
		json.put("why", this.why);
		// Times are ints here, unlike the string times kept by DIGITAL_GALLERY.
		json.put("created_at", this.created_at);
		json.put("updated_at", this.updated_at);
	
		return json;
	}
}
