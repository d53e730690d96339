/*
 * Shows products in a two-column grid with pull-to-refresh and load-more. It fetches the plain
 * product list when no keyword is set and a keyword search when one is. Filters and sort order
 * come in through getInstance's arguments and are restored in onCreate. onCreateView builds the
 * views, the two models and the refresh listener, and initNet either starts the refresh layout's
 * automatic refresh or shows the no-network layout. Whichever model ran the request calls back
 * OnHttpResponse, which ends the refresh animation, switches the empty-content layout on or off
 * and passes that model's whole list to the adapter through showData.
 */
package module.product.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import foundation.helper.NetUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.product.adapter.ProductListItemAdapter;
import module.product.model.ProductListModel;
import module.product.model.SearchProductListModel;
import module.protocol.ENUM_SORT_KEY;
import module.protocol.ENUM_SORT_VALUE;
import module.protocol.PRODUCT;
import module.protocol.V1ProductListApi;
import module.protocol.V1SearchProductListApi;

/**
 * Implements HttpApiResponse, so both the product-list model and the search model deliver their
 * results to OnHttpResponse on this fragment.
 */
public class ProductListFragment extends Fragment implements HttpApiResponse{

        private SmartRefreshLayout mRefreshLayout;// 刷新控件
        private RecyclerView mRecycle;// 列表控件
        private LinearLayout noNetLayout;
        private TextView mReload;
        private LinearLayout noContentLayout;
        private ProductListModel productsModel;
        private SearchProductListModel searchProductsModel;
        /**
         * A null or empty keyword selects the plain product list request; any other value selects
         * the search request, both on refresh and on load-more.
         */
        private String keyword =null;//关键词
        private String category= null;//分类
        private String brand= null;//品牌
        /**
         * Sort key and value start at the DEFAULT enum values and are sent unchanged with every
         * request.
         */
        private int sortKey= ENUM_SORT_KEY.DEFAULT.value();
        private int sortValue= ENUM_SORT_VALUE.DEFAULT.value();

        /**
         * 参数传递
         * @param keyword
         * @param category
         * @param brand
         * @param sortKey
         * @param value
         * @return
         */
        public static ProductListFragment getInstance(String keyword,String category,String brand,int sortKey,int value) {
            // Filters and sort are kept in the arguments and copied to fields that are read again
            // on every refresh and load-more.
            ProductListFragment ProductListFragment = new ProductListFragment();
            Bundle args = new Bundle();
            args.putString(ARG_KEYWORD, keyword);
            args.putString(ARG_CATEGORY, category);
            args.putString(ARG_BRAND, brand);
            args.putInt(ARG_SORT_KEY, sortKey);
            args.putInt(ARG_SORT_VALUE, value);
            ProductListFragment.setArguments(args);
            // The fields are set directly as well, so they hold the values even before onCreate
            // copies them back from the arguments.
            ProductListFragment.keyword =keyword;
            ProductListFragment.category =category;
            ProductListFragment.brand =brand;
            ProductListFragment.sortKey =sortKey;
            ProductListFragment.sortValue =value;
            return ProductListFragment;
        }

        /**
         * Bundle keys shared by getInstance, setkeyword and onCreate; if one changes in only one
         * place, that value is lost when the fragment is recreated.
         */
        private static final String ARG_KEYWORD = "keyword";
        private static final String ARG_CATEGORY = "category";
        private static final String ARG_BRAND = "brand";
        private static final String ARG_SORT_KEY = "sortKey";
        private static final String ARG_SORT_VALUE = "sortValue";

