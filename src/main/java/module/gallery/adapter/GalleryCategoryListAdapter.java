/*
 * Lists the articles of one gallery category with an image, a title and a date line. For the
 * "CAFAM_NEWS" code only, each row also shows the article's category name. Tapping a row logs an
 * analytics event and opens GalleryArticleGetActivity with the article id. The code string is
 * fixed at construction and checked on every bind, so one adapter instance serves one kind of
 * list.
 */
package module.gallery.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bootstrap.appContainer.AlicloudUtils;
import bootstrap.appContainer.ImageUtils;
import bootstrap.appContainer.TimeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import module.gallery.GalleryArticleGetActivity;
import module.protocol.GALLERY_ARTICLE;

public class GalleryCategoryListAdapter extends RecyclerView.Adapter<GalleryCategoryListAdapter.MyHolder> {

    private Context mContext;
    public List<GALLERY_ARTICLE> mList = new ArrayList<>();
    /**
     * Compared with "CAFAM_NEWS" on each bind to decide whether the category label is shown.
     */
    private String code;

    public GalleryCategoryListAdapter(Context context, List<GALLERY_ARTICLE> list, String code){

        this.mContext = context;
        this.mList = list;
        this.code = code;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gallery_category_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {

        holder.mCategoryListImg.setImageURI(ImageUtils.getPhoto(mList.get(position).photo));
        holder.mCategoryListTitle.setText(mList.get(position).title);
        // TextUtils.isEmpty treats both null and "" as empty. In that case the date line falls
        // back to created_at, turned into a string and formatted by TimeUtils.getArticleTime.
        if (TextUtils.isEmpty(mList.get(position).exhibition_time) || mList.get(position).exhibition_time.equals("")) {
            holder.mCategoryListTime.setText(TimeUtils.getArticleTime(mList.get(position).created_at+""));
        } else {
            holder.mCategoryListTime.setText(mList.get(position).exhibition_time);
        }

        // Visibility is set in both branches because holders are reused; otherwise a row bound
        // earlier for news could keep its label.
        if (code.equals("CAFAM_NEWS")) {
            holder.mCategoryListCategory.setVisibility(View.VISIBLE);
            holder.mCategoryListCategory.setText(mList.get(position).category_name);
        } else {
            holder.mCategoryListCategory.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reading the position at click time keeps a tap matched to its item after inserts
                // or removals; NO_POSITION means the holder has left the adapter, so the click is
                // dropped.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                AlicloudUtils.sendAnalytics("click_artMuseum_article", mList.get(pos).title);
                Intent intent = new Intent(mContext, GalleryArticleGetActivity.class);
                intent.putExtra("article_id", mList.get(pos).article_id);
                intent.putExtra("source", "article");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {

        // A null list counts as zero items here.
        return mList == null ? 0 : mList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.gallery_categorylist_img)
        SimpleDraweeView mCategoryListImg;
        @BindView(R.id.gallery_categorylist_title)
        TextView mCategoryListTitle;
        @BindView(R.id.gallery_categorylist_categoryname)
        TextView mCategoryListCategory;
        @BindView(R.id.gallery_categorylist_time)
        TextView mCategoryListTime;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
