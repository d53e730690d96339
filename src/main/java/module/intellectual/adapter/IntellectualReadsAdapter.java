/*
 * Shows GALLERY_ARTICLE entries as two-column grid rows, each with a square image and a title as
 * wide as the image, both sized from the screen width. Tapping a row sends an analytics event with
 * the article title, then opens GalleryArticleGetActivity with the article id and the source
 * "article" as extras. The list is kept by reference and read again at click time, so the tapped
 * position indexes whatever the list holds then.
 */
package module.intellectual.adapter;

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

public class IntellectualReadsAdapter extends RecyclerView.Adapter<IntellectualReadsAdapter.MyHolder> {

    private Context mContext;
    /**
     * Entries are read both when binding and when clicking, so changes to this list must be
     * reported to the adapter to keep positions in step.
     */
    public List<GALLERY_ARTICLE> mReadsList;
    private OnRecyclerItemClickListener mOnItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position);
    }

    public IntellectualReadsAdapter(Context context, List<GALLERY_ARTICLE> readsList) {
        mContext = context;
        mReadsList = readsList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_intellectual_reads, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        // Both sizes are set on every bind with 2 columns and 15 dp gaps, so the name's width
        // always matches the image's side.
        setHeightAsWidth(mContext, holder.intellectualReadsImg, 2, 15);
        setWidth(mContext, holder.intellectualReadsName, 2, 15);
        // The image URI is set when a photo is present, and cleared otherwise.
        if (mReadsList.get(position).photo != null) {
            holder.intellectualReadsImg.setImageURI(ImageUtils.getPhoto(mReadsList.get(position).photo));
        } else {
            // Casting to Uri selects the Uri overload of setImageURI, since a bare null would be
            // ambiguous with the String overload. Passing null clears any image left over from a
            // recycled row.
            holder.intellectualReadsImg.setImageURI((Uri) null);
        }
        holder.intellectualReadsName.setText(mReadsList.get(position).title);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken when the click happens, so it follows moves after binding,
                // and a click on a row being removed (NO_POSITION, -1) does nothing.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The analytics event is sent before the activity starts, with the title read from
                // the list at click time.
                AlicloudUtils.sendAnalytics("click_artMuseum_article", mReadsList.get(pos).title);
                //进入文章详情
                Intent intent = new Intent(mContext, GalleryArticleGetActivity.class);
                // The receiving activity reads the article id and the source under these extra
                // keys.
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

    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.intellectual_reads_img)
        SimpleDraweeView intellectualReadsImg;
        @BindView(R.id.intellectual_reads_name)
        TextView intellectualReadsName;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 长宽相等，均分宽度
     * @param context 上下文
     * @param view 相应视图
     * @param column 列数
     * @param dp 间距
     */
    private void setHeightAsWidth(Context context, View view, int column, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Each cell is (screen width − dp gap × (column + 1)) / column and is used for both sides.
        // Example: a 1080 px screen at density 3 gives (1080 − 45 × 3) / 2 = 945 / 2 = 472 px,
        // with the integer division dropping the half pixel.
        int height = (screenWidth - dp2px(context, dp) * (column + 1)) / column;
        layoutParams.height = height;
        layoutParams.width = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 均分宽度
     * @param context 上下文
     * @param view 相应视图
     * @param column 列数
     * @param dp 间距
     */
    private void setWidth(Context context, View view, int column, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // This is the same formula as in setHeightAsWidth, so on a 1080 px screen at density 3 the
        // title is also 472 px wide.
        layoutParams.width = (screenWidth - dp2px(context, dp) * (column + 1)) / column;
        view.setLayoutParams(layoutParams);
    }

    /**
     * The cast truncates toward zero, so 15 dp at density 2.75 (41.25 px) becomes 41 px.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
