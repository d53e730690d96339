/*
 * Shows a list of INTELLECTUAL_CATEGORY entries as rows with an image, a subtitle and a name. Each
 * row's height splits the usable screen height into four. The list is kept by reference from the
 * constructor and read on every bind, so a caller that changes it must notify the adapter. Clicks
 * are forwarded to the listener from setRecyclerItemClickListener. That field is read at click
 * time, so the listener may be set before or after rows are bound.
 */
package module.intellectual.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import bootstrap.appContainer.FullScreenUtil;
import bootstrap.appContainer.StatusBarUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import module.protocol.INTELLECTUAL_CATEGORY;

public class IntellectualCategoryAdapter extends RecyclerView.Adapter<IntellectualCategoryAdapter.MyHolder> {

    private Context mContext;
    /**
     * Null gives zero items, but every entry that gets bound needs a non-null photo and
     * photo.thumb.
     */
    public List<INTELLECTUAL_CATEGORY> mCategorys;
    /**
     * Stays null until set, and clicks are dropped while it is null.
     */
    private OnRecyclerItemClickListener mOnItemClickListener;

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position);
    }

    public IntellectualCategoryAdapter(Context context, List<INTELLECTUAL_CATEGORY> categorys) {
        mContext = context;
        mCategorys = categorys;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_intellectual_category, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        // Runs on every bind with 4 rows and 15 dp gaps, so recycled rows get the same height.
        setHeight(mContext, holder.itemView, 4, 15);
        // The thumbnail is preferred and an empty thumb falls back to the large image. A null
        // thumb throws NullPointerException here.
        if (mCategorys.get(position).photo.thumb.length() > 0) {
            holder.mCategoryImg.setImageURI(mCategorys.get(position).photo.thumb);
        } else {
            holder.mCategoryImg.setImageURI(mCategorys.get(position).photo.large);
        }
        holder.mCategoryTitle.setText(mCategorys.get(position).subtitle);
        holder.mCategoryName.setText(mCategorys.get(position).category_name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Position is read at click time, so it follows moves after binding. A click at
                    // RecyclerView.NO_POSITION (-1) is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    mOnItemClickListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCategorys == null ? 0 : mCategorys.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.intellectual_category_img)
        SimpleDraweeView mCategoryImg;
        @BindView(R.id.intellectual_category_title)
        TextView mCategoryTitle;
        @BindView(R.id.intellectual_category_name)
        TextView mCategoryName;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The row height is (real screen height − navigation bar − status bar − 62 dp − margin dp ×
     * (column + 1)) / column. Example: a 2340 px screen at density 3 with no navigation bar and a
     * 90 px status bar gives (2340 − 90 − 186 − 45 × 5) / 4 = 1839 / 4 = 459 px, with the integer
     * division dropping the .75.
     */
    private void setHeight(Context context, View itemView, int column, int margin) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager the row keeps the height from its layout.
        if (wm == null) return;
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics measures the whole display including system bars, which is why both bar
        // heights are subtracted below.
        wm.getDefaultDisplay().getRealMetrics(dm);
        int screenHeight = dm.heightPixels;
        // The view was inflated against its parent, so it already carries layout params that can
        // be edited here.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = (screenHeight - FullScreenUtil.getNavigationBarHeightIfRoom(context) - StatusBarUtil.getStatusBarHeight(context)
                - dp2px(context, 62) - dp2px(context, margin) * (column + 1)) / column;
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * The cast truncates toward zero, so 15 dp at density 2.75 (41.25 px) becomes 41 px.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
