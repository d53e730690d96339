/*
 * Shows a refreshable list of intellectual categories and opens a detail screen when one is
 * tapped. Once inflation finishes, the view wires its list and refresh layout and asks the model
 * for categories. Pull-to-refresh and load-more call the same model method with true and false. On
 * each response the view rebuilds its list from the model, keeping only categories marked as
 * shown, and enables load-more only when the paging data says more exists.
 */
package module.intellectual.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import bootstrap.appContainer.AlicloudUtils;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.intellectual.IntellectualDetailsActivity;
import module.intellectual.adapter.IntellectualCategoryAdapter;
import module.intellectual.model.IntellectualCategoryListModel;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.INTELLECTUAL_CATEGORY;
import module.protocol.V1IntellectualCategoryListApi;

public class IntellectualAllView extends RelativeLayout implements HttpApiResponse {

    private RecyclerView mAllRecycler;

    private IntellectualCategoryListModel mIntellectualCategoryListModel;
    private IntellectualCategoryAdapter mAllAdapter;
    private RefreshLayout mCategoryRefreshLayout;
    /**
     * The same list object is handed to the adapter, so clearing and refilling it here changes
     * what the adapter shows.
     */
    List<INTELLECTUAL_CATEGORY> mAlls;
    private Context mContext;

    public IntellectualAllView(Context context) {
        super(context);
        mContext = context;
    }

    public IntellectualAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public IntellectualAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views can only be looked up once inflation is done, which is why setup is not done
        // in the constructors.
        initView();
    }

    private void initView() {
        mAllRecycler = (RecyclerView) findViewById(R.id.intellectual_all_recycler);
        mCategoryRefreshLayout = (RefreshLayout) findViewById(R.id.intellectual_all_refreshLayout);

        mAlls = new ArrayList<>();
        mAllAdapter = new IntellectualCategoryAdapter(mContext, mAlls);

        mAllRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAllRecycler.setAdapter(mAllAdapter);

        mAllAdapter.setRecyclerItemClickListener(new IntellectualCategoryAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the filtered list, not the model's full category list.
                INTELLECTUAL_CATEGORY mCategory = mAlls.get(position);
                AlicloudUtils.sendAnalytics("click_digitalCenter_category",mCategory.category_name, String.valueOf(mCategory.category_id));
                Intent intent = new Intent();
                intent.setClass(mContext, IntellectualDetailsActivity.class);
                Bundle b = new Bundle();
                // The detail screen receives the tapped category's id under the key "SelectedId".
                b.putInt("SelectedId",mCategory.category_id);
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        });

        mIntellectualCategoryListModel = new IntellectualCategoryListModel(mContext);
        // The first load passes true, as refresh does; only load-more passes false.
        mIntellectualCategoryListModel.IntellectualCategoryList(this, true);
        mCategoryRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mIntellectualCategoryListModel.IntellectualCategoryList(IntellectualAllView.this, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mIntellectualCategoryListModel.IntellectualCategoryList(IntellectualAllView.this, true);
            }
        });
    }



    @Override
    public void OnHttpResponse(HttpApi api) {
        // Only category-list responses are handled; responses from any other API class are
        // ignored.
        if (api.getClass() == V1IntellectualCategoryListApi.class) {
            // The view keeps no pages of its own: each response clears the list and rebuilds it
            // from whatever the model now holds.
            mAlls.clear();
            // Both indicators are stopped because the same handler serves refresh and load-more.
            mCategoryRefreshLayout.finishRefresh();
            mCategoryRefreshLayout.finishLoadMore();

            // Load-more is enabled only when more equals 1; any other value disables it.
            if (mIntellectualCategoryListModel.mPaged.more == 1)
                mCategoryRefreshLayout.setEnableLoadMore(true);
            else
                mCategoryRefreshLayout.setEnableLoadMore(false);

            for (int i = 0; i < mIntellectualCategoryListModel.mCategorys.size(); i++) {
                // Example: if the model holds three categories and one has an is_show value other
                // than SHOW, two rows are displayed.
                if (mIntellectualCategoryListModel.mCategorys.get(i).is_show == ENUM_SHOW_OR_STOP.SHOW.value()) {
                    mAlls.add(mIntellectualCategoryListModel.mCategorys.get(i));
                }
            }

            // Assigns the same list object the adapter already holds before the notify redraws it.
            mAllAdapter.mCategorys = mAlls;
            mAllAdapter.notifyDataSetChanged();
        }
    }

}
