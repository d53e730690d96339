/*
 * Shows each category as an image in a RecyclerView; tapping the image opens ProductListActivity
 * with the category id as a "category_id" string extra. ProductSearchActivity opens the same
 * screen with a "keyword" extra instead. The click handling lives inside the adapter itself.
 */
package module.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bootstrap.appContainer.ImageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import module.product.activity.ProductListActivity;
import module.protocol.CATEGORY;

public class ProductCategoryAdapter extends RecyclerView.Adapter<ProductCategoryAdapter.MyHolder> {
    private Context mContext;
    public List<CATEGORY> mCategorys;
    private OnRecyclerItemClickListener mOnItemClickListener;

    public ProductCategoryAdapter(Context context, List<CATEGORY> categorys) {
        mContext = context;
        this.mCategorys = categorys;
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_category, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        // The photo value is turned into a URI by ImageUtils.getPhoto before loading.
        myHolder.mCategoryImg.setImageURI(ImageUtils.getPhoto(mCategorys.get(i).photo));
        // Only the image is clickable, not the whole item view; the listener is replaced on each
        // bind.
        myHolder.mCategoryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = myHolder.getAdapterPosition();
                // Position is read at click time; a holder no longer tied to an item ignores the
                // tap.
                if (position == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent();
                intent.setClass(mContext, ProductListActivity.class);
                // The id is turned into a string by concatenation, so an id of 7 is sent as "7".
                intent.putExtra("category_id", "" + mCategorys.get(position).id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return mCategorys == null ? 0 : mCategorys.size();
    }

    /**
     * Callback type for item clicks, receiving the tapped item's position.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(int Position);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_category_img)
        SimpleDraweeView mCategoryImg;
        /**
         * Binds mCategoryImg within the item view.
         */
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
