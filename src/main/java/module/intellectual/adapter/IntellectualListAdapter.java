/*
 * Binds INTELLECTUAL items into rows showing an image, title, play count and duration, plus a VIP
 * badge. The badge appears only when the item is marked with the SHOW value and AppDataCenter
 * reports membership restrictions as open. After setHorizontalLayoutParams, rows are laid out for
 * a horizontally scrolling list, where each row but the last is the screen width minus 30 dp, with
 * a 15 dp right margin. Clicks go to the listener set through setRecyclerItemClickListener, which
 * is read at click time.
 */
package module.intellectual.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bootstrap.appContainer.AppDataCenter;
import bootstrap.appContainer.ImageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.INTELLECTUAL;

public class IntellectualListAdapter extends RecyclerView.Adapter<IntellectualListAdapter.MyHolder> {

    private Context mContext;
    public List<INTELLECTUAL> mList;
    private OnRecyclerItemClickListener mOnItemClickListener;
    /**
     * Starts false and is only ever set to true, so once switched the horizontal layout applies to
     * every later bind.
     */
    private boolean isHorizontalLayoutParams = false; // 横向移动布局

    public IntellectualListAdapter(Context context, List<INTELLECTUAL> t) {
        mContext = context;
        mList = t;
    }

    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_intellectual_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        holder.mListImg.setImageURI(ImageUtils.getPhoto(mList.get(position).photo));
        holder.mListName.setText(mList.get(position).title);
        // Appending "" turns the value into text, so setText shows the number itself rather than
        // treating an int as a string resource id.
        holder.mListNum.setText(mList.get(position).play_amount + "");
        holder.mListTime.setText(mList.get(position).duration_of_play);
        // Both conditions must hold, so with restrictions off no item shows the badge whatever its
        // is_vip value.
        if (mList.get(position).is_vip == ENUM_SHOW_OR_STOP.SHOW.value() && AppDataCenter.getInstance().isOpenMembershipRestrictions()) {
            holder.mListVip.setVisibility(View.VISIBLE);
        } else {
            holder.mListVip.setVisibility(View.GONE);
        }
        if (isHorizontalLayoutParams) { // 横向移动布局参数
            // The side padding is removed so the width set below is the full visible width of the
            // row.
            holder.itemView.setPadding(0, holder.itemView.getPaddingTop(), 0, holder.itemView.getPaddingBottom());
            // These fresh params replace the row's own, so the last row keeps MATCH_PARENT width
            // and no margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Example: with 5 items, positions 0 to 3 get the fixed width and margin and position
            // 4 does not. On a 1080 px screen at density 3 that width is 1080 − 45 × 2 = 990 px,
            // with a 45 px right margin.
            if (holder.getAdapterPosition() < mList.size() - 1) {
                params.width = mContext.getResources().getDisplayMetrics().widthPixels - dp2px(mContext, 15) * 2;
                params.rightMargin = dp2px(mContext, 15);
            }
            holder.itemView.setLayoutParams(params);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Position is read at click time; a NO_POSITION (-1) click is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    mOnItemClickListener.onItemClick(pos);
                }
            }
        });
    }

    /**
     * Rows already bound keep their old params until they are bound again, so this should be
     * called before the list first binds.
     */
    public void setHorizontalLayoutParams() {
        isHorizontalLayoutParams = true;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.intellectual_list_img)
        SimpleDraweeView mListImg;
        @BindView(R.id.intellectual_list_name)
        TextView mListName;
        @BindView(R.id.intellectual_list_num)
        TextView mListNum;
        @BindView(R.id.intellectual_list_time)
        TextView mListTime;
        @BindView(R.id.intellectual_list_num_lilayout)
        LinearLayout mListNumLilayout;
        @BindView(R.id.intellectual_list_vip)
        LinearLayout mListVip;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The cast truncates toward zero, so a fractional pixel result is rounded down for positive
     * values.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
