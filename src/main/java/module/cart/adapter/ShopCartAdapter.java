/*
 * Lists shopping-cart goods rows for one goods group. The caller passes the goods list and the
 * group to the constructor and can swap the group later with setCart. Each row is inflated as a
 * ShopCartGoodsView, which renders one CART_GOODS against the current group.
 */
package module.cart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syrevel.museum.R;

import java.util.ArrayList;

import module.cart.view.ShopCartGoodsView;
import module.protocol.CART_GOODS;
import module.protocol.CART_GOODS_GROUP;

import uikit.component.BeeBaseAdapter;

public class ShopCartAdapter extends BeeBaseAdapter {
    private CART_GOODS_GROUP mCart;

    /**
     * The goods list goes to the base adapter as dataList, and every element must be a CART_GOODS
     * because bindData casts it.
     */
    public ShopCartAdapter(Context context, ArrayList goods,CART_GOODS_GROUP cart_goods) {
        super(context, goods);
        mCart=cart_goods;
    }

    /**
     * Only rows bound after this call see the new group; rows already on screen keep the old one
     * until rebound.
     */
    public void setCart(CART_GOODS_GROUP cart) {
        mCart = cart;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    protected View bindData(int iPosition, View cellView, ViewGroup parentView, BeeCellHolder holder) {
        // The row's goods is taken by position from dataList, not through getItem.
        CART_GOODS goods = (CART_GOODS)dataList.get(iPosition);

        ShopCartGoodsView shopGoodsView = (ShopCartGoodsView) cellView;
        // The third argument is true only for the final row; with 3 goods, only index 2 passes
        // true.
        shopGoodsView.bindData(goods,mCart,iPosition == (dataList.size() -1 ));
        return null;
    }

    @Override
    public View createCellView() {
        // The inflated layout's root must be a ShopCartGoodsView, since bindData casts the cell
        // view to it.
        return mInflater.inflate(R.layout.shop_cart_goods_item, null);
    }

    @Override
    protected BeeCellHolder createCellHolder(View cellView) {
        return null;
    }
}
