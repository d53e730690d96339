/*
 * Lets the user pick at most one available coupon and hands that choice back to the calling
 * activity as its result. onCreate reads the goods total and any earlier coupon from the intent,
 * and initView wires the views and starts the first fetch through CouponAvailableModel, which
 * reports back through OnHttpResponse. Row taps toggle mSelectedCoupon, which decides whether the
 * done button or the no-coupon button is shown. Both buttons finish with RESULT_OK and put the
 * coupon and a used flag into the result intent.
 */
package module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrevel.museum.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import foundation.helper.NetUtil;
import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.order.model.CouponAvailableModel;
import module.personal.adapter.CouponsAdapter;
import module.protocol.COUPON;
import module.protocol.V1CouponAvailableApi;

import uikit.component.BaseActivity;
import uikit.component.MyProgressDialog;

public class AvaliableCouponActivity extends BaseActivity implements View.OnClickListener, HttpApiResponse{

    private ImageView mBack;
    private TextView mTitle;
    private View mNonetLayout;
    private TextView mReload;
    private LinearLayout mListLayout;
    private RecyclerView mListView;
    private TextView mNoConpon;
    private Button mDone;
    private LinearLayout mLayoutEmpty;
    private CouponsAdapter mAdapter;
    private RefreshLayout mRefreshLayout;
    /**
     * Starts as an empty list handed to the adapter. Each response replaces this reference with
     * the model's list, so row positions in the click handler index the latest response.
     */
    private ArrayList<COUPON> mCoupons = new ArrayList<>();

    private CouponAvailableModel mCouponAvailableModel;
    private MyProgressDialog mProDialog;
    /**
     * Null means no coupon is chosen. The click handler compares it by reference, so only the
     * identical object in the list counts as already selected.
     */
    private COUPON mSelectedCoupon;
    /**
     * Sent to the model as its string form, e.g. 99.5 becomes "99.5". A missing extra defaults to
     * 0, which is sent as "0.0".
     */
    private double mGoodsTotal;

    public static final String SELECTED_COUPON = "selected_coupon";
    public static final String IS_USED_COUPON = "is_used_coupon";
    public static final String GOODS_TOTAL = "goods_total";
    public static final String SHOP_ID = "shop_id";

    private String mShopId;

