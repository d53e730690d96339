/*
 * Lists DIGITAL_GALLERY entries in a RecyclerView, one inflated item row per entry. Each row shows
 * the cover, the title, a start-to-end time range and an optional description. Tapping the "more"
 * row opens DigitalDetailsActivity, and tapping anywhere else on the item opens
 * GalleryArticleGetActivity, both with the entry's id. mList is public and is read on every bind
 * and every click. An owner can therefore swap in another list, but it must then call a notify
 * method.
 */
package module.digital.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bootstrap.appContainer.ImageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import module.digital.DigitalDetailsActivity;
import module.gallery.GalleryArticleGetActivity;
import module.protocol.DIGITAL_GALLERY;

public class DigitalGalleryListAdapter extends RecyclerView.Adapter<DigitalGalleryListAdapter.MyHolder> {
    /**
     * getItemCount treats null as zero items, so onBindViewHolder is never reached while this is
     * null.
     */
    public List<DIGITAL_GALLERY> mList;
    private Context mContext;


    public DigitalGalleryListAdapter(Context context, List<DIGITAL_GALLERY> list) {
        this.mContext = context;
        this.mList = list;
    }

// 2.  Override 3 methods

    // 2.1 an Override Method to create and return the ViewHolder Myholder
    @Override
    @NonNull
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        // Passing parent still lets the layout's own layout params apply.
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_digital_gallery_list, parent, false);
        return new MyHolder(item);
    }

    // 2.2 a method called by the system to fill the holder with the item's data
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // 帖子封面
        holder.digitalListImg.setImageURI(ImageUtils.getPhoto(mList.get(position).cover));
        // 帖子标题
        holder.digitalListTitle.setText(mList.get(position).title);
        // 帖子展览时间
        holder.digitalListTime.setText(mList.get(position).start_time + " ~ " + mList.get(position).end_time);
        // TextUtils.isEmpty is true for both null and "", so either value hides the description.
        if (TextUtils.isEmpty(mList.get(position).desc)) {
            holder.digitalListDesc.setVisibility(View.GONE);
        } else {
            holder.digitalListDesc.setText(mList.get(position).desc);
            // Needed because holders are recycled. A row whose last entry had no description stays
            // GONE unless it is set back to VISIBLE here.
            holder.digitalListDesc.setVisibility(View.VISIBLE);
        }
        // More
        holder.digitalListMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至数字博物馆详情
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // The index is read when the tap happens, not at bind time, so a row that has
                // moved since binding still opens its current entry. The NO_POSITION check above
                // skips taps while the adapter has changes not yet laid out.
                Intent intent = new Intent(mContext, DigitalDetailsActivity.class);
                intent.putExtra("digital_id", mList.get(holder.getAdapterPosition()).id);
                mContext.startActivity(intent);
            }
        });

        // Item
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转至帖子详情
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(mContext, GalleryArticleGetActivity.class);
                // The same id field feeds "digital_id" above and "article_id" here.
                intent.putExtra("article_id", mList.get(holder.getAdapterPosition()).id);
                // 来自数字博物馆
                intent.putExtra("source", "digital");
                // startActivity comes from the Context given to the constructor.
                mContext.startActivity(intent);
            }
        });
    }

    // 3. Override for the amount of data
    @Override
    public int getItemCount() {
        // An empty list or a null list both give zero rows.
        return mList == null ? 0 : mList.size();
    }

    /*
    1. Create inner class MyHolder as ViewHolder
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.digital_list_img)
        SimpleDraweeView digitalListImg;
        @BindView(R.id.digital_list_title)
        TextView digitalListTitle;
        @BindView(R.id.digital_list_time)
        TextView digitalListTime;
        @BindView(R.id.digital_list_desc)
        TextView digitalListDesc;
        @BindView(R.id.digital_list_more)
        LinearLayout digitalListMore;

        /**
         * Binding in the constructor means every holder has its views set before onBindViewHolder
         * runs.
         */
        public MyHolder(View itemView) {
            super(itemView);
            // Bind UI views to Holder using ButterKnife to avoid findViewById mishandle
            ButterKnife.bind(this, itemView);
        }
    }

}
