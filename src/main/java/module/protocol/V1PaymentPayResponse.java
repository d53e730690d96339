/*
 * Parses a payment reply into an ORDER and two payment blocks, PAYMENT_ALIPAY and PAYMENT_WXPAY,
 * each under its own key, and toJson writes back whichever are non-null.
 */
package module.protocol;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class V1PaymentPayResponse implements Serializable {

	public ORDER order;
	public PAYMENT_ALIPAY alipay;           // 支付宝返回对象
	public PAYMENT_WXPAY wxpay;           // 微信返回对象

    public void fromJson(JSONObject obj) throws  JSONException {
        if(obj == null){
            return;
        }
	  	// All three objects are built whether or not their keys exist, so after a non-null parse
	  	// none is null and toJson then passes every null check.
	  	ORDER order = new ORDER();
        order.fromJson(obj.optJSONObject("order"));
        this.order = order;
	  	PAYMENT_ALIPAY alipay = new PAYMENT_ALIPAY();
        alipay.fromJson(obj.optJSONObject("alipay"));
        this.alipay = alipay;
	  	PAYMENT_WXPAY wxpay = new PAYMENT_WXPAY();
        wxpay.fromJson(obj.optJSONObject("wxpay"));
        this.wxpay = wxpay;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
	  	if(order != null) {
            obj.put("order",                       order.toJson());
        }
	  	if(alipay != null) {
            obj.put("alipay",                      alipay.toJson());
        }
	  	if(wxpay != null) {
            obj.put("wxpay",                       wxpay.toJson());
        }
        return obj;
    }
}
