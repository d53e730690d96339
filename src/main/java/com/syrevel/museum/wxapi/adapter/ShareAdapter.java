/*
 * Shows a list of integer codes as share options in a RecyclerView, each row an icon and label
 * picked by its code. The list given to the constructor is held directly, so its contents decide
 * how many rows there are and what each shows. onCreateViewHolder inflates item_share, and
 * MyHolder binds its views. onBindViewHolder fills them and attaches a click handler that passes
 * the row's code to the listener from setRecyclerItemClickListener, which must be set before any
 * row is tapped.
 */
package com.syrevel.museum.wxapi.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;

import java.util.List;

import module.product.adapter.ProductCategoryAdapter;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.MyHolder> {

    private Context mContext;
    /**
     * Each entry is a code from 0 to 6. Since the field is public, callers can change it, but rows
     * update only after the adapter is notified.
     */
    public List<Integer> mShareBeans;


    /**
     * Receives the code of a tapped row. It is null until setRecyclerItemClickListener runs.
     */
    private ProductCategoryAdapter.OnRecyclerItemClickListener mOnItemClickListener;


    public ShareAdapter(Context context, List<Integer> shareBeans) {
        mContext = context;
        mShareBeans = shareBeans;
    }

    public void setRecyclerItemClickListener(ProductCategoryAdapter.OnRecyclerItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        // For example, the list [0, 3] gives two rows: icon_share_w with share_name_w, then
        // icon_share_f with share_name_f. A code outside 0 to 6 matches no case, so a recycled
        // holder keeps its earlier icon and text.
        switch (mShareBeans.get(position)) {
            case 0:
                holder.mShareImg.setImageResource(R.drawable.icon_share_w);
                holder.mShareTv.setText(R.string.share_name_w);
                break;
            case 1:
                holder.mShareImg.setImageResource(R.drawable.icon_share_p);
                holder.mShareTv.setText(R.string.share_name_p);
                break;
            case 2:
                holder.mShareImg.setImageResource(R.drawable.icon_share_x);
                holder.mShareTv.setText(R.string.share_name_x);
                break;
            case 3:
                holder.mShareImg.setImageResource(R.drawable.icon_share_f);
                holder.mShareTv.setText(R.string.share_name_f);
                break;
            case 4:
                holder.mShareImg.setImageResource(R.drawable.icon_share_t);
                holder.mShareTv.setText(R.string.share_name_t);
                break;
            case 5:
                holder.mShareImg.setImageResource(R.drawable.icon_share_i);
                holder.mShareTv.setText(R.string.share_name_i);
                break;
            case 6:
                holder.mShareImg.setImageResource(R.drawable.icon_share_g);
                holder.mShareTv.setText(R.string.share_name_g);
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time because rows can move after binding.
                // NO_POSITION means the row has left the adapter's data.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // Passes the code stored at that position, not the position.
                mOnItemClickListener.onItemClick(mShareBeans.get(pos));
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mShareBeans == null ? 0 : mShareBeans.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.share_img)
        ImageView mShareImg;
        @BindView(R.id.share_text)
        TextView mShareTv;

        public MyHolder(View view) {
            super(view);
            // Fills mShareImg and mShareTv from the item view through
            // ShareAdapter$MyHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }


    public interface OnRecyclerItemClickListener {
        void onItemClick(int type);
    }
}