        /**
         * The framework needs a public no-argument constructor to recreate a fragment; the filters
         * then come back through onCreate reading the arguments.
         */
        public ProductListFragment(){

        }
        /**
         * 设置关键词并重新加载
         * @param keyword
         */
        public void setkeyword(String keyword){
            // The keyword goes into both the field read by the next request and the arguments, so
            // a recreated fragment keeps the new search.
            this.keyword =keyword;
            if (getArguments() != null) {
                getArguments().putString(ARG_KEYWORD, keyword);
            }
            // initNet uses the views built in onCreateView, so call this only after the view
            // exists; the refresh it starts asks for page 1 with the new keyword.
            initNet();

        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle args = getArguments();
            if (args != null) {
                keyword = args.getString(ARG_KEYWORD);
                category = args.getString(ARG_CATEGORY);
                brand = args.getString(ARG_BRAND);
                // getInt falls back to the current field, so a missing key keeps the DEFAULT sort
                // value instead of turning it into 0.
                sortKey = args.getInt(ARG_SORT_KEY, sortKey);
                sortValue = args.getInt(ARG_SORT_VALUE, sortValue);
            }

        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View   rootView = inflater.inflate(R.layout.fragment_product_list, null);

            mRecycle = (RecyclerView) rootView.findViewById(R.id.product_list_recycler);
            mRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.product_list_refreshLayout);
            noNetLayout = (LinearLayout) rootView.findViewById(R.id.layout_empty);
            mReload = (TextView) rootView.findViewById(R.id.not_network_reload);
            noContentLayout = (LinearLayout) rootView.findViewById(R.id.no_content);
            // The reload text sits in the no-network layout; tapping it runs the network check
            // again and, if that passes, starts the refresh.
            mReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initNet();
                }
            });



            initNet();
            //列表初始化
            productsModel = new ProductListModel(getContext());
            searchProductsModel = new SearchProductListModel(getContext());
            // Two products per row.
            mRecycle.setLayoutManager(new GridLayoutManager(getContext(),2));
            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    // Load-more passes false, so the model works out the next page from how many
                    // items it already holds and appends the results.
                    if (TextUtils.isEmpty(keyword)||"".equals(keyword))
                        productsModel.ProductList(
                                ProductListFragment.this,brand,category,sortKey,sortValue,false
                        );
                    else
                        searchProductsModel.SearchProductList(ProductListFragment.this,brand,category,keyword,sortKey,sortValue,false);

                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    // Refresh passes true, so the model asks for page 1 and replaces its list; the
                    // keyword test is the one in onLoadMore, inverted.
                    if (!TextUtils.isEmpty(keyword)&& !"".equals(keyword))
                         searchProductsModel.SearchProductList(ProductListFragment.this,brand,category,keyword,sortKey,sortValue,true);
                    else
                        productsModel.ProductList(
                                ProductListFragment.this,brand,category,sortKey,sortValue,true
                        );

                }
            });







            // The adapter starts out with this fragment's empty list; showData later points it at
            // the list of the model that answered.
            mProductAdapter = new ProductListItemAdapter(getContext(),mProducts);
            mRecycle.setAdapter(mProductAdapter);



            return rootView;
        }
    private void initNet() {

        // When the check fails, the refresh layout is hidden, the no-network layout with its
        // reload text is shown, and no request is sent.
        if (NetUtil.checkNet(getContext())){
            mRefreshLayout.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
            mRefreshLayout.autoRefresh();
        }else {
            mRefreshLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serves only as the adapter's first, empty content; results are stored in the model lists,
     * not here.
     */
    List<PRODUCT> mProducts = new ArrayList<>();// 商品列表

        private ProductListItemAdapter mProductAdapter = null;


        /**
         * 请求回调
         * @param api
         */
        @Override
        public void OnHttpResponse(HttpApi api) {

            // Comparing exact classes tells the two request types apart, and each branch reads the
            // model that sent that request.
            if (api.getClass() == V1ProductListApi.class){
                // Both finish calls run because the response may end either a refresh or a
                // load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // The model list holds every page loaded so far, so it is empty only when the
                // first page came back with no products.
                if (productsModel.mProducts.size() == 0) {
                    mRefreshLayout.setVisibility(View.GONE);
                    noContentLayout.setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    noContentLayout.setVisibility(View.GONE);
                    //有数据，显示到控件上
                    showData(productsModel.mProducts, productsModel.mPaged.more);
                }
            }else if (api.getClass()== V1SearchProductListApi.class)
            {
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (searchProductsModel.mProducts.size() == 0) {
                    mRefreshLayout.setVisibility(View.GONE);
                    noContentLayout.setVisibility(View.VISIBLE);
                } else {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    noContentLayout.setVisibility(View.GONE);
                    //有数据，显示到控件上
                    showData(searchProductsModel.mProducts, searchProductsModel.mPaged.more);
                }
            }
        }

        /**
         * 刷新数据
         *
         * @param mGoods
         */
        private void showData(List<PRODUCT> mGoods, int more) {
            // The adapter receives the model's accumulated list, so it shows every page loaded so
            // far, not just the latest one.
            mProductAdapter.mGoods = mGoods;
            mProductAdapter.notifyDataSetChanged();
            // more comes from the paged data of the response; 1 keeps load-more on, and any other
            // value turns it off.
            if (more == 1) {
                mRefreshLayout.setEnableLoadMore(true);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
}
