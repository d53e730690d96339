/*
 * Shows one type of digital gallery in a list with pull-to-refresh and load-more. onCreateView
 * starts the first request. A refresh asks the model again with true, and a load-more asks with
 * false, always for the same mType. Every response comes back through OnHttpResponse. That method
 * rebuilds mDigitalGalleryList from the model's mList, keeping only entries whose status is SHOW.
 * It then toggles between the list and the empty layout, and turns load-more on or off from the
 * model's paging flag. The adapter holds the same list object, so clearing and refilling it
 * changes what is shown.
 */
package module.digital.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.digital.adapter.DigitalGalleryListAdapter;
import module.digital.model.DigitalGalleryListModel;
import module.protocol.DIGITAL_GALLERY;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.V1DigitalGalleryListApi;

/**
 * The model calls back into OnHttpResponse because this fragment is passed to it as the
 * HttpApiResponse.
 */
public class DigitalMuseumFragment extends Fragment implements HttpApiResponse {

    // ui
    private RecyclerView mRecyclerView;
    /**
     * The empty layout is shown in place of the RecyclerView when nothing can be listed.
     */
    private LinearLayout mLayoutEmpty;
    private RefreshLayout refreshLayout;
    // model
    private DigitalGalleryListModel mDigitalGalleryListModel;
    // adapter
    private DigitalGalleryListAdapter mDigitalGalleryListAdapter;
    // data
    private int mType;
    // 保存全部数字博物馆list
    private List<DIGITAL_GALLERY> mDigitalGalleryList = new ArrayList<>();

    /**
     * mType is also kept in arguments, so an instance the system recreates carries it too.
     */
    public static DigitalMuseumFragment getInstance(int type) {
        // mType is also set directly, so it holds the right value even before onCreate runs.
        DigitalMuseumFragment digitalMuseumFragment = new DigitalMuseumFragment();
        digitalMuseumFragment.mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        digitalMuseumFragment.setArguments(args);
        return digitalMuseumFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current mType is the fallback if the bundle has no "type" key.
            mType = getArguments().getInt("type", mType);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the layout params in the root tag of the layout are ignored.
        View rootView = inflater.inflate(R.layout.fragment_digital_museum, null);
        refreshLayout = rootView.findViewById(R.id.digital_museum_refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.digital_museum_xrecycler);
        mLayoutEmpty = rootView.findViewById(R.id.layout_empty);

        mRecyclerView.setVerticalScrollBarEnabled(false);

        // 请求数字博物馆list数据
        mDigitalGalleryListModel = new DigitalGalleryListModel(getContext());
        // 数字博物馆请求
        mDigitalGalleryListModel.DigitalGalleryList(this, mType, true);
        // 初始化adapter
        mDigitalGalleryListAdapter = new DigitalGalleryListAdapter(getContext(), mDigitalGalleryList);
        // 绑定recyclerview
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares mDigitalGalleryList with this fragment, so OnHttpResponse only has to
        // refill that list and notify.
        mRecyclerView.setAdapter(mDigitalGalleryListAdapter);

        // 下拉刷新上拉加载
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Passes false where onRefresh passes true; the model decides what that flag does.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 展览数据请求
                mDigitalGalleryListModel.DigitalGalleryList(DigitalMuseumFragment.this, mType, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 展览数据刷新
                mDigitalGalleryListModel.DigitalGalleryList(DigitalMuseumFragment.this, mType, true);
            }
        });


        return rootView;
    }


    /**
     * getClass().equals matches only V1DigitalGalleryListApi itself, not a subclass, and any other
     * response is ignored.
     */
    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // 请求数字博物馆接口返回
        if (httpApi.getClass().equals(V1DigitalGalleryListApi.class)) {
            // 先清空list
            mDigitalGalleryList.clear();
            // Both finish calls run, so the spinner stops whichever gesture started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            // The first empty check counts the unfiltered model list, and in this branch the load-more
            // setting is left as it was.
            if (mDigitalGalleryListModel.mList.size() == 0) {
                // Load-more is left as it was here, because the paging check sits only in the else
                // branch.
                mRecyclerView.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.VISIBLE);
            } else {
                mLayoutEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // The shown list is rebuilt from the model's whole list each time. For example, a
                // model list of 3 entries with 1 marked SHOW leaves 1 row.
                for (int i = 0; i < mDigitalGalleryListModel.mList.size(); i++) {
                    // return list值校验
                    if (mDigitalGalleryListModel.mList.get(i).status == ENUM_SHOW_OR_STOP.SHOW.value()) {
                        // 展示
                        mDigitalGalleryList.add(mDigitalGalleryListModel.mList.get(i));
                    }
                }
                // 填充adapter
                mDigitalGalleryListAdapter.mList = mDigitalGalleryList;
                // 刷新
                mDigitalGalleryListAdapter.notifyDataSetChanged();
                // The model returned entries but none had SHOW status, so the empty layout is
                // shown after all.
                if (mDigitalGalleryList.isEmpty()) {
                    mRecyclerView.setVisibility(View.GONE);
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                }
                // 判断是否禁用上拉加载
                if (mDigitalGalleryListModel.mPaged.more == 1) {
                    // Only more == 1 turns load-more on; any other value turns it off.
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }


        }


    }
}
