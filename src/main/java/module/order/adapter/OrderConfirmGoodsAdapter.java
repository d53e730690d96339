/*
 * Fills the goods rows of an order confirmation list from CART_GOODS items. getView inflates
 * order_confirm_goods_item only when there is no recycled view and caches its children in a
 * ViewHolder stored as the view's tag. It then sets image, title, property text, price, quantity
 * and divider from the item at that position. Each field is written on every call, including the
 * empty case, so a recycled row never shows a previous item's data.
 */
package module.order.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bootstrap.appContainer.ImageUtils;
import bootstrap.appContainer.UserAppConst;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import foundation.helper.Utils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import module.protocol.CART_GOODS;

public class OrderConfirmGoodsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    public List<CART_GOODS> list;
    public SharedPreferences shared;

    public OrderConfirmGoodsAdapter(Context context, List<CART_GOODS> list) {
        this.mContext = context;
        this.list = list;
        this.inflater = LayoutInflater.from(mContext);
        this.shared = mContext.getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE);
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
        // A recycled view already carries its holder in the tag, so the lookups are skipped.
        if(view ==null){
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.order_confirm_goods_item,null);

            holder.mImage= view.findViewById(R.id.order_confirm_goods_item_image);
            holder.mTitle = view.findViewById(R.id.order_confirm_goods_item_title);
            holder.mProperty = view.findViewById(R.id.order_confirm_goods_item_property);
            holder.mPrice = view.findViewById(R.id.order_confirm_goods_item_price);
            holder.mCount = view.findViewById(R.id.order_confirm_goods_item_count);
            holder.mBottomLine = view.findViewById(R.id.order_confirm_goods_item_bottomline);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CART_GOODS goods = list.get(position);

        // Without a product, the row shows a blank title and the placeholder background.
        if(goods.product!=null){
            // A null or empty name shows a blank title.
            if (TextUtils.isEmpty(goods.product.name) || "".equals(goods.product.name)) {
                holder.mTitle.setText("");
            } else {
                holder.mTitle.setText(goods.product.name);
            }
            // Only the first photo is used. ImageUtils turns it into the string that is parsed as
            // the image Uri.
            if(goods.product.photos.size()>0 && goods.product.photos.get(0)!=null){
                holder.mImage.setImageURI(Uri.parse(ImageUtils.getPhoto(goods.product.photos.get(0))));
            }else{
                // The Uri is cleared so a recycled view drops the previous row's picture before
                // the placeholder background is applied.
                holder.mImage.setImageURI((Uri) null);
                holder.mImage.setBackground(mContext.getResources().getDrawable(R.drawable.shape_product_home_item_img_bg));
                holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }else{
            holder.mTitle.setText("");
            holder.mImage.setImageURI((Uri) null);
            holder.mImage.setBackground(mContext.getResources().getDrawable(R.drawable.shape_product_home_item_img_bg));
            holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        // property must be non-null here. An empty string makes the view INVISIBLE, which keeps
        // its space so row heights match.
        if(goods.property.length()>0){
            holder.mProperty.setVisibility(View.VISIBLE);
            String property = goods.property;
            // The pattern can match zero characters, but replaceAll still strips every whitespace
            // character. For example, "Color: Red\n Size: L" becomes "Color:RedSize:L", and then a
            // trailing space is added.
            Pattern p = Pattern.compile("\\s*|\r|\n");
            Matcher m = p.matcher(property);
            property = m.replaceAll("");
            holder.mProperty.setText(property + " ");
        }else{
            holder.mProperty.setVisibility(View.INVISIBLE);
        }

        // The row's own price is preferred, then the product's current_price, else blank. For
        // example, a price of "12" is shown as the RMB_one prefix followed by formatBalance("12").
        if(!TextUtils.isEmpty(goods.price)){
            holder.mPrice.setText(mContext.getResources().getString(R.string.RMB_one)+ Utils.formatBalance(goods.price));
        }else if(goods.product!=null && !TextUtils.isEmpty(goods.product.current_price)){
            holder.mPrice.setText(mContext.getResources().getString(R.string.RMB_one)+ Utils.formatBalance(goods.product.current_price));
        }else{
            holder.mPrice.setText("");
        }
        // The quantity is prefixed with x, so an amount of 3 shows as "x3".
        holder.mCount.setText("x"+goods.amount);

        // The last row hides its divider and every other row shows it. Both branches are needed
        // because views are recycled.
        if(position == list.size()-1){
            holder.mBottomLine.setVisibility(View.GONE);
        }else{
            holder.mBottomLine.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public static class ViewHolder {
        private SimpleDraweeView mImage;
        private TextView mTitle;
        private TextView mProperty;
        private TextView mPrice;
        private TextView mCount;
        private View mBottomLine;
    }
}
