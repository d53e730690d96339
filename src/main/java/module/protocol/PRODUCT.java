/*
 * Models a catalogue product and converts it between JSON and fields: scalar ids, counts and price
 * strings, a nested BRAND, and lists of PHOTO, PRODUCT_PROPERTY and PRODUCT_STOCK entries.
 * fromJson reads the keys in turn and hands each nested object or list element to the fromJson of
 * that type; toJson does the reverse through the toJson of each type. ORDER_GOODS calls both
 * methods when it converts an order line, so a change to a key here also changes order data.
 */
package module.protocol;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PRODUCT implements Serializable {
    /**
     * PRODUCT#
     */
    public int id;

    /**
     * 分类
     */
    public int category;

    /**
     * 品牌
     */
    public BRAND brand;

    /**
     * SPU#
     */
    public String spu;

    /**
     * 名称
     */
    public String name;

    /**
     * 价格
     */
    public String price;

    /**
     * 产品库存
     */
    public int good_stock;

    /**
     * 当前价格
     */
    public String current_price;

    /**
     * 折扣
     */
    public String discount;

    /**
     * 销售量
     */
    public int sales_count;

    /**
     * 图片
     */
    public ArrayList<PHOTO> photos = new ArrayList<PHOTO>();

    /**
     * 属性列表
     */
    public ArrayList<PRODUCT_PROPERTY> properties = new ArrayList<PRODUCT_PROPERTY>();

    /**
     * 保存库存 属性 price
     */
    public ArrayList<PRODUCT_STOCK> stock = new ArrayList<PRODUCT_STOCK>();

    /**
     * 创建时间
     */
    public String created_at;

    /**
     * 更新时间
     */
    public String updated_at;

    /**
     * 状态(1正常 缺省0 2强制下架)
     */
    public int status;

    /**
     * 是否上架(1上架 缺省 0下架)
     */
    public int is_on_sale;

    /**
     * 商品描述
     */
    public String goods_desc;
    /**
     * 从json对象到class对象
     */
    public void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }
        JSONArray jsonArray = new JSONArray();

        // Integer fields use optInt, so a missing or non-numeric id, category, good_stock,
        // sales_count, status or is_on_sale reads as 0.
        id = json.optInt("id");
        category = json.optInt("category");
        JSONObject brandObject = json.optJSONObject("brand");
        // A BRAND is always created and given the "brand" object, which is null when the key is
        // missing or is not an object; how that null is handled is left to BRAND.fromJson.
        BRAND brand = new BRAND();
        brand.fromJson(brandObject);
        this.brand = brand;
        spu = json.optString("spu");
        name = json.optString("name");
        price = json.optString("price");
        good_stock = json.optInt("good_stock");
        current_price = json.optString("current_price");
        discount = json.optString("discount");
        sales_count = json.optInt("sales_count");
        // The three lists are filled the same way: a missing array leaves the list untouched,
        // elements are appended in order, and an element that is not an object makes getJSONObject
        // throw JSONException partway through. Repeated fromJson calls therefore add to lists that
        // are already filled.
        jsonArray = json.optJSONArray("photos");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                PHOTO photo = new PHOTO();
                photo.fromJson(jsonObject1);
                photos.add(photo);
            }
        }
        jsonArray = json.optJSONArray("properties");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                PRODUCT_PROPERTY product_property = new PRODUCT_PROPERTY();
                product_property.fromJson(jsonObject1);
                properties.add(product_property);
            }
        }
        jsonArray = json.optJSONArray("stock");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                PRODUCT_STOCK product_stock = new PRODUCT_STOCK();
                product_stock.fromJson(jsonObject1);
                stock.add(product_stock);
            }
        }
        created_at = json.optString("created_at");
        updated_at = json.optString("updated_at");
        status = json.optInt("status");
        is_on_sale = json.optInt("is_on_sale");
        goods_desc = json.optString("goods_desc");
    }

    /**
     * 从class对象到json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        json.put("id", id);

        json.put("category", category);

        // brand is null only when fromJson never ran or returned early, and then the key is left
        // out.
        if (brand != null) {
            json.put("brand", brand.toJson());
        }
        json.put("spu", spu);

        json.put("name", name);

        json.put("price", price);

        json.put("good_stock", good_stock);

        json.put("current_price", current_price);

        json.put("discount", discount);

        json.put("sales_count", sales_count);

        // The three lists are always written, each as an empty array when it holds no entries, so
        // the output keys do not depend on whether the input had them.
        jsonArray = new JSONArray();
        for (int i = 0; i < photos.size(); i++) {
            jsonArray.put(photos.get(i).toJson());
        }
        json.put("photos", jsonArray);

        jsonArray = new JSONArray();
        for (int i = 0; i < properties.size(); i++) {
            jsonArray.put(properties.get(i).toJson());
        }
        json.put("properties", jsonArray);

        jsonArray = new JSONArray();
        for (int i = 0; i < stock.size(); i++) {
            jsonArray.put(stock.get(i).toJson());
        }
        json.put("stock", jsonArray);

        // created_at and updated_at are copied as strings; nothing here parses or orders them.
        json.put("created_at", created_at);

        json.put("updated_at", updated_at);

        json.put("status", status);

        json.put("is_on_sale", is_on_sale);

        json.put("goods_desc", goods_desc);

        return json;
    }
}
