/*
 * Models a full order: amounts, nested payment, shipping, invoice, coupon and consignee objects,
 * lists of promos and goods, status codes and stage timestamps. fromJson reads the scalars with
 * opt getters, builds each nested object from its key, and converts the "promos" and "goods"
 * arrays element by element into appended list entries. toJson mirrors this, writing nested
 * objects only when non-null and both lists always as arrays.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORDER implements Serializable {
    /**
     * The id is a string here, so a numeric id in the JSON is kept as its text.
     */
    public String id;

    public String sn;

    /**
     * Amounts such as total, total_goods_amount, member_discount and discount_price are kept as
     * strings, exactly as optString renders them; a JSON number 12.5 becomes "12.5".
     */
    public String total;

    public String total_goods_amount;

    public String member_discount;

    public ORDER_PAYMENT payment;

    public ORDER_SHIPPING shipping;

    public ORDER_INVOICE invoice;

    public ORDER_COUPON coupon;

    /**
     * Starts empty and is appended to by fromJson, so a fresh instance ends with one entry per
     * element of "promos".
     */
    public ArrayList<ORDER_PROMO> promos = new ArrayList<>();

    public String discount_price;

    public ORDER_CONSIGNEE consignee;

    public int status;

    /**
     * Read with optInt like status, so an absent key gives 0, the same as an explicit 0.
     */
    public int back_status;
    /**
     * Same rules as promos: never null, appended to during parsing, and written as an array even
     * when empty.
     */
    public ArrayList<ORDER_GOODS> goods = new ArrayList<>();

    public String created_at;

    public String updated_at;

    public String canceled_at;

    public String paied_at;

    public String shipping_at;

    public String finish_at;

    public void fromJson(JSONObject json) throws JSONException {
        if(json == null) {
            return;
        }
        JSONArray jsonArray;
        jsonArray = new JSONArray();
        id = json.optString("id");
        sn = json.optString("sn");
        total = json.optString("total");
        total_goods_amount = json.optString("total_goods_amount");
        member_discount = json.optString("member_discount");

        // Each of the five nested objects gets a new instance whether or not its key is present,
        // so after a non-null parse toJson writes all five keys.
        ORDER_PAYMENT payment;
        payment = new ORDER_PAYMENT();
        payment.fromJson(json.optJSONObject("payment"));
        this.payment = payment;

        ORDER_SHIPPING shipping;
        shipping = new ORDER_SHIPPING();
        shipping.fromJson(json.optJSONObject("shipping"));
        this.shipping = shipping;

        ORDER_INVOICE invoice;
        invoice = new ORDER_INVOICE();
        invoice.fromJson(json.optJSONObject("invoice"));
        this.invoice = invoice;

        ORDER_COUPON coupon;
        coupon = new ORDER_COUPON();
        coupon.fromJson(json.optJSONObject("coupon"));
        this.coupon = coupon;

        // optJSONArray returns null for a missing or non-array value, and the list is then left as
        // it was.
        jsonArray = json.optJSONArray("promos");
        if(jsonArray != null) {
            for(int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws for a non-object element. The exception leaves the earlier
                // fields and list entries set, while discount_price and everything after it keep
                // their prior values.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ORDER_PROMO order_promo = new ORDER_PROMO();
                order_promo.fromJson(jsonObject);
                promos.add(order_promo);
            }
        }
        discount_price = json.optString("discount_price");

        ORDER_CONSIGNEE consignee;
        consignee = new ORDER_CONSIGNEE();
        consignee.fromJson(json.optJSONObject("consignee"));
        this.consignee = consignee;
        status = json.optInt("status");
        back_status = json.optInt("back_status");

        // goods are read after consignee and status, so a failing goods element still leaves those
        // set but not the timestamps below.
        jsonArray = json.optJSONArray("goods");
        if(jsonArray != null) {
            for(int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ORDER_GOODS order_goods = new ORDER_GOODS();
                order_goods.fromJson(jsonObject);
                goods.add(order_goods);
            }
        }
        // Stage timestamps are strings and default to empty when absent, so an empty string cannot
        // be told apart from a missing key.
        created_at = json.optString("created_at");
        updated_at = json.optString("updated_at");
        canceled_at = json.optString("canceled_at");
        paied_at = json.optString("paied_at");
        shipping_at = json.optString("shipping_at");
        finish_at = json.optString("finish_at");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray;

        jsonArray = new JSONArray();
        {
            json.put("id", id);

            json.put("sn", sn);

            json.put("total", total);

            json.put("total_goods_amount", total_goods_amount);

            json.put("member_discount", member_discount);

            if(payment != null) {
                json.put("payment", payment.toJson());
            }

            if(shipping != null) {
                json.put("shipping", shipping.toJson());
            }

            if(invoice != null) {
                json.put("invoice", invoice.toJson());
            }

            if(coupon != null) {
                json.put("coupon", coupon.toJson());
            }

            // Rebuilt from the current list on each call, so the output reflects edits made to
            // promos after parsing.
            jsonArray = new JSONArray();
            for(int i = 0; i < this.promos.size(); i++) {
                jsonArray.put(this.promos.get(i).toJson());
            }
            json.put("promos", jsonArray);

            json.put("discount_price", discount_price);

            if(consignee != null) {
                json.put("consignee", consignee.toJson());
            }

            json.put("status", status);

            json.put("back_status", back_status);

            // Written even when goods is empty, giving an empty array rather than no key.
            jsonArray = new JSONArray();
            for(int i = 0; i < this.goods.size(); i++) {
                jsonArray.put(this.goods.get(i).toJson());
            }
            json.put("goods", jsonArray);

            json.put("created_at", created_at);

            json.put("updated_at", updated_at);

            json.put("canceled_at", canceled_at);

            json.put("paied_at", paied_at);

            json.put("shipping_at", shipping_at);

            json.put("finish_at", finish_at);

        }
        return json;
    }
}
