/*
 * Implements the shopping-cart screen as a LinearLayout that finds its child views once inflation
 * finishes, loads the cart through CartGetModel and lists the goods of the first returned group
 * through ShopCartAdapter. A header view above the list shows a login prompt or an empty-cart
 * prompt. A cart fetch starts from bindData, pull-to-refresh, the view becoming visible again, or
 * a reload event, and each fetch reports back through OnHttpResponse with this view as callback.
 * CartDataCenter is the shared store for selected goods, and the balance bar total is always
 * computed from it. EventBus messages, received only while the view is attached, remove an item,
 * reload the cart or recompute the total. init runs from onFinishInflate and must run before
 * bindData or any event, because every view and model field is null until then.
 */
package module.cart.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.SESSION;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import foundation.eventbus.EventBus;
import foundation.helper.NetUtil;
import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

import module.cart.adapter.ShopCartAdapter;
import module.cart.container.CartDataCenter;
import module.cart.model.CartClearModel;
import module.cart.model.CartGetModel;
import module.order.activity.OrderConfirmActivty;
import module.protocol.CART_GOODS;
import module.protocol.CART_GOODS_GROUP;
import module.protocol.V1CartClearApi;
import module.protocol.V1CartGetApi;
import module.tradecore.TradeCore;

import uikit.component.MyProgressDialog;

public class ShopCartView extends LinearLayout implements HttpApiResponse, View.OnClickListener {

    /**
     * True when the cart is hosted by its own activity: this shows the back button, and it stops
     * bindData(false) from being re-run after a clear or reload event.
     */
    private boolean mIsActivity;
    /**
     * Set true after the first bind, refresh or visible pass, so onVisibilityChanged only
     * refetches on later appearances, not the first one.
     */
    private boolean mIsInit = false;
    private Context mContext;
    private CartClearModel mCartClearModel;
    private CartGetModel mCartGetModel;
    private ImageView mBack, mEmptyImg;
    private ListView mlistView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTitle, mReload, mTotalPrice, mBuy, mLogin, mTipsLogin, mTipsLoginNo;
    private View mHeaderView, noNetLayout, workLayout;
    private LinearLayout mLoginView, mEmptyView, mNoGoodsView;
    private RelativeLayout mBalanceView;
    private MyProgressDialog mProDialog;
    /**
     * Null until the first cart response arrives, and reset to null on logout so the next response
     * builds a fresh adapter.
     */
    private ShopCartAdapter mShopCartAdapter;
    /**
     * First goods group of the last non-empty response, or null when the cart came back empty.
     */
    private CART_GOODS_GROUP mGoodsGroup = null;
    /**
     * After a non-empty response this refers to the model's own goods list for group 0, not a
     * copy, so remove() and clear() here also change that list.
     */
    private ArrayList<CART_GOODS> mGoodsList = new ArrayList<CART_GOODS>();

    public ShopCartView(Context context) {
        super(context);
        this.mContext = context;
    }

    public ShopCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ShopCartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    /**
     * Skips wiring in the layout editor, where the models and network helpers cannot run.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode())
            return;

        init();
    }

    /**
     * 绑定数据
     */
    public void bindData(boolean isActivity) {

        // The back button is shown only in activity mode, because onClick casts the context to
        // Activity to finish it.
        mIsActivity = isActivity;
        if (isActivity) {
            mBack.setVisibility(VISIBLE);
        } else {
            mBack.setVisibility(GONE);
        }

        // 检测网络
        if (!NetUtil.checkNet(mContext)) {
            workLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            workLayout.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.GONE);
        }

