/*
 * Shows a refreshable list of new intellectual videos, or an empty layout when none remain, and
 * starts the video player when one is tapped. After inflation it wires the list and refresh layout
 * and requests the first page from the model. Refresh and load-more call the same model method
 * with true and false. Each response rebuilds the displayed list from the model's list, keeping
 * only items whose status is SHOW. It then switches between the list and the empty layout and sets
 * load-more from the paging data.
 */
package module.intellectual.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import bootstrap.appContainer.AlicloudUtils;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.intellectual.VideoPlayerActivity;
import module.intellectual.adapter.IntellectualListAdapter;
import module.intellectual.model.IntellectualNewListModel;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.INTELLECTUAL;
import module.protocol.V1IntellectualNewListApi;

public class IntellectualNewView extends RelativeLayout implements HttpApiResponse {

    private RecyclerView mNewRecycler;

    private IntellectualNewListModel mIntellectualNewListModel;
    private IntellectualListAdapter mIntellectualNewListAdapter;
    /**
     * Shared with the adapter by reference, so changes here are what the adapter renders.
     */
    List<INTELLECTUAL> mIntellectualNewList = new ArrayList<>();

    private RefreshLayout mNewRefreshLayout;
    private LinearLayout mLayoutEmpty;

    private Context mContext;

    public IntellectualNewView(Context context) {
        super(context);
        mContext = context;
    }

    public IntellectualNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public IntellectualNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        mNewRecycler = (RecyclerView) findViewById(R.id.intellectual_new_recycler);
        mNewRefreshLayout = (RefreshLayout) findViewById(R.id.intellectual_new_refreshLayout);
        mLayoutEmpty = (LinearLayout) findViewById(R.id.layout_empty);

        mIntellectualNewListAdapter = new IntellectualListAdapter(mContext, mIntellectualNewList);
        mNewRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mNewRecycler.setAdapter(mIntellectualNewListAdapter);

        mIntellectualNewListAdapter.setRecyclerItemClickListener(new IntellectualListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AlicloudUtils.sendAnalytics("click_digitalCenter_video",mIntellectualNewList.get(position).title);
                // The player screen receives the tapped item's id under the key "VideoId"; the
                // position indexes the filtered list.
                int id = mIntellectualNewList.get(position).intellectual_id;
                Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
                intent.putExtra("VideoId", id);
                mContext.startActivity(intent);
            }
        });

        mIntellectualNewListModel = new IntellectualNewListModel(mContext);
        // The first load passes true, as refresh does; load-more passes false.
        mIntellectualNewListModel.IntellectualNewList(this,true);

        mNewRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mIntellectualNewListModel.IntellectualNewList(IntellectualNewView.this, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mIntellectualNewListModel.IntellectualNewList(IntellectualNewView.this, true);
            }
        });
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Only new-list responses are handled; others are ignored.
        if (api.getClass() == V1IntellectualNewListApi.class) {
            mIntellectualNewList.clear();

            mNewRefreshLayout.finishRefresh();
            // Both indicators are stopped because the same handler serves refresh and load-more.
            mNewRefreshLayout.finishLoadMore();

            // Emptiness is judged on the model's unfiltered list first. If the model has items but none
            // has status SHOW, the empty layout is shown after filtering.
            if (mIntellectualNewListModel.mList.size() == 0) {
                // In this branch the adapter is not notified and the load-more setting keeps its
                // previous value.
                mNewRecycler.setVisibility(GONE);
                mLayoutEmpty.setVisibility(VISIBLE);
            } else {
                mLayoutEmpty.setVisibility(GONE);
                mNewRecycler.setVisibility(VISIBLE);

                for (int i = 0; i < mIntellectualNewListModel.mList.size(); i++) {
                    // Example: if the model returns four items and one has a status other than
                    // SHOW, three rows are shown; if none is SHOW, the check below switches to the
                    // empty layout.
                    if (mIntellectualNewListModel.mList.get(i).status == ENUM_SHOW_OR_STOP.SHOW.value()) {
                        mIntellectualNewList.add(mIntellectualNewListModel.mList.get(i));
                    }
                }

                if (mIntellectualNewList.size() == 0) {
                    mNewRecycler.setVisibility(GONE);
                    mLayoutEmpty.setVisibility(VISIBLE);
                }

                // Assigns the list the adapter already holds, then the notify redraws it with the
                // filtered items.
                mIntellectualNewListAdapter.mList = mIntellectualNewList;
                mIntellectualNewListAdapter.notifyDataSetChanged();

                // Load-more stays enabled only while more equals 1; any other value turns it off.
                if (mIntellectualNewListModel.mPaged.more == 1)
                    mNewRefreshLayout.setEnableLoadMore(true);
                else
                    mNewRefreshLayout.setEnableLoadMore(false);
            }
        }
    }
}
