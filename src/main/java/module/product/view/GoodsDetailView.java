/*
 * Shows a product's detail page as a pull-to-refresh list with two header rows: product info, then
 * a web view holding the HTML description. bindData stores the product id and triggers a refresh.
 * The refresh listener asks ProductGetModel for that product with this view as the callback.
 * OnHttpResponse then ends the refresh, works out the sold-out flag, fills the header, and either
 * loads the description or shows a placeholder. Setup runs from onFinishInflate, so public methods
 * depend on inflation having finished, and list scroll offsets are forwarded to the default event
 * bus as a message.
 */
package module.product.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.List;

import module.product.model.ProductGetModel;
import module.protocol.PRODUCT;
import module.protocol.PRODUCT_SELECT_ATTACHMENT;
import module.protocol.V1ProductGetApi;
import module.webview.BridgeWebViewActivity;

import uikit.component.view.XPageListView;

/**
 * 商品详情视图
 */
public class GoodsDetailView extends LinearLayout implements HttpApiResponse, XPageListView.PagerScrollListener {


    private Context mContext;
    private XPageListView mListView;
    private ProductDetailHeaderView mHeaderView;
    private SmartRefreshLayout mRefreshLayout;
    private ProductGetModel mProductGetModel;
    private View mFooterView;
    private YsnowWebView mWebView;
    private View mNoDetailLayout;
    /**
     * Zero means no product is bound yet; the refresh listener skips the request in that case.
     */
    private int mProductId = 0;
    private PRODUCT mProduct;
    private boolean mIsSoldOut; //用来判断是否卖完
    /**
     * Looked up lazily on the first setPagerHeight call; once it is non-null, later height calls
     * do nothing.
     */
    private YsnowScrollViewPageOne mScrollViewPage;

    public GoodsDetailView(Context context) {
        super(context);
        mContext = context;
    }