        // 刷新数据
        if (SESSION.getInstance().getIsLogin()) {
            // Only this first load shows a progress dialog; refresh, visibility and event reloads
            // pass null.
            mCartGetModel.CartGet(this, MyProgressDialog.getProgressDialog(mContext));
        } else {
            // When logged out, no request is made and the header shows the login prompt on a white
            // background instead.
            mNoGoodsView.setVisibility(View.GONE);
            mLoginView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.VISIBLE);
            mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
        mIsInit = true;

    }

    /**
     * 初始化数据
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void init() {
        // Besides creating the models and finding views, this ends by computing the balance bar
        // from whatever selection CartDataCenter already holds.
        mCartGetModel = new CartGetModel(mContext);
        mCartClearModel = new CartClearModel(mContext);
        mBack = (ImageView) findViewById(R.id.user_top_view_back);
        mTitle = (TextView) findViewById(R.id.user_top_view_title);
        mlistView = (ListView) findViewById(R.id.shop_cart_list);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.shop_cart_refreshLayout);
        mBalanceView = (RelativeLayout) findViewById(R.id.shop_cart_view_balance_view);
        mTotalPrice = (TextView) findViewById(R.id.shop_cart_view_price);
        mBuy = (TextView) findViewById(R.id.shop_cart_view_buy);
        noNetLayout = findViewById(R.id.no_network);
        workLayout = findViewById(R.id.cart_work_layout);
        mReload = (TextView) findViewById(R.id.not_network_reload);
        // Inflated without a parent because the ListView adopts it as a header below.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.shop_cart_empty_layout, null);
        mEmptyView = (LinearLayout) mHeaderView.findViewById(R.id.shop_cart_empty);
        mNoGoodsView = (LinearLayout) mHeaderView.findViewById(R.id.shop_cart_no_goods_view);
        mLoginView = (LinearLayout) mHeaderView.findViewById(R.id.shop_cart_login_view);
        mLogin = (TextView) mHeaderView.findViewById(R.id.shop_cart_login);
        mTipsLogin = (TextView) mHeaderView.findViewById(R.id.shop_cart_no_goods_login);
        mTipsLoginNo = (TextView) mHeaderView.findViewById(R.id.shop_cart_no_goods_login_no);
        mEmptyImg = (ImageView)mHeaderView.findViewById(R.id.shop_cart_empty_img);
        mProDialog = new MyProgressDialog(mContext);

        mTitle.setText(R.string.shoping_cart);
        // Only pull-down refresh is used, since the whole cart arrives in one response.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (SESSION.getInstance().getIsLogin()) {
                    // The refresh spinner is stopped in OnHttpResponse when the cart arrives, so
                    // only the logged-out branch stops it here.
                    mCartGetModel.CartGet(ShopCartView.this, null);
                } else {
                    mNoGoodsView.setVisibility(View.GONE);
                    mLoginView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                mIsInit = true;
            }
        });
        // Added before any adapter is set, which is the order older ListView versions require for
        // headers.
        mlistView.addHeaderView(mHeaderView);
        mlistView.setAdapter(null);

        mBack.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        mBuy.setOnClickListener(this);
        mReload.setOnClickListener(this);
        //显示结算栏信息
        setCartGoodsInfo();
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the four views given this listener in init.
        switch (v.getId()) {
            case R.id.user_top_view_back:
                ((Activity) mContext).finish();
                break;
            case R.id.shop_cart_view_buy:
                // Checkout needs a login and at least one selected item; with nothing selected the
                // tap does nothing.
                if (SESSION.getInstance().getIsLogin()) {
                    if (CartDataCenter.getInstance().getSelectGoodsList().size() > 0) {
                        Intent intent = new Intent(mContext, OrderConfirmActivty.class);
                        // Type 1 plus the selected goods and their attribute list go to the order
                        // screen as Serializable extras, so both lists must be Serializable at
                        // runtime.
                        intent.putExtra("type", 1);
                        intent.putExtra("cart", (Serializable) CartDataCenter.getInstance().getSelectGoodsList());
                        intent.putExtra("attachment", (Serializable) CartDataCenter.getInstance().getGoodsAttrsList());
                        mContext.startActivity(intent);
                    }
                } else {
                    TradeCore.getInstance().userLogin();
                }
                break;
            case R.id.shop_cart_login:
                TradeCore.getInstance().userLogin();
                break;
            // If the network is back, autoRefresh fires the OnRefreshListener above, which
            // performs the actual fetch.
            case R.id.not_network_reload:
                if (NetUtil.checkNet(mContext)) {
                    workLayout.setVisibility(View.VISIBLE);
                    noNetLayout.setVisibility(View.GONE);
                    //刷新下拉
                    mRefreshLayout.autoRefresh();
                } else {
                    workLayout.setVisibility(View.GONE);
                    noNetLayout.setVisibility(View.VISIBLE);
                    return;
                }
                break;
        }
    }


    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Reacts only when shown. The first appearance just marks the view initialised, and later
        // ones refetch or switch to the logged-out state.
        if (visibility == VISIBLE) {
            if (mIsInit) {
                if (SESSION.getInstance().getIsLogin()) {
                    mCartGetModel.CartGet(this, null);
                    //显示结算栏信息
                    setCartGoodsInfo();
                    // This check reads goods_groups as the model holds it at this moment, which
                    // decides whether the empty prompt is hidden.
                    if (mCartGetModel.goods_groups.size() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.color_FAFAFA));
                    } else {
                        mNoGoodsView.setVisibility(View.VISIBLE);
                        mLoginView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                } else {
                    // On logout the adapter is dropped and the list emptied, so a later login
                    // starts from a fresh adapter.
                    mShopCartAdapter = null;
                    mlistView.setAdapter(null);
                    mBalanceView.setVisibility(View.GONE);
                    mNoGoodsView.setVisibility(View.GONE);
                    mLoginView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
            mIsInit = true;
        }
    }


    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // Responses are told apart by the exact class of the API object, so a subclass of either
        // API would match neither branch.
        if (httpApi.getClass() == V1CartGetApi.class) {
            // Stopping both indicators is harmless when no pull-down was in progress, and it
            // covers fetches started by autoRefresh.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            if (mCartGetModel.goods_groups.size() > 0) {
                mEmptyView.setVisibility(View.GONE);
                mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.color_FAFAFA));
                mBalanceView.setVisibility(View.VISIBLE);
                // Only the first group is shown; the other groups reach CartDataCenter through
                // refreshCart but not the list.
                mGoodsGroup = mCartGetModel.goods_groups.get(0);
                mGoodsList = mCartGetModel.goods_groups.get(0).goods;

                // Each listed goods item is passed to CartDataCenter.choiceGoods with no
                // attribute, before refreshCart receives the full group list.
                for (int i = 0; i < mGoodsList.size(); i++) {
                    CartDataCenter.getInstance().choiceGoods(mGoodsList.get(i), null);
                }
                //刷新购物车数据
                CartDataCenter.getInstance().refreshCart(mCartGetModel.goods_groups);

            } else {
                mNoGoodsView.setVisibility(View.VISIBLE);
                mLoginView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                mBalanceView.setVisibility(View.GONE);
                mGoodsGroup = null;
                // This clears the list object still held from the previous response, which may be
                // the model's earlier group list.
                mGoodsList.clear();
                // Empties the shared selection, so the total and checkout see nothing selected.
                CartDataCenter.getInstance().clearSelect();
            }


            // The adapter is created on the first response and then updated in place, so list
            // scroll state survives reloads.
            if (mShopCartAdapter == null) {
                mShopCartAdapter = new ShopCartAdapter(mContext, mGoodsList, mGoodsGroup);
                mlistView.setAdapter(mShopCartAdapter);
            } else {
                mShopCartAdapter.setCart(mGoodsGroup);
                mShopCartAdapter.dataList = mGoodsList;
                mShopCartAdapter.notifyDataSetChanged();
            }
        } else if (httpApi.getClass() == V1CartClearApi.class) {
            //广播刷新角标
            Message formMessage = new Message();
            // After a clear, message 10011 is broadcast, the tab view is rebound when embedded,
            // and the cart is reloaded if the user is logged in.
            formMessage.what = 10011;
            EventBus.getDefault().post(formMessage);

            //如果是独立导航页
            if (!mIsActivity) {
                bindData(false);
            }
            //已经登陆
            if (SESSION.getInstance().getIsLogin()) {
                mCartGetModel.CartGet(this, null);
            }
        }
    }

    public void onEvent(Object obj) {
        // The cast assumes every object posted to this subscriber is a Message; any other type
        // would throw ClassCastException.
        Message message = (Message) obj;
        if (message.what == 10014) {
            CART_GOODS good = (CART_GOODS) message.obj;
            // Removes only the first item whose id equals the posted goods id; every listed item
            // needs a non-null id because equals is called on it.
            for (int i = 0; i < mGoodsList.size(); i++) {
                if (mGoodsList.get(i).id.equals(good.id)) {
                    mGoodsList.remove(i);//删除数据源
                    break;
                }
            }
            if (mShopCartAdapter != null) {
                mShopCartAdapter.setCart(mGoodsGroup);
                mShopCartAdapter.dataList = mGoodsList;
                mShopCartAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (message.what == 10012) {
            //广播刷新角标
            Message formMessage = new Message();
            formMessage.what = 10011;
            EventBus.getDefault().post(formMessage);
            //如果是独立导航页
            if (!mIsActivity) {
                // Message 10012 repeats the cart-clear flow, and then sets the empty-prompt state
                // from the model's current groups.
                bindData(false);
            }
            if (SESSION.getInstance().getIsLogin()) {
                mCartGetModel.CartGet(this, null);
                if (mCartGetModel.goods_groups.size() > 0) {
                    mEmptyView.setVisibility(View.GONE);
                    mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.color_FAFAFA));
                } else {
                    mNoGoodsView.setVisibility(View.VISIBLE);
                    mLoginView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
                }
            } else {
                mNoGoodsView.setVisibility(View.GONE);
                mLoginView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.VISIBLE);
                mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
        } else if (message.what == 10015) {
            if (mShopCartAdapter != null) {
                //重新刷新列表
                mShopCartAdapter.notifyDataSetChanged();
            }
            //显示结算栏信息
            setCartGoodsInfo();
        }
    }

    //显示结算栏信息
    private void setCartGoodsInfo() {
        // Sums price times amount over the selected goods, rounding half-up to two decimals after
        // each item. With "12.50"×2 and "3.333"×1, the running total goes 25.00, then 28.333,
        // which rounds to 28.33.
        double totalPrice = 0d;
        for (int i = 0; i < CartDataCenter.getInstance().getSelectGoodsList().size(); i++) {
            int amount = ((CART_GOODS) CartDataCenter.getInstance().getSelectGoodsList().get(i)).amount;
            // Items with an empty price are skipped. A non-numeric price would make Double.valueOf
            // throw NumberFormatException.
            if (!TextUtils.isEmpty(((CART_GOODS) CartDataCenter.getInstance().getSelectGoodsList().get(i)).price)) {
                totalPrice = new BigDecimal(totalPrice + Double.valueOf(((CART_GOODS) CartDataCenter.getInstance().getSelectGoodsList().get(i)).price) * amount)
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
        // The currency symbol resource is placed before the total as formatted by
        // Utils.formatBalance.
        mTotalPrice.setText(getResources().getString(R.string.RMB_one) + Utils.formatBalance(String.valueOf(totalPrice)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isregister check prevents a double registration when the view is attached again.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops a view that is off screen from handling cart messages or
        // starting fetches.
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
