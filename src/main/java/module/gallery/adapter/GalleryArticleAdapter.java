/*
 * Feeds a horizontal strip of gallery articles. Each item gets a square image about half the
 * screen wide and a title of the same width. Tapping an item logs an analytics event and opens
 * GalleryArticleGetActivity with the article's id. The list passed in is kept by reference and
 * read again on every bind and click, so whoever changes it must also send the matching notify
 * call.
 */
package module.gallery.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bootstrap.appContainer.AlicloudUtils;
import bootstrap.appContainer.ImageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import module.gallery.GalleryArticleGetActivity;
import module.protocol.GALLERY_ARTICLE;

public class GalleryArticleAdapter extends RecyclerView.Adapter<GalleryArticleAdapter.MyHolder> {

    private Context mContext;

    /**
     * getItemCount treats a null list as empty, while binding and clicks index into it directly by
     * position.
     */
    public List<GALLERY_ARTICLE> mReadsList;

    public GalleryArticleAdapter(Context context, List<GALLERY_ARTICLE> readsList){

        this.mContext = context;
        this.mReadsList = readsList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gallery_article, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {

            //设置图片的宽度等于屏幕的2分之一,高度与宽度一样
            setHeightAsWidth(mContext, holder.intellectualReadsImg,2,15);
            // The name gets the same width as the image so the caption lines up under it; both
            // sizes are recomputed from the current screen width on every bind.
            setWidth(mContext, holder.intellectualReadsName,2,15);

        if (mReadsList.get(position).photo != null) {

            // An item with no photo gets a null URI, so a recycled holder does not keep showing
            // the previous item's picture.
            holder.intellectualReadsImg.setImageURI(ImageUtils.getPhoto(mReadsList.get(position).photo));
        } else {
            holder.intellectualReadsImg.setImageURI((Uri) null);
        }

            holder.intellectualReadsName.setText(mReadsList.get(position).title);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than taken from the bind, so the
                    // right article opens after inserts or removals; NO_POSITION means the holder
                    // is no longer tied to an item and the tap is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    AlicloudUtils.sendAnalytics("click_artMuseum_article", mReadsList.get(pos).title);
                    Intent intent = new Intent(mContext, GalleryArticleGetActivity.class);
                    intent.putExtra("article_id", mReadsList.get(pos).article_id);
                    intent.putExtra("source", "article");
                    mContext.startActivity(intent);
                }
            });

    }

    @Override
    public int getItemCount() {

        return mReadsList == null ? 0 : mReadsList.size();
    }

    /**
     * 设置图片的宽为屏幕的一半，高与宽一致
     * 一行显示2个
     */
    private void setHeightAsWidth(Context context, View view, int width, int weight) {
        //得到手机屏幕的分辨率
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // width + 1 gaps are taken off: one before, one between and one after the items. Example:
        // a 1080 px screen at density 3 with width 2 and weight 15 gives a 45 px gap, so (1080 -
        // 45 * 3) / 2 = 472 px after integer division.
        int windowWidth = displayMetrics.widthPixels;
        //得到要设置图片的对象
        ViewGroup.LayoutParams params = view.getLayoutParams();
        //计算view的真实宽度,除去间隔
        int realWidth = ((windowWidth - dp2px(context, weight) * (width + 1)) / width);
        //设置高度为与屏幕的宽度的一半一样
        params.height = realWidth;
        // Setting height and width to the same value makes the image square.
        params.width = realWidth;
        // Handing the params back through setLayoutParams requests a new layout, so the changed
        // size takes effect.
        view.setLayoutParams(params);
    }

    /**
     * 设置view的宽为屏幕的一半
     * 一行显示2个
     */
    private void setWidth(Context context, View view, int width, int weight) {
        //得到手机屏幕的分辨率
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int windowWidth = displayMetrics.widthPixels;
        //得到要设置的对象
        ViewGroup.LayoutParams params = view.getLayoutParams();
        //计算view的真实宽度,除去间隔
        int realWidth = ((windowWidth - dp2px(context, weight) * (width + 1)) / width);
        //设置宽度
        params.width = realWidth;
        view.setLayoutParams(params);
    }

    public static int dp2px(Context context, float dpVal) {
        // Converts dp to pixels for the current display density; the cast drops the fraction, so
        // 15 dp at density 2.625 gives 39 rather than 39.375.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; its view fields are filled
     * by ButterKnife.bind in the constructor.
     */
    public class MyHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.intellectual_reads_img)
        SimpleDraweeView intellectualReadsImg;
        @BindView(R.id.intellectual_reads_name)
        TextView intellectualReadsName;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
