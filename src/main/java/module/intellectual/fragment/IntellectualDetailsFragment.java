/*
 * Shows one category's entries in a pull-to-refresh list and opens the video player for a tapped
 * entry. getInstance stores the category id, onCreate restores it from the arguments, and
 * onCreateView wires up the list, adapter and refresh listener and asks IntellectualListModel for
 * the first page. Every refresh, load-more and resume request comes back through OnHttpResponse.
 * That method rebuilds mIntellectualList from all the rows the model has gathered, keeping only
 * entries whose status equals the SHOW value. The adapter draws from that same list, so a click
 * position indexes exactly the rows the user sees.
 */
package module.intellectual.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.SESSION;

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
import module.intellectual.model.IntellectualListModel;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.INTELLECTUAL;
import module.protocol.V1IntellectualListApi;

public class IntellectualDetailsFragment extends Fragment implements HttpApiResponse {
    private RecyclerView mRecyclerView;
    private IntellectualListAdapter mIntellectualListAdapter;
    /**
     * Filtered copy of the model's rows. The adapter is built on this same list object, so
     * clearing and refilling it in OnHttpResponse changes what the adapter draws.
     */
    private List<INTELLECTUAL> mIntellectualList = new ArrayList<>();
    private IntellectualListModel mIntellectualListModel;
    /**
     * Category id sent with every list request. It is set by getInstance and restored from the
     * arguments in onCreate.
     */
    private int id;
    private RefreshLayout refreshLayout;
    private LinearLayout mLayoutEmpty;

    private int page = 1;

    /**
     * The category id is stored in the arguments bundle and restored into a field. Every list
     * request for this fragment sends it.
     */
    public static IntellectualDetailsFragment getInstance(int id) {
        IntellectualDetailsFragment fragment = new IntellectualDetailsFragment();
        fragment.id = id;
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the current field value when the bundle has no id key. Reading the
            // arguments keeps the id when the system recreates the fragment through its
            // no-argument constructor, where the field alone would start at zero.
            id = getArguments().getInt("id", id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intellectual_details, null);
        refreshLayout = view.findViewById(R.id.intellectual_details_refreshLayout);
        mRecyclerView = view.findViewById(R.id.intellectual_details_xrecycler);
        mLayoutEmpty = view.findViewById(R.id.layout_empty);
        mRecyclerView.setVerticalScrollBarEnabled(false);
        mIntellectualListModel = new IntellectualListModel(getContext());
        // The first page is requested right away with isRefresh true, so the model asks for page
        // 1.
        mIntellectualListModel.IntellectualList(this, id, true);
        mIntellectualListAdapter = new IntellectualListAdapter(getContext(), mIntellectualList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mIntellectualListAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The model works out the next page from its own unfiltered row count, so hidden
                // rows still count. For example, 20 rows held with 3 hidden gives page 20 / 10 + 1
                // = 3.
                mIntellectualListModel.IntellectualList(IntellectualDetailsFragment.this, id, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mIntellectualListModel.IntellectualList(IntellectualDetailsFragment.this, id, true);
            }
        });
        mIntellectualListAdapter.setRecyclerItemClickListener(new IntellectualListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes mIntellectualList, the filtered list the adapter shows, so the
                // title and id belong to the tapped row.
                AlicloudUtils.sendAnalytics("click_digitalCenter_video",mIntellectualList.get(position).title);
                int intellectual_id = mIntellectualList.get(position).intellectual_id;
                Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
                // The player receives the entry's intellectual_id under the VideoId extra.
                intent.putExtra("VideoId", intellectual_id);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While logged in, each resume reloads page 1, and the model drops any extra pages once
        // the reply arrives. When logged out, the list keeps whatever it last showed.
        if (SESSION.getInstance().getIsLogin()) {
            mIntellectualListModel.IntellectualList(this, id, true);
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Only list responses are handled. The model also passes its V1IntellectualListApi back
        // after a JSON parse error, so the refresh and load-more indicators are stopped in that
        // case too.
        if (api.getClass().equals(V1IntellectualListApi.class)) {
            // Cleared first and rebuilt from the model's full list, which already holds every page
            // loaded so far, so appended pages need no merging here.
            mIntellectualList.clear();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // The empty view shows when the model holds nothing, or after filtering when every item
            // is hidden.
            if (mIntellectualListModel.mList.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.VISIBLE);
            } else {
                mLayoutEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                for (int i = 0; i < mIntellectualListModel.mList.size(); i++) {
                    // Keeps only rows whose status matches the SHOW value. Rows with any other
                    // status stay in the model but are never displayed.
                    if (mIntellectualListModel.mList.get(i).status == ENUM_SHOW_OR_STOP.SHOW.value()) {
                        mIntellectualList.add(mIntellectualListModel.mList.get(i));
                    }
                }
                // Assigns the same list object the adapter was built with, then redraws it.
                mIntellectualListAdapter.mList = mIntellectualList;
                mIntellectualListAdapter.notifyDataSetChanged();
                if (mIntellectualList.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                }
                // mPaged comes from the latest reply, so after a refresh it describes page 1, and
                // after a load-more it describes the last page fetched.
                if (mIntellectualListModel.mPaged.more == 1) {
                    refreshLayout.setEnableLoadMore(true);
                    //当前存在更多数据
                } else {
                    refreshLayout.setEnableLoadMore(false);
                    //当前不存在更多数据
                }
            }
        }
    }
}
