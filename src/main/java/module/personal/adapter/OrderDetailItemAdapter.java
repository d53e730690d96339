/*
 * Shows the goods of one order as list rows, each with a title, the first photo or a placeholder,
 * a property line, a price, an "xN" quantity and a divider. Rows are recycled through a tag-stored
 * ViewHolder. Each bind therefore resets every view it touches, including restoring the image's
 * original background and scale type after placeholder styling. Tapping a row opens either the
 * tapped product's page or the whole order's detail screen, depending on the flag given to the
 * constructor.
 */
package module.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import module.personal.activity.OrderDetailActivity;
import module.product.activity.ProductGetActivity;
import module.protocol.ORDER_GOODS;

public class OrderDetailItemAdapter extends BaseAdapter {

    public ArrayList<ORDER_GOODS> list;

    public String orderId;

    public String stats;

    public SharedPreferences shared;

    private Context mContext;

    private LayoutInflater inflater;

    /**
     * When true, a tap opens the product page for that row's goods. When false, it opens the order
     * detail screen for orderId with stats as the tab type.
     */
    private boolean goToGoodsDetail;

    /**
     * The list is kept by reference, so the caller's later changes show after a data-set-changed
     * notification. The list must be non-null, because getCount and getView call it directly.
     */
    public OrderDetailItemAdapter(Context context, ArrayList<ORDER_GOODS> list, String orderId, String stats, boolean goToGoodsDetail) {
        this.list = list;
        this.orderId = orderId;
        this.stats = stats;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        shared = this.mContext.getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE);

        this.goToGoodsDetail = goToGoodsDetail;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;

        // Only a freshly inflated row gets a holder. A recycled convertView must carry the holder
        // set by setTag below.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.order_confirm_goods_item, null);
            holder.mImage = view.findViewById(R.id.order_confirm_goods_item_image);
            // The original background and scale type are captured before any placeholder styling,
            // so a row reused for goods with a photo can be put back to its normal look.
            holder.mDefaultBackground = holder.mImage.getBackground();
            holder.mDefaultScaleType = holder.mImage.getScaleType();
            holder.mTitle = view.findViewById(R.id.order_confirm_goods_item_title);
            holder.mProperty = view.findViewById(R.id.order_confirm_goods_item_property);
            holder.mPrice = view.findViewById(R.id.order_confirm_goods_item_price);
            holder.mCount = view.findViewById(R.id.order_confirm_goods_item_count);
            holder.mBottomLine = view.findViewById(R.id.order_confirm_goods_item_bottomline);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // goods.property must be non-null, because its length is read without a check below.
        final ORDER_GOODS goods = list.get(position);

        if (goods.product != null) {
            //名称
            if (TextUtils.isEmpty(goods.product.name) || "".equals(goods.product.name)) {
                holder.mTitle.setText("");
            } else {
                holder.mTitle.setText(goods.product.name);
            }

            //图片
            if (goods.product.photos.size() > 0 && goods.product.photos.get(0) != null) {
                holder.mImage.setBackground(holder.mDefaultBackground);
                holder.mImage.setScaleType(holder.mDefaultScaleType);
                holder.mImage.setImageURI(Uri.parse(ImageUtils.getPhoto(goods.product.photos.get(0))));
            } else {
                // The URI is cleared so a recycled row does not keep showing the previous item's
                // photo behind the placeholder background.
                holder.mImage.setImageURI((Uri) null);
                holder.mImage.setBackground(mContext.getResources().getDrawable(R.drawable.shape_product_home_item_img_bg));
                holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        } else {
            // Goods without a product get the same blank title and placeholder image as goods
            // without photos.
            holder.mTitle.setText("");
            holder.mImage.setImageURI((Uri) null);
            holder.mImage.setBackground(mContext.getResources().getDrawable(R.drawable.shape_product_home_item_img_bg));
            holder.mImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        if (goods.property.length() > 0) {
            holder.mProperty.setVisibility(View.VISIBLE);
            // Colons are removed, then each carriage return, newline or comma becomes two spaces.
            // For example, "Color:Red,Size:L" becomes "ColorRed  SizeL".
            String str = goods.property.replace(":", "");
            String reg = "\r|\n|,";
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(str);
            str = matcher.replaceAll("  ");
            holder.mProperty.setText(str);
        } else {
            // INVISIBLE rather than GONE keeps the property line's space, so rows keep the same
            // height.
            holder.mProperty.setVisibility(View.INVISIBLE);
        }

        //价格
        if (!TextUtils.isEmpty(goods.product_price)) {
            // The price stored on the order line is preferred. The product's current price is only
            // a fallback, and blank text is shown if neither is set. Both are prefixed with the
            // currency string.
            holder.mPrice.setText(mContext.getResources().getString(R.string.RMB_one) + Utils.formatBalance(goods.product_price));
        } else if (goods.product != null && !TextUtils.isEmpty(goods.product.current_price)) {
            holder.mPrice.setText(mContext.getResources().getString(R.string.RMB_one) + Utils.formatBalance(goods.product.current_price));
        } else {
            holder.mPrice.setText("");
        }

        //分割线
        if (position == list.size() - 1) {
            holder.mBottomLine.setVisibility(View.GONE);
        } else {
            holder.mBottomLine.setVisibility(View.VISIBLE);
        }

        //商品数量
        holder.mCount.setText("x" + goods.total_amount);

        // The listener is set again on every bind so it captures this position's goods rather than
        // the goods from the view's earlier use.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both branches cast mContext to Activity for the transition, so the adapter must
                // be built with an Activity context.
                if (goToGoodsDetail) {
                    if (goods.product == null) {
                        return;
                    }
                    Intent intent = new Intent(mContext, ProductGetActivity.class);
                    intent.putExtra(ProductGetActivity.PRODUCT_ID, goods.product.id);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("tab_type", stats);
                    mContext.startActivity(intent);

                    ((Activity) mContext).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            }
        });
        return view;
    }

    public static class ViewHolder {
        private TextView mCount;
        private TextView mPrice;
        private TextView mProperty;
        private TextView mTitle;
        private SimpleDraweeView mImage;
        private View mBottomLine;
        private Drawable mDefaultBackground;
        private ImageView.ScaleType mDefaultScaleType;
    }
}
