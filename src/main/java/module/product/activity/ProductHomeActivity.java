/*
 * Shop home screen: a list of product columns under a banner header, with pull-to-refresh and a
 * cart count badge. initview adds the banner, attaches an adapter with an empty list and starts
 * the column request. OnHttpResponse fills the list from HomeProductListModel or updates the badge
 * from CartQuantityModel. onRestart and onDestroy are forwarded to the banner so it can resume or
 * release its work.
 */
package module.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.SESSION;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.cart.activity.CartGetActivity;
import module.cart.model.CartQuantityModel;
import module.home.view.TopView;
import module.product.adapter.HomeProductListAdapter;
import module.product.model.HomeProductListModel;
import module.product.view.ProductBannerView;
import module.protocol.COLUMN;
import module.protocol.V1CartQuantityApi;
import module.protocol.V1HomeProductListApi;
import module.tradecore.TradeCore;

import uikit.component.BaseActivity;

public class ProductHomeActivity extends BaseActivity implements HttpApiResponse {

    @BindView(R.id.top_view_back)
    ImageView topViewBack;
    @BindView(R.id.top_view_title)
    TextView topViewTitle;
    @BindView(R.id.top_view_category)
    ImageView topViewCategory;
    @BindView(R.id.top_view_cart_img)
    ImageView topViewCartImg;
    @BindView(R.id.top_view_cart_count)
    TextView topViewCartCount;
    @BindView(R.id.top_bg)
    FrameLayout topBg;
    @BindView(R.id.top_view)
    TopView topView;
    @BindView(R.id.product_home_recycler)
    ListView productHomeRecycler;
    @BindView(R.id.product_home_refreshLayout)
    RefreshLayout productHomeRefreshLayout;

    private ProductBannerView mProductBanner;
    private List<COLUMN> mColumn;
    private HomeProductListModel mHomeProductListModel;
    private CartQuantityModel mCartQuantityModel;
    private HomeProductListAdapter mHomeProductListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_home);
        ButterKnife.bind(this);
        initview();
    }

    /**
     * Back closes the page. The cart icon needs a login, as on the product page. The category icon
     * opens ProductCategoryActivity without any login check.
     */
    @OnClick({R.id.top_view_back, R.id.top_view_cart_img, R.id.top_view_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_view_back:
                finish();
                break;
            case R.id.top_view_cart_img://进入购物车页面
                if (SESSION.getInstance().getIsLogin()) {
                    startActivity(new Intent(ProductHomeActivity.this, CartGetActivity.class));
                } else {
                    TradeCore.getInstance().userLogin();
                }
                break;
            case R.id.top_view_category:
                startActivity(new Intent(this, ProductCategoryActivity.class));
                break;
        }
    }

    public void initview() {
        topViewTitle.setText(getResources().getString(R.string.home_art_mall));
        topViewCategory.setVisibility(View.VISIBLE);
        // The banner is added as a header before setAdapter, the order older ListView versions
        // require for header views.
        mProductBanner = (ProductBannerView) LayoutInflater.from(this).inflate(R.layout.product_banner_view, null);
        productHomeRecycler.addHeaderView(mProductBanner);
        mProductBanner.bindData();
        mColumn = new ArrayList<>();
        // The adapter starts with an empty list, which OnHttpResponse replaces with the model's
        // list once data arrives.
        mHomeProductListAdapter = new HomeProductListAdapter(this, mColumn);
        productHomeRecycler.setAdapter(mHomeProductListAdapter);

        productHomeRefreshLayout.setEnableLoadMore(false);
        // The listener refers to mHomeProductListModel, which is created a few lines below. This
        // works because the listener runs only when the user pulls, after initview has finished.
        productHomeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mHomeProductListModel.HomeProductList(ProductHomeActivity.this);
            }
        });

        mHomeProductListModel = new HomeProductListModel(this);
        mCartQuantityModel = new CartQuantityModel(this);
        // First load of the columns; later loads come only from pull-to-refresh.
        mHomeProductListModel.HomeProductList(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SESSION.getInstance().getIsLogin()) {
            mCartQuantityModel.CartQuantity(this);
        } else {
            topViewCartCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 网络请求回调
     *
     * @param api
     */
    @Override
    public void OnHttpResponse(HttpApi api) {
        if (api.getClass() == V1HomeProductListApi.class) {
            // Both refresh and load-more indicators are stopped on every reply, even though
            // load-more is disabled.
            productHomeRefreshLayout.finishRefresh();
            productHomeRefreshLayout.finishLoadMore();
            //有数据时更新列表
            if (mHomeProductListModel.mColumn.size() > 0) {
                mHomeProductListAdapter.mColumn = mHomeProductListModel.mColumn;
                mHomeProductListAdapter.notifyDataSetChanged();
            }
        } else if (api.getClass() == V1CartQuantityApi.class) {
            // Same badge rule as the product page: above 99 shows "99+", 1 to 99 shows the number,
            // and 0 hides the badge.
            Integer quantity = Integer.valueOf(mCartQuantityModel.mQuantity);
            if (quantity > 0) {
                if (quantity > 99) {
                    topViewCartCount.setText("99+");
                } else {
                    topViewCartCount.setText("" + quantity);
                }
                topViewCartCount.setVisibility(View.VISIBLE);
            } else {
                topViewCartCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mProductBanner.onRestartView();
    }

    @Override
    protected void onDestroy() {
        // The banner is told before super.onDestroy, while the activity's views still exist.
        mProductBanner.onDestroyView();
        super.onDestroy();
    }
}
