/*
 * Shows one tab of search results in a pull-to-refresh list. It fetches through SearchGetModel,
 * which calls back OnHttpResponse, then hands the model's five result lists to SearchListAdapter.
 * When there is nothing to show it displays the empty layout, and when offline it displays the
 * no-network layout. The type, keyword and category come from the arguments bundle, and setkeyword
 * updates both the field and the bundle before searching again. A refresh asks for page one, and
 * load more asks for the next page only when a single category is selected.
 */
package module.search.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bootstrap.appContainer.AppDataCenter;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import foundation.helper.NetUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.protocol.DIGITAL_GALLERY;
import module.protocol.ENUM_SEARCH_TYPE;
import module.protocol.GALLERY_ARTICLE;
import module.protocol.INTELLECTUAL;
import module.protocol.LIVE;
import module.protocol.PRODUCT;
import module.protocol.V1SearchGetApi;
import module.search.adapter.SearchListAdapter;
import module.search.model.SearchGetModel;

public class SearchListFragment extends Fragment implements HttpApiResponse {
    private RecyclerView mRecycle;
    private TextView mReload;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout noNetLayout;
    private LinearLayout noContentLayout;
    /**
     * Defaults to the all-categories search; onCreate keeps this value as the fallback when the
     * bundle has no "type".
     */
    private int type = ENUM_SEARCH_TYPE.ALL.value();
    private String keyword = null;
    private String category = null;
    /**
     * These empty lists are passed to the adapter at creation; showData later points the adapter
     * at the model's lists instead.
     */
    List<INTELLECTUAL> intellectual = new ArrayList<>();
    List<GALLERY_ARTICLE> gallery = new ArrayList<>();
    List<PRODUCT> goods = new ArrayList<>();
    List<LIVE> live = new ArrayList<>();
    List<DIGITAL_GALLERY> digital = new ArrayList<>();
    private SearchListAdapter mSearchListAdapter = null;
    private SearchGetModel mSearchGetModel;

    /**
     * Writes the values both to the arguments bundle, so they survive when the system re-creates
     * the fragment, and to the fields directly; onCreate reads them back from the bundle.
     */
    public static SearchListFragment getInstance(int type, String keyword, String category) {
        SearchListFragment fragment = new SearchListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("keyword", keyword);
        args.putString("category", category);
        fragment.setArguments(args);
        fragment.type = type;
        fragment.keyword = keyword;
        fragment.category = category;
        return fragment;
    }

    /**
     * Keeps the bundle in step so a re-created fragment searches the new keyword, then reruns the
     * network check, which starts a refresh when online.
     */
    public void setkeyword(String keyword) {
        this.keyword = keyword;
        if (getArguments() != null) {
            getArguments().putString("keyword", keyword);
        }
        initNet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The type falls back to its current value, while keyword and category become null if
            // they are absent from the bundle.
            type = args.getInt("type", type);
            keyword = args.getString("keyword");
            category = args.getString("category");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list, null);
        mRecycle = view.findViewById(R.id.search_list_xrecycler);
        mRefreshLayout = view.findViewById(R.id.search_list_refreshLayout);
        noNetLayout = view.findViewById(R.id.layout_empty);
        mReload = view.findViewById(R.id.not_network_reload);
        noContentLayout = view.findViewById(R.id.no_content);

        // The retry button of the no-network layout repeats the connectivity check, and with it
        // the automatic refresh.
        mReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initNet();
            }
        });


        initNet();
        mSearchGetModel = new SearchGetModel(getContext());
        mRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The all-categories result is not paged here, so load more only stops the
                // spinners instead of requesting another page.
                if (type != ENUM_SEARCH_TYPE.ALL.value())
                    mSearchGetModel.SearchGet(SearchListFragment.this, type, keyword, category, false);
                else {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always asks for page one, and the model clears its lists before adding
                // the new results.
                mSearchGetModel.SearchGet(SearchListFragment.this, type, keyword, category, true);
            }
        });
        mSearchListAdapter = new SearchListAdapter(getContext(), type, intellectual, gallery, goods, live, digital);
        mRecycle.setAdapter(mSearchListAdapter);
        return view;
    }

    /**
     * When online, shows the list and starts an automatic refresh, which runs onRefresh and so a
     * page-one search. When offline, hides the list and shows the no-network layout with its retry
     * button.
     */
    private void initNet() {
        if (NetUtil.checkNet(getContext())) {
            mRefreshLayout.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
            mRefreshLayout.autoRefresh();
        } else {
            mRefreshLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Only search responses are handled, and both spinners are stopped before the result is
        // judged.
        if (api.getClass() == V1SearchGetApi.class) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // Goods count as absent when the shop switch is off, so a result with 0 of everything
            // except 5 goods still shows the no-content layout.
            if (mSearchGetModel.intellectual.size() == 0 && mSearchGetModel.gallery.size() == 0 && (mSearchGetModel.goods.size() == 0 || !AppDataCenter.getInstance().getShopSwitch()) && mSearchGetModel.live.size() == 0 && mSearchGetModel.digital.size() == 0) {
                mRefreshLayout.setVisibility(View.GONE);
                noContentLayout.setVisibility(View.VISIBLE);
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
                noContentLayout.setVisibility(View.GONE);
                showData(mSearchGetModel.intellectual, mSearchGetModel.gallery, mSearchGetModel.goods, mSearchGetModel.live, mSearchGetModel.digital, mSearchGetModel.mPaged.more);
            }
        }

    }

    /**
     * The adapter fields are reassigned to the model's own lists, so items the model appends later
     * land in the same lists the adapter shows. With the shop switch off, the adapter's goods list
     * is emptied rather than replaced.
     */
    private void showData(List<INTELLECTUAL> intellectual, List<GALLERY_ARTICLE> gallery, List<PRODUCT> goods, List<LIVE> live, List<DIGITAL_GALLERY> digital, int more) {
        mSearchListAdapter.intellectual = intellectual;
        mSearchListAdapter.gallery = gallery;
        if (AppDataCenter.getInstance().getShopSwitch()) {
            mSearchListAdapter.goods = goods;
        }else{
            mSearchListAdapter.goods.clear();
        }
        mSearchListAdapter.live = live;
        mSearchListAdapter.digital = digital;
        mSearchListAdapter.notifyDataSetChanged();
        // more is 1 when the server reports further pages; any other value turns load more off.
        if (more == 1) {
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }
}