    public GoodsDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public GoodsDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views can only be found after inflation, so none of the lookups can run in the
        // constructors.
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        mProductGetModel = new ProductGetModel(mContext);
        //绑定布局
        mListView = (XPageListView) findViewById(R.id.goodsdetail_view_listview);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.goodsdetail_view_refreshLayout);
        // Header and footer are inflated without a parent and then added as list headers. The list
        // scrolls through the product info first, then the description.
        mHeaderView = (ProductDetailHeaderView) View.inflate(mContext, R.layout.product_detail_header, null);
        mFooterView = View.inflate(mContext, R.layout.detail_pager_footer_view, null);
        mWebView = (YsnowWebView) mFooterView.findViewById(R.id.ysnowswebview);
        mNoDetailLayout = mFooterView.findViewById(R.id.no_detail);

        //刷新控件设置
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The guard stops a manual pull made before bindData from requesting product 0.
                if (mProductId != 0) {
                    mProductGetModel.ProductGet(GoodsDetailView.this, mProductId);
                }
            }
        });
        //列表设置
        mListView.addHeaderView(mHeaderView);
        mListView.addHeaderView(mFooterView);
        // The list has no item rows of its own; its content is the two header views added above.
        mListView.setAdapter(null);
        mListView.setPagerScrollListener(this);

        //WebView的设置
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After every page load, scripts are injected to fit images and divs to the screen
                // width.
                imgReset(view);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The hit-test type separates a tapped link from other navigation. Anchors open in
                // BridgeWebViewActivity, a null result loads the URL in place, and any other type
                // is swallowed, because true is returned in every case.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (hitTestResult == null) {
                    view.loadUrl(url);
                } else if (hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    Intent intent = new Intent(getContext(), BridgeWebViewActivity.class);
                    intent.putExtra("weburl", url);
                    getContext().startActivity(intent);
                }
                return true;
            }
        });

        WebSettings mWebSettings = mWebView.getSettings();
        /* 设置支持JS */
        mWebSettings.setJavaScriptEnabled(true);
        /* 启用DOM储存 */
        mWebSettings.setDomStorageEnabled(true);
        /* 不显示缩放控件 */
        mWebSettings.setBuiltInZoomControls(false);
        /* 不启用缩放功能 */
        mWebSettings.setSupportZoom(false);

        // 开启硬件加速
        if (isHardwareAccelerated()) {
            // The layer type applies to this whole LinearLayout, not only the web view, and only
            // when the window is already hardware accelerated.
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        //文字按照系统设置显示
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            // TEXT_AUTOSIZING is only available from API 19; older versions fall back to NORMAL.
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        // H5 5.0文件混合加载
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content mode exists from API 21. ALWAYS_ALLOW lets http resources load inside
            // the description alongside https ones.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    private void imgReset(WebView view) {
        // Each script walks every img (then every div) element and caps it at full width with
        // automatic height, so wide content fits the column.
        view.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "var img = objs[i];  "
                + "img.style.maxWidth = '100%'; "
                + "img.style.height = 'auto';  "
                + "}" + "})()");

        view.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('div'); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "var div = objs[i];  "
                + "div.style.maxWidth = '100%'; "
                + "div.style.height = 'auto';  "
                + "}" + "})()");
    }


    /**
     * Only the first call takes effect. The same height goes to both the header pager and the
     * description web view.
     */
    public void setPagerHeight(int height) {
        if (mScrollViewPage == null) {
            mScrollViewPage = (YsnowScrollViewPageOne) mHeaderView.findViewById(R.id.product_detail_header_scroll_viewpager);
            mScrollViewPage.getLayoutParams().height = height;
            mWebView.getLayoutParams().height = height;
            mScrollViewPage.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (mRefreshLayout != null) {
                        // Pull-to-refresh is enabled only while the pager is scrolled to its top,
                        // so dragging down inside a scrolled pager scrolls it instead of
                        // refreshing.
                        mRefreshLayout.setEnabled(mScrollViewPage.getScrollY() == 0);
                    }
                }
            });
        }
    }


    /**
     * 外部调用绑定数据
     */
    public void bindData(int productId) {
        mProductId = productId;
        // autoRefresh fires the refresh listener above, which performs the actual load with the
        // new id.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 设置默认属性
     */
    public void setProperties(List<PRODUCT_SELECT_ATTACHMENT> data, int selectPosition) {
        mHeaderView.setProperties(data, selectPosition);
    }

    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // Both finish calls run before the type check, so the refresh indicator stops on any
        // response.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (httpApi.getClass() == V1ProductGetApi.class) {
            if (mProductGetModel.mProduct != null) {
                this.mProduct = mProductGetModel.mProduct;
                // The id is taken from the returned product, so later refreshes reload what the
                // server sent back.
                mProductId = mProduct.id;
                //表示是否卖完
                if (mProduct.status == 0) {
                    mIsSoldOut = true;
                } else {
                    mIsSoldOut = false;
                }
                mHeaderView.bindData(mProductGetModel.mProduct, mIsSoldOut);
                // A null or empty description hides the web view and shows the no-detail
                // placeholder instead.
                if (!TextUtils.isEmpty(mProductGetModel.mProduct.goods_desc) && mProductGetModel.mProduct.goods_desc.length() > 0) {
                    // With a null base URL, relative links inside the HTML have no page address to
                    // resolve against.
                    mWebView.loadDataWithBaseURL(null, mProductGetModel.mProduct.goods_desc, "text/html", "utf-8", null);
                    mNoDetailLayout.setVisibility(GONE);
                    mWebView.setVisibility(VISIBLE);
                } else {
                    mWebView.setVisibility(GONE);
                    mNoDetailLayout.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * 滑动Pager
     */
    @Override
    public void scrollPager(int ysnowScrollY) {
        Message message = new Message();
        // The scroll offset travels in arg1 under code 10010; listeners on the default bus pick it
        // out by that code.
        message.what = 10010;
        message.arg1 = ysnowScrollY;
        EventBus.getDefault().post(message);
    }
}
