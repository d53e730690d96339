/*
 * Shows a list of exactly two rows: row 0 is the current live broadcast and row 1 is a block
 * holding a nested vertical list of past broadcasts. getItemViewType picks the row kind from the
 * position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from
 * the shared fields mlive and mHistoryList. Either block is hidden instead of removed when it has
 * no data. Tapping the live cover opens the live screen for a logged-in user and starts login
 * otherwise.
 */
package module.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.SESSION;

import bootstrap.appContainer.AlicloudUtils;
import bootstrap.appContainer.ImageUtils;
import bootstrap.appContainer.TimeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import module.live.LiveOnLineActivity;
import module.protocol.LIVE;
import module.tradecore.TradeCore;

/**
 * 直播包括正在直播的和历史直播
 */

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    /**
     * The current broadcast; if it is null or its live_id is 0, the online block is hidden.
     */
    public LIVE mlive = null;
    /**
     * The constructor replaces this initial empty list with the caller's list, which must not be
     * null because onBindViewHolder reads its size.
     */
    public List<LIVE> mHistoryList = new ArrayList<>();

    //正在直播--0;历史直播--1
    private int ONLINE = 0;
    /**
     * These view-type codes are returned by getItemViewType and compared in onCreateViewHolder.
     */
    private int HISTORY = 1;

    public LiveListAdapter(Context context, LIVE live, List<LIVE> historylist) {
        mContext = context;
        mlive = live;
        mHistoryList = historylist;
    }

    @Override
    public int getItemViewType(int position) {
        // With getItemCount fixed at 2, position 0 gives ONLINE (0) and position 1 gives HISTORY
        // (1), so each kind appears once.
        if (position == 0) {
            return ONLINE;
        }
        return HISTORY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type other than ONLINE falls through to the history layout.
        if (viewType == ONLINE) {
            //View类型为直播中
            View onLineView = LayoutInflater.from(mContext).inflate(R.layout.item_livelist_online, parent, false);
            return new MyOnLineHolder(onLineView);
        } else {
            //View类型为历史直播
            View historyView = LayoutInflater.from(mContext).inflate(R.layout.item_livelist_history, parent, false);
            return new MyHistoryHolder(historyView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, picks which block is filled.
        if (holder instanceof MyOnLineHolder) {
            if (mlive != null) {
                // A live_id of 0 counts as "no live now", the same as a null mlive. created_at is
                // turned into a string for TimeUtils, and play_amount is turned into text for the
                // watch count.
                if (mlive.live_id != 0) {
                    //设置布局可见
                    ((MyOnLineHolder) holder).livelistOnlineLayout.setVisibility(View.VISIBLE);
                    ((MyOnLineHolder) holder).livelistOnlineImg.setImageURI(ImageUtils.getPhoto(mlive.photo));
                    ((MyOnLineHolder) holder).livelistOnlineLivetime.setText(mlive.duration_of_play);
                    ((MyOnLineHolder) holder).livelistOnlineName.setText(mlive.title);
                    ((MyOnLineHolder) holder).livelistOnlineTime.setText(TimeUtils.getLiveTime("" + mlive.created_at));
                    ((MyOnLineHolder) holder).livelistOnlineWatchnum.setText(mlive.play_amount + "");
                } else {
                    ((MyOnLineHolder) holder).livelistOnlineLayout.setVisibility(View.GONE);
                }
            } else {
                //如果正在直播数据为null
                ((MyOnLineHolder) holder).livelistOnlineLayout.setVisibility(View.GONE);
            }

            ((MyOnLineHolder) holder).livelistOnlineImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a logged-in session navigates. Otherwise the tap only asks TradeCore to
                    // log the user in.
                    if (SESSION.getInstance().getIsLogin()) {
                        // The tap is recorded with the live title before the new screen is
                        // started.
                        AlicloudUtils.sendAnalytics("click_liveOnlive_video", mlive.title);
                        Intent intent = new Intent(mContext, LiveOnLineActivity.class);
                        // When mlive is null, the intent is started without a LIVEID extra.
                        if (mlive != null) {
                            intent.putExtra(LiveOnLineActivity.LIVEID, mlive.live_id);
                        }
                        mContext.startActivity(intent);
                    } else {
                        //未登录时先登录
                        TradeCore.getInstance().userLogin();
                    }
                }
            });

        } else if (holder instanceof MyHistoryHolder) {
            //判断是否有历史直播
            if (mHistoryList.size() > 0) {
                ((MyHistoryHolder) holder).livelistHistoryLayout.setVisibility(View.VISIBLE);

                // Each bind builds a new nested adapter and layout manager over the same
                // mHistoryList, which shows every past broadcast in a vertical list.
                LiveHistoryListAdapter liveHistoryListAdapter = new LiveHistoryListAdapter(mContext, mHistoryList);
                ((MyHistoryHolder) holder).livelistRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                ((MyHistoryHolder) holder).livelistRecycler.setAdapter(liveHistoryListAdapter);

            } else {
                ((MyHistoryHolder) holder).livelistHistoryLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count stays at two whatever the data, because empty blocks are hidden instead of
        // being left out.
        return 2;
    }


    /**
     * Holds the views of the online block; ButterKnife.bind fills the annotated fields when the
     * holder is constructed.
     */
    public class MyOnLineHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.livelist_online_layout)
        LinearLayout livelistOnlineLayout;
        @BindView(R.id.livelist_online_img)
        SimpleDraweeView livelistOnlineImg;
        @BindView(R.id.livelist_online_livetime)
        TextView livelistOnlineLivetime;
        @BindView(R.id.livelist_online_name)
        TextView livelistOnlineName;
        @BindView(R.id.livelist_online_time)
        TextView livelistOnlineTime;
        @BindView(R.id.livelist_online_watchnum)
        TextView livelistOnlineWatchnum;

        public MyOnLineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the history block: the container whose visibility is toggled, and the nested
     * RecyclerView that receives the history adapter.
     */
    public class MyHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.livelist_history_layout)
        LinearLayout livelistHistoryLayout;
        @BindView(R.id.livelist_recycler)
        RecyclerView livelistRecycler;

        public MyHistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
