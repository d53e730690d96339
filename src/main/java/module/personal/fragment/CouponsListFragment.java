/*
 * Shows the user's coupons for one status code, with pull-to-refresh and load-more. The status
 * comes from getInstance and is restored in onCreate from the arguments. onCreateView builds the
 * views and starts the first load through CouponListModel, then wires refresh and load-more to the
 * same model call. Every response arrives in OnHttpResponse, which stops the refresh indicators
 * and hands the model's list to the adapter. It enables load-more only while the list is non-empty
 * and the model reports more. Only the available-coupons page shows the exchange button, and a
 * successful exchange triggers a refresh.
 */
package module.personal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrevel.museum.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.personal.activity.CouponExchangeActivity;
import module.personal.adapter.CouponsAdapter;
import module.personal.model.CouponListModel;
import module.protocol.COUPON;
import module.protocol.ENUM_COUPON_STATUS;
import module.protocol.V1CouponListApi;

public class CouponsListFragment extends Fragment implements HttpApiResponse {
    private RefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayout mLayoutEmpty;
    private RelativeLayout mExchangeLayout;
    private Button mExchange;
    private CouponsAdapter mCouponsListAdapter;
    /**
     * Replaced by the model's list on every coupon response, and that same reference is passed to
     * the adapter.
     */
    private List<COUPON> mCouponsList = new ArrayList<>();

    private CouponListModel mCouponListModel;
    /**
     * Coupon status filter passed to the model on every request; it is compared against
     * ENUM_COUPON_STATUS values.
     */
    private int code;
    /**
     * Request code for the exchange activity; onActivityResult only reacts when the result carries
     * this code.
     */
    private int EXCHANGED = 0;

    /**
     * code is set only here and kept in the arguments; an instance created any other way keeps code 0.
     */
    public static CouponsListFragment getInstance(int code) {
        CouponsListFragment sf = new CouponsListFragment();
        sf.code = code;
        Bundle args = new Bundle();
        args.putInt("code", code);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A fragment recreated by the system gets its arguments back but not its fields, so
            // code is read again from them. The current value serves only as the default.
            code = getArguments().getInt("code", code);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupons_list,null);
        refreshLayout = view.findViewById(R.id.coupons_list_refreshLayout);
        mRecyclerView = view.findViewById(R.id.coupons_list_recycler);
        mExchangeLayout = view.findViewById(R.id.coupons_list_exchange_layout);
        mExchange = view.findViewById(R.id.coupons_list_exchange);
        // A separate empty-state view, handed to the adapter as its empty view.
        mLayoutEmpty = (LinearLayout) LinearLayout.inflate(getContext() , R.layout.no_content_layout, null);

        // Only the page for available coupons offers exchanging; used and expired pages hide the
        // exchange bar.
        if(code == ENUM_COUPON_STATUS.AVAILABLE.value() ){
            mExchangeLayout.setVisibility(View.VISIBLE);
        }else {
            mExchangeLayout.setVisibility(View.GONE);
        }

        mRecyclerView.setVerticalScrollBarEnabled(false);

        mExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CouponsListFragment.this.getContext(), CouponExchangeActivity.class);
                startActivityForResult(intent,EXCHANGED);
            }
        });

        mCouponListModel = new CouponListModel(getContext());
        // The same call is made with true here and in onRefresh, and with false in onLoadMore. The
        // flag separates a fresh load from fetching further results.
        mCouponListModel.getCouponList(this, code, true);

        mCouponsListAdapter = new CouponsAdapter(mCouponsList,false);
        mCouponsListAdapter.setEmptyView(mLayoutEmpty);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mCouponsListAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mCouponListModel.getCouponList(CouponsListFragment.this, code, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCouponListModel.getCouponList(CouponsListFragment.this, code, true);
            }

        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh needs three things: RESULT_OK, request code EXCHANGED and an exchange_success
        // extra set to true.
        if(resultCode == Activity.RESULT_OK && requestCode ==  EXCHANGED){
            if(data.getBooleanExtra("exchange_success", false)){
                // autoRefresh runs the refresh animation and fires onRefresh, which reloads with
                // the true flag.
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        if(api.getClass().equals(V1CouponListApi.class)){

            // Both indicators are finished because this callback does not know whether a refresh
            // or a load-more produced the response.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            mCouponsList = mCouponListModel.mCoupons;


            // For example, 10 coupons with more set to 1 enables load-more. An empty list, or more
            // set to 0, disables it.
            if(mCouponsList.size() != 0 && mCouponListModel.more != 0){
                refreshLayout.setEnableLoadMore(true);
            }else {
                refreshLayout.setEnableLoadMore(false);
            }

            mCouponsListAdapter.setNewData(mCouponsList);
        }

    }
}