    private TextView mNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_avaliable_coupons);

        mGoodsTotal = getIntent().getDoubleExtra(GOODS_TOTAL, 0);
        mShopId = getIntent().getStringExtra(SHOP_ID);
        // Is null when the caller passed no coupon, so the screen opens with nothing selected and
        // the no-coupon button showing.
        mSelectedCoupon = (COUPON) getIntent().getSerializableExtra(SELECTED_COUPON);
        initView();
    }

    private void initView() {
        mCouponAvailableModel = new CouponAvailableModel(this);
        mBack = findViewById(R.id.user_top_view_back);
        mTitle = findViewById(R.id.user_top_view_title);
        mNonetLayout = findViewById(R.id.no_network);
        mReload  = findViewById(R.id.not_network_reload);
        mListLayout = findViewById(R.id.listView_discounts_layout);
        mListView = findViewById(R.id.listView_discounts);
        mRefreshLayout = findViewById(R.id.listView_discounts_refreshLayout);
        mNoConpon = findViewById(R.id.no_conpon);
        mDone = findViewById(R.id.activity_discounts_done);
        mNum = findViewById(R.id.coupon_num);
        // Inflated without a parent so the adapter can show it in place of rows whenever the list
        // is empty.
        mLayoutEmpty = (LinearLayout) View.inflate(this, R.layout.no_content_layout, null);
        mBack.setOnClickListener(this);
        mReload.setOnClickListener(this);
        mDone.setOnClickListener(this);
        mNoConpon.setOnClickListener(this);

        mTitle.setText(getResources().getString(R.string.choose_coupons));
        // Done and no-coupon are kept opposite here and after each tap; only a response with no
        // coupons hides both.
        mDone.setVisibility(mSelectedCoupon == null? LinearLayout.GONE : LinearLayout.VISIBLE);
        mNoConpon.setVisibility(mSelectedCoupon == null? LinearLayout.VISIBLE : LinearLayout.GONE);
        mAdapter = new CouponsAdapter(mCoupons, true);
        mAdapter.setEmptyView(mLayoutEmpty);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);
        mListView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The size check skips positions past the current list, but the adapter is
                // refreshed and the buttons reset either way.
                if(mCoupons.size() > position) {
                    // Tapping the chosen row again clears the choice and sets the adapter
                    // selection to -1; tapping any other row moves the choice to it.
                    if(mCoupons.get(position) == mSelectedCoupon) {
                        mSelectedCoupon = null;
                        mAdapter.setSelectItem(-1);
                    }else {
                        mSelectedCoupon = mCoupons.get(position);
                        mAdapter.setSelectItem(position);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mDone.setVisibility(mSelectedCoupon == null? LinearLayout.GONE : LinearLayout.VISIBLE);
                mNoConpon.setVisibility(mSelectedCoupon == null? LinearLayout.VISIBLE : LinearLayout.GONE);
            }
        });
        mProDialog = new MyProgressDialog(this);
        // Pull to refresh passes true and load more passes false to the model. Both results come
        // back through OnHttpResponse, which ends whichever animation is running.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mCouponAvailableModel.getCouponAvailable(AvaliableCouponActivity.this, mGoodsTotal + "", false);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCouponAvailableModel.getCouponAvailable(AvaliableCouponActivity.this, mGoodsTotal + "", true);
            }
        });

        // Without a network the list is hidden and the no-network layout with its reload button is
        // shown instead, so no request is made.
        if (NetUtil.checkNet(AvaliableCouponActivity.this)){
            mNonetLayout.setVisibility(View.GONE);
            mListLayout.setVisibility(View.VISIBLE);
            // Only this first load and the reload button pass the progress dialog; pull actions
            // rely on the refresh layout's own indicator.
            mCouponAvailableModel.getCouponAvailable(AvaliableCouponActivity.this, mGoodsTotal + "", true, mProDialog.mDialog);
        }else {
            ToastUtil.toastShow(AvaliableCouponActivity.this, getResources().getString(R.string.netword_error));
            mNonetLayout.setVisibility(View.VISIBLE);
            mListLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_top_view_back:
                finish();
                break;
            case R.id.not_network_reload:
                //无网时重新加载
                if (NetUtil.checkNet(AvaliableCouponActivity.this)){
                    mNonetLayout.setVisibility(View.GONE);
                    mListLayout.setVisibility(View.VISIBLE);
                    mCouponAvailableModel.getCouponAvailable(AvaliableCouponActivity.this, mGoodsTotal + "", true, mProDialog.mDialog);
                }else {
                    ToastUtil.toastShow(AvaliableCouponActivity.this, getResources().getString(R.string.netword_error));
                    mNonetLayout.setVisibility(View.VISIBLE);
                    mListLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.activity_discounts_done:
                Intent intent = new Intent();
                // Done is only visible while a coupon is selected, so this result carries a
                // non-null coupon and a used flag of true.
                intent.putExtra(SELECTED_COUPON, mSelectedCoupon);
                intent.putExtra(IS_USED_COUPON, true);
                setResult(RESULT_OK, intent);
                finish();
                finish();
                break;
            case R.id.no_conpon:
                intent = new Intent();
                // Clearing the selection first means this result carries a null coupon with a used
                // flag of false.
                mSelectedCoupon = null;
                intent.putExtra(SELECTED_COUPON, mSelectedCoupon);
                intent.putExtra(IS_USED_COUPON, false);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // An exact class match means only the available-coupon response is handled. Both
        // animations are finished because this same callback serves refresh and load more.
        if(httpApi.getClass() == V1CouponAvailableApi.class){
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();

            // The adapter gets the same list object as mCoupons, so click positions match the rows
            // shown.
            mCoupons = mCouponAvailableModel.coupons;
            mAdapter.setNewData(mCoupons);
            // With no coupons both buttons are hidden and only back remains; otherwise an earlier
            // selection is passed to the adapter.
            if(mCoupons.size() == 0) {
                mDone.setVisibility(View.GONE);
                mNoConpon.setVisibility(View.GONE);
            }else if(mSelectedCoupon != null){
                mAdapter.setCoupon(mSelectedCoupon);}

            V1CouponAvailableApi api = (V1CouponAvailableApi) httpApi;

            // Load more stays on only when coupons exist and the paged more flag is nonzero. For
            // example, 10 coupons with more = 1 enables it, while more = 0 disables it.
            if (mCoupons.size() == 0 || api.response.paged.more == 0) {
                mRefreshLayout.setEnableLoadMore(false);
            }else {
                mRefreshLayout.setEnableLoadMore(true);
            }

        }
    }
}
