/*
 * Lists the promotion lines of an order, each with a label chosen from its promo code and a
 * formatted amount. getView reuses a cached ViewHolder, makes the row visible again, and then
 * applies two rules. Amounts below 0.001 count as zero: the currency views are hidden and the
 * nothing text is shown. A promo code other than the two named ones is labelled as a coupon
 * reduction, and its row is hidden when the amount is that small.
 */
package module.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrevel.museum.R;

import foundation.helper.Utils;

import java.util.ArrayList;

import module.protocol.ORDER_PROMO;

public class PromosAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context mContext;
    public ArrayList<ORDER_PROMO> list;

    public PromosAdapter(Context context, ArrayList<ORDER_PROMO> promos) {
        this.mContext = context;
        this.list = promos;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        final int position = i;
        if(view ==null){
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.promos_item,null);

            holder.mLayout = view.findViewById(R.id.promos_layout);
            holder.mName  = view.findViewById(R.id.promos_name);
            holder.mMark = view.findViewById(R.id.promos_mark);
            holder.mRmb = view.findViewById(R.id.promos_rmb);
            holder.mPrice = view.findViewById(R.id.promos_price);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The row is reset to visible first, because a recycled view may have been hidden by the
        // coupon rule.
        holder.mLayout.setVisibility(View.VISIBLE);
        ORDER_PROMO promo = list.get(position);

        // 0.001 is the zero threshold. For example, "0.0005" shows the nothing text with the mark
        // and currency hidden, while "5" shows formatBalance("5") next to them.
        if(Double.parseDouble(promo.price+"")<0.001){
            holder.mMark.setVisibility(View.GONE);
            holder.mRmb.setVisibility(View.GONE);
            holder.mPrice.setText(mContext.getResources().getString(R.string.nothing));
        } else{
            holder.mMark.setVisibility(View.VISIBLE);
            holder.mRmb.setVisibility(View.VISIBLE);
            holder.mPrice.setText(Utils.formatBalance(promo.price));
        }
        // Only "preferential" and "goods_reduction" get their own labels, and those rows stay
        // visible even at zero.
        if(promo.promo.equals("preferential")){
            holder.mName.setText(mContext.getResources().getString(R.string.order_promo_preferential));
        }else if(promo.promo.equals("goods_reduction")){
            holder.mName.setText(mContext.getResources().getString(R.string.order_promo_goods_reduction));
        }else {
            holder.mName.setText(mContext.getResources().getString(R.string.order_promo_coupon_reduction));
            // A zero coupon line is hidden completely instead of showing the nothing text.
            if(Double.parseDouble(promo.price)<0.001){
                holder.mLayout.setVisibility(View.GONE);
            }
        }

        return view;
    }

    public static class ViewHolder {
        private View mLayout;
        private TextView mName;
        private TextView mMark;
        private TextView mRmb;
        private TextView mPrice;
    }
}
