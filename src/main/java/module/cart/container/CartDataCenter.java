/*
 * Keeps the goods the user has ticked in the cart and posts a message on the default EventBus
 * after each change, so views can refresh. Selection is kept three ways: an id-to-flag map, an
 * ordered list of selected goods, and a parallel list of each good's attrs captured when it was
 * selected. choiceGoods and unChoiceGoods keep the two lists aligned by index. refreshCart copies
 * newer server data onto goods that are already selected, and clearSelect resets everything. One
 * shared instance is reached through getInstance.
 */
package module.cart.container;

import android.os.Message;

import foundation.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.protocol.CART_GOODS;
import module.protocol.CART_GOODS_GROUP;
import module.protocol.PRODUCT_ATTRIBUTE;

public class CartDataCenter {

    /**
     * Set by the constructor, so whichever instance was built most recently is the one getInstance
     * returns.
     */
    private static CartDataCenter instance;

    /**
     * Goods id to ticked flag; unticking stores false instead of removing the key.
     */
    private Map<String, Boolean> mSelectionMap = new HashMap<>();
    private Map<String, Boolean> mSelectionShopMap = new HashMap<>();
    private List<CART_GOODS> mGoodsList = new ArrayList<>();
    /**
     * Same order and length as mGoodsList; index i holds the attrs that goods i had when it was
     * selected.
     */
    private List<String> mAttrsList = new ArrayList<>();
    private String mShopId = "";

    public CartDataCenter() {
        instance = this;
    }

    /**
     * The first call builds an instance, and its constructor stores it, so later calls return that
     * same object.
     */
    public static CartDataCenter getInstance() {
        if (instance == null) {
            return new CartDataCenter();
        } else {
            return instance;
        }
    }

    /**
     * Selecting a good already in the list removes its old entry from both lists first, then
     * appends it at the end, so no id is listed twice.
     */
    public void choiceGoods(CART_GOODS goods, CART_GOODS_GROUP shop) {
        mSelectionMap.put(goods.id, true);
        for (int i=0;i<mGoodsList.size();i++){
            if (mGoodsList.get(i).id.equals(goods.id)) {
                mGoodsList.remove(i);
                mAttrsList.remove(i);
                break;
            }
        }
        mGoodsList.add(goods);
        mAttrsList.add(goods.attrs);
        // Every state change in this class posts a message with this same code.
        Message msg = new Message();
        msg.what = 10015;
        EventBus.getDefault().post(msg);
    }

    public void unChoiceGoods(CART_GOODS goods, CART_GOODS_GROUP shop) {
        mSelectionMap.put(goods.id, false);
        for (int i=0;i<mGoodsList.size();i++){
            if (mGoodsList.get(i).id.equals(goods.id)) {
                mGoodsList.remove(i);
                mAttrsList.remove(i);
                break;
            }
        }
        // Unselecting the last good also clears the shop selection map and resets mShopId to "".
        if(mGoodsList.size() == 0) {
            clearSelect();
        }
        Message msg = new Message();
        msg.what = 10015;
        EventBus.getDefault().post(msg);
    }

    /**
     * Changes the amount only on the stored selected object; no message is posted when the id is
     * not selected.
     */
    public void modifyGoods(CART_GOODS cart_goods,int value) {
        for (int i=0;i<mGoodsList.size();i++){
            if (mGoodsList.get(i).id.equals(cart_goods.id)) {
                mGoodsList.get(i).amount = value;
                Message msg = new Message();
                msg.what = 10015;
                EventBus.getDefault().post(msg);
                break;
            }
        }
    }

    /**
     * Goods from every group are gathered into one flat list before matching.
     */
    public void refreshCart(List<CART_GOODS_GROUP> list) {
        List<CART_GOODS> lists = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            for (int j=0; j<list.get(i).goods.size();j++) {
                lists.add(list.get(i).goods.get(j));
            }
        }
        for (int i=0;i<lists.size();i++){
            for (int j=0;j<mGoodsList.size();j++) {
                // Only the first selected good with this id is considered; the inner loop breaks
                // after it whether or not attrs matched.
                if (mGoodsList.get(j).id.equals(lists.get(i).id)){
                    // Fields are copied only when attrs also match. Example: selected id "7" with
                    // attrs "a" and server goods id "7" with attrs "b" leaves the selected entry
                    // unchanged.
                    if (mGoodsList.get(j).attrs.equals(lists.get(i).attrs)) {
                        mGoodsList.get(j).amount = lists.get(i).amount;
                        mGoodsList.get(j).id = lists.get(i).id;
                        mGoodsList.get(j).product = lists.get(i).product;
                        mGoodsList.get(j).property = lists.get(i).property;
                        mGoodsList.get(j).attrs = lists.get(i).attrs;
                        mGoodsList.get(j).attr_stock = lists.get(i).attr_stock;
                        mGoodsList.get(j).price = lists.get(i).price;
                    }
                    break;
                }
            }
        }
        // With nothing selected, no message is posted.
        if (mGoodsList.size() > 0) {
            Message msg = new Message();
            msg.what = 10015;
            EventBus.getDefault().post(msg);
        }
    }

    /**
     * These getters return the live collections themselves, so changes a caller makes alter this
     * state directly.
     */
    public Map<String, Boolean> getSelectMap() {
        return  mSelectionMap;
    }
    public Map<String, Boolean> getSelectShopMap() {
        return  mSelectionShopMap;
    }
    public List<CART_GOODS> getSelectGoodsList() {
        return mGoodsList;
    }
    /**
     * Builds attributes from each selected goods' current attrs field, which refreshCart may have
     * overwritten.
     */
    public List<PRODUCT_ATTRIBUTE> getGoodsAttrsList() {
        List<PRODUCT_ATTRIBUTE> list = new ArrayList<>();
        for (int i=0;i<mGoodsList.size();i++){
            PRODUCT_ATTRIBUTE product = new PRODUCT_ATTRIBUTE();
            product.id = mGoodsList.get(i).attrs;
            list.add(product);
        }
        return list;
    }

    /**
     * Builds attributes from the attrs recorded at selection time, in selection order.
     */
    public List<PRODUCT_ATTRIBUTE> getSelectAttrsList() {
        List<PRODUCT_ATTRIBUTE> list = new ArrayList<>();
        for (int i=0;i<mAttrsList.size();i++){
            PRODUCT_ATTRIBUTE product = new PRODUCT_ATTRIBUTE();
            product.id = mAttrsList.get(i);
            list.add(product);
        }
        return list;
    }
    public String getShopId() {
        return mShopId;
    }
    public void clearSelect() {
        mSelectionMap.clear();
        mSelectionShopMap.clear();
        mGoodsList.clear();
        mAttrsList.clear();
        mShopId = "";
    }
}
