/*
 * Shows a list of live broadcasts as RecyclerView rows with thumbnail, duration, title, creation
 * time, watch count and a VIP badge. Tapping a thumbnail requires login. It then opens the live
 * player when the broadcast's status is ONLINE and the history player for any other status,
 * passing the live id under that activity's LIVEID key. The adapter reads the caller's list
 * directly, so changes to it show only after the caller notifies the adapter.
 */
package module.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.SESSION;

import bootstrap.appContainer.AlicloudUtils;
import bootstrap.appContainer.AppDataCenter;
import bootstrap.appContainer.ImageUtils;
import bootstrap.appContainer.TimeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import module.live.LiveHistoryActivity;
import module.live.LiveOnLineActivity;
import module.protocol.ENUM_LIVE_STATUS;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.LIVE;
import module.tradecore.TradeCore;

public class LiveHistoryListAdapter extends RecyclerView.Adapter<LiveHistoryListAdapter.MyHolder> {
    /**
     * The caller's list itself, not a copy; it may be null, which getItemCount treats as empty.
     */
    public List<LIVE> mHistoryList;
    private Context mContext;

    public LiveHistoryListAdapter(Context context, List<LIVE> historyList) {
        mContext = context;
        mHistoryList = historyList;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_item_livelist_history, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder viewHolder, int position) {
        viewHolder.livelistHistoryImg.setImageURI(ImageUtils.getPhoto(mHistoryList.get(position).photo));
        viewHolder.livelistHistoryLivetime.setText(mHistoryList.get(position).duration_of_play);
        viewHolder.livelistHistoryName.setText(mHistoryList.get(position).title);
        // Badge rule: a HISTORY broadcast shows the badge whenever membership restrictions are on,
        // whatever its is_vip. Any other status also needs is_vip equal to SHOW. For example, an
        // ONLINE item whose is_vip is not SHOW never shows the badge, even with restrictions on.
        if (mHistoryList.get(position).live_status == ENUM_LIVE_STATUS.HISTORY.value()) {
            if (AppDataCenter.getInstance().isOpenMembershipRestrictions()) {
                viewHolder.livelistHistoryVip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.livelistHistoryVip.setVisibility(View.GONE);
            }
        } else if (mHistoryList.get(position).is_vip ==ENUM_SHOW_OR_STOP.SHOW.value()) {
            if (AppDataCenter.getInstance().isOpenMembershipRestrictions()) {
                viewHolder.livelistHistoryVip.setVisibility(View.VISIBLE);
            } else {
                viewHolder.livelistHistoryVip.setVisibility(View.GONE);
            }
        } else {
            viewHolder.livelistHistoryVip.setVisibility(View.GONE);
        }
        // created_at is turned into a string before TimeUtils formats it.
        viewHolder.livelistHistoryTime.setText(TimeUtils.getLiveTime(mHistoryList.get(position).created_at + ""));
        viewHolder.livelistHistoryWatchnum.setText(mHistoryList.get(position).play_amount + "");

        // A new listener is set on each bind, replacing the one left from the row's previous item.
        viewHolder.livelistHistoryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SESSION.getInstance().getIsLogin()) {
                    // The position is read at click time rather than captured at bind time,
                    // because rows may have moved since. NO_POSITION means the row no longer maps
                    // to an item, so the tap is ignored.
                    if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    AlicloudUtils.sendAnalytics("click_liveOnlive_video", mHistoryList.get(viewHolder.getAdapterPosition()).title);
                    if (mHistoryList.get(viewHolder.getAdapterPosition()).live_status == ENUM_LIVE_STATUS.ONLINE.value()) {
                        Intent intent = new Intent(mContext, LiveOnLineActivity.class);
                        intent.putExtra(LiveOnLineActivity.LIVEID, mHistoryList.get(viewHolder.getAdapterPosition()).live_id);
                        mContext.startActivity(intent);
                    } else {
                        // Any status other than ONLINE, not only HISTORY, opens the history
                        // player.
                        Intent intent = new Intent(mContext, LiveHistoryActivity.class);
                        intent.putExtra(LiveHistoryActivity.LIVEID, mHistoryList.get(viewHolder.getAdapterPosition()).live_id);
                        mContext.startActivity(intent);
                    }
                } else {
                    TradeCore.getInstance().userLogin();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHistoryList == null ? 0 : mHistoryList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are package-private so the binding class can assign them; ButterKnife.bind
         * in the constructor fills them.
         */
        @BindView(R.id.livelist_history_img)
        SimpleDraweeView livelistHistoryImg;
        @BindView(R.id.livelist_history_livetime)
        TextView livelistHistoryLivetime;
        @BindView(R.id.livelist_history_name)
        TextView livelistHistoryName;
        @BindView(R.id.livelist_history_vip)
        LinearLayout livelistHistoryVip;
        @BindView(R.id.livelist_history_time)
        TextView livelistHistoryTime;
        @BindView(R.id.livelist_history_watchnum)
        TextView livelistHistoryWatchnum;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
