/*
 * Grid adapter for one column's goods: each cell shows the first photo, the name, and a price
 * chosen from the first stock entry. Tapping a cell opens ProductGetActivity with that product's
 * id. HomeProductListAdapter creates one per row with that column's goods list.
 */
package module.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bootstrap.appContainer.ImageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import module.product.activity.ProductGetActivity;
import module.protocol.PRODUCT;
import module.protocol.PRODUCT_STOCK;

/* 类 名 称：HomeProductListItemAdapter
 * 内容摘要：首页商品列表item适配器
 */
public class HomeProductListItemAdapter extends RecyclerView.Adapter<HomeProductListItemAdapter.MyHolder> {
    private Context mContext;
    /**
     * The empty list is replaced by the constructor argument, which may be null; getItemCount
     * treats null as empty.
     */
    public List<PRODUCT> mGoods = new ArrayList<>();


    public HomeProductListItemAdapter(Context context, List<PRODUCT> mGoods) {
        this.mContext = context;
        this.mGoods = mGoods;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_item_product_home_list, viewGroup, false);
        return new MyHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        // Only the first photo is shown; with no photos, the image is cleared.
        if (mGoods.get(i).photos.size() > 0) {
            myHolder.mImg.setImageURI(ImageUtils.getPhoto(mGoods.get(i).photos.get(0)));
        } else {
            myHolder.mImg.setImageURI((Uri) null);
        }
        // An empty or null name shows blank text, so a reused cell never keeps a previous title.
        if (TextUtils.isEmpty(mGoods.get(i).name)) {
            myHolder.mTitle.setText("");
        } else {
            myHolder.mTitle.setText(mGoods.get(i).name);
        }

        String s = new String();
        ArrayList<PRODUCT_STOCK> stock = mGoods.get(i).stock;
        // Only the first stock entry counts: a promote price of "12.5" wins over price, an empty
        // or "0" promote price falls back to price, and no stock at all shows "0".
        if (stock.size() > 0) {
            if (stock.get(0).promote_price.length() > 0 && Double.valueOf(stock.get(0).promote_price) > 0) {//促销价有值且>0时  显示促销价
                s = stock.get(0).promote_price;
            } else {//显示原价
                s = stock.get(0).price;
            }
        } else {
            s = "0";
        }
        // The currency string is prefixed; the price string is shown as stored, without
        // reformatting.
        myHolder.mPrice.setText(mContext.getResources().getString(R.string.price_currency) + s);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time instead of capturing i, so the right product
                // opens after items shift; NO_POSITION means the holder is no longer tied to an
                // item, and the tap is ignored.
                int position = myHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(mContext, ProductGetActivity.class);
                intent.putExtra(ProductGetActivity.PRODUCT_ID, mGoods.get(position).id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGoods == null ? 0 : mGoods.size();
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_prodct_home_img)
        SimpleDraweeView mImg;
        @BindView(R.id.item_prodct_home_title)
        TextView mTitle;
        @BindView(R.id.item_prodct_home_price)
        TextView mPrice;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
