/*
 * Shows product categories in a RecyclerView inside a pull to refresh layout.
 * ProductCategoryListModel is asked for data with true on create and on refresh, and with false on
 * load more. Each answer comes back through OnHttpResponse, which gives the model's list to the
 * adapter and redraws it. The back arrow closes the activity.
 */
package module.product.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.home.view.TopView;
import module.product.adapter.ProductCategoryAdapter;
import module.product.model.ProductCategoryListModel;
import module.protocol.CATEGORY;
import module.protocol.V1CategoryListApi;

import uikit.component.BaseActivity;

public class ProductCategoryActivity extends BaseActivity implements HttpApiResponse {

    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    TextView userTopViewTitle;
    @BindView(R.id.top_bg)
    FrameLayout topBg;
    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.product_category_xrecycler)
    RecyclerView mCategoryRecycler;
    @BindView(R.id.product_category_refreshLayout)
    RefreshLayout mCategoryRefreshLayout;


    /**
     * Only the adapter's starting list; later responses put the model's list straight into the
     * adapter, not into this field.
     */
    List<CATEGORY> mCategorys;
    private ProductCategoryAdapter mCategoryAdapter;
    private ProductCategoryListModel mCategoryListModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_category);
        // Binding must follow setContentView and come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        userTopViewTitle.setText(getResources().getString(R.string.product_category));
        mCategorys = new ArrayList<>();
        mCategoryAdapter = new ProductCategoryAdapter(this,mCategorys);
        mCategoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        mCategoryRecycler.setAdapter(mCategoryAdapter);
        mCategoryListModel = new ProductCategoryListModel(this);
        // The first request is sent before the refresh listener is set; its answer still arrives
        // through OnHttpResponse.
        mCategoryListModel.CategoryList(this, true);

        mCategoryRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCategoryListModel.CategoryList(ProductCategoryActivity.this, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mCategoryListModel.CategoryList(ProductCategoryActivity.this, false);
            }
        });
    }

    @OnClick(R.id.user_top_view_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_top_view_back:  //返回按钮
                finish();
                break;
        }
    }


    @Override
    public void OnHttpResponse(HttpApi api) {
        // Responses from any other api type are ignored.
        if (api.getClass() == V1CategoryListApi.class) {
            mCategoryRefreshLayout.finishRefresh();
            mCategoryRefreshLayout.finishLoadMore();
            // The adapter's list field is replaced rather than copied into, so it now refers to
            // the model's list.
            mCategoryAdapter.mCategorys = mCategoryListModel.mCategorys;
            mCategoryAdapter.notifyDataSetChanged();
            // Pages are appended, so load more stays on only while the server has more of them.
            V1CategoryListApi categoryListApi = (V1CategoryListApi) api;
            mCategoryRefreshLayout.setEnableLoadMore(categoryListApi.response.paged.more == 1);
        }
    }
}
