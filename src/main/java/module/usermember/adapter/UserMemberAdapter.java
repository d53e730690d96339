/*
 * Shows a list of MEMBER_RIGHTS entries in a RecyclerView, each as an item with an image, a title
 * and a subtitle. onCreateViewHolder inflates the item layout and MyHolder binds its views by id;
 * onBindViewHolder then fills them from the entry at the same position. The list is kept by
 * reference, so a caller that changes it must notify the adapter.
 */
package module.usermember.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bootstrap.appContainer.ImageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import module.protocol.MEMBER_RIGHTS;

public class UserMemberAdapter extends RecyclerView.Adapter<UserMemberAdapter.MyHolder>{

    private int mClickPosition;
    private OnRecyclerItemClickListener mOnItemClickListener;
    /**
     * Read on every bind and count; it may be null, which getItemCount treats as an empty list.
     */
    public List<MEMBER_RIGHTS> mMemberRights;
    public void setRecyclerItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private Context mContext;
    /**
     * 适配器的构造函数
     * @param context
     * @param memberRights
     */
    public UserMemberAdapter(Context context,List<MEMBER_RIGHTS> memberRights) {
        this.mContext = context;
        this.mMemberRights = memberRights;
    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item the RecyclerView's layout params
        // without adding it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_member, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The entry's photo value goes through ImageUtils.getPhoto to get the URI that the
        // SimpleDraweeView loads.
        holder.mImg.setImageURI(ImageUtils.getPhoto(mMemberRights.get(position).photo));
        holder.mTitle.setText(mMemberRights.get(position).title);
        holder.mSubTitle.setText(mMemberRights.get(position).subtitle);

    }

    @Override
    public int getItemCount() {
        // With a null list this returns zero, so onBindViewHolder is never called and never
        // indexes into it.
        return mMemberRights == null ? 0 : mMemberRights.size();
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int index, String value);
    }

    //初始化viewholder内部类
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_member_item_img)     SimpleDraweeView    mImg;
        @BindView(R.id.user_member_item_title)   TextView            mTitle;
        @BindView(R.id.user_member_item_subtitle)TextView            mSubTitle;

        public MyHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView, so they are set before the first
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
