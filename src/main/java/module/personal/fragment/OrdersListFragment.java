/*
 * Shows one status-filtered list of orders. The status is chosen by getInstance's tab index and
 * stored in the arguments, so onCreate restores it after the system recreates the fragment. Loads
 * go through OrderListModel, which answers through OnHttpResponse; the result replaces the adapter
 * data and decides whether load-more stays enabled. Pull-to-refresh requests with true and
 * load-more with false, while the host tab fragment and visibility changes trigger refreshes
 * through autoRefresh. Without a network a placeholder with a reload button replaces the list.
 */
package module.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrevel.museum.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import foundation.helper.NetUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.personal.activity.OrderDetailActivity;
import module.personal.adapter.OrdersAdapter;
import module.personal.model.OrderListModel;
import module.protocol.ENUM_ORDER_STATUS;
import module.protocol.ORDER;
import module.protocol.V1OrderListApi;

import uikit.component.MyProgressDialog;

/**
 * 订单列表
 */

public class OrdersListFragment extends Fragment implements HttpApiResponse, View.OnClickListener {

    /**
     * Null means no status filter (tab 0); otherwise it holds the decimal text of an
     * ENUM_ORDER_STATUS value.
     */
    private String status = null;//订单类型
    /**
     * Replaced by the model's mOrders in OnHttpResponse; item clicks index it by position, so it
     * must be the same list the adapter shows.
     */
    private List<ORDER> mOrderList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private OrdersAdapter mOrdersListAdapter;
    private LinearLayout mLayoutEmpty;
    private OrderListModel mOrderListModel;

    private View mNonetLayout;
    private TextView mReload;

    private SmartRefreshLayout refreshLayout;

    /**
     * Only indexes 1–4 set a status; 0 and any other value give an unfiltered list, e.g.
     * getInstance(2) stores PAID.value() as a string.
     */
    public static OrdersListFragment getInstance(int type) {
        OrdersListFragment ordersListFragment = new OrdersListFragment();
        switch (type) {
            case 0:
                ordersListFragment.status = null;
                break;
            case 1:
                ordersListFragment.status = ENUM_ORDER_STATUS.CREATED.value() + "";//订单已生成
                break;
            case 2:
                ordersListFragment.status = ENUM_ORDER_STATUS.PAID.value() + "";//订单已支付
                break;
            case 3:
                ordersListFragment.status = ENUM_ORDER_STATUS.DELIVERING.value() + "";//订单配送中
                break;
            case 4:
                ordersListFragment.status = ENUM_ORDER_STATUS.FINISHED.value() + "";//订单已完成
                break;
        }
        Bundle args = new Bundle();
        args.putString("status", ordersListFragment.status);
        ordersListFragment.setArguments(args);

        return ordersListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The arguments win over the field, because fields are not restored when the system
            // recreates the fragment.
            status = getArguments().getString("status", status);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_orders_list, null);
        refreshLayout = parentView.findViewById(R.id.orderslist_refreshLayout);

        mRecyclerView = parentView.findViewById(R.id.orderslist_recycler);

        mNonetLayout = parentView.findViewById(R.id.no_network);
        mReload = parentView.findViewById(R.id.not_network_reload);
        // Inflated separately because the adapter shows it as its empty view rather than it being
        // part of the fragment layout.
        mLayoutEmpty = (LinearLayout) View.inflate(getContext(), R.layout.no_content_layout, null);
        mReload.setOnClickListener(this);

        mOrderListModel = new OrderListModel(getContext());
        // Only this first load and the reload button pass a progress dialog; offline, no request
        // is sent, but the adapter is still set up for a later reload.
        if (NetUtil.checkNet(getContext())) {
            refreshLayout.setVisibility(View.VISIBLE);
            mNonetLayout.setVisibility(View.GONE);
            mOrderListModel.getOrderList(this, status, true, MyProgressDialog.getProgressDialog(getContext()));
        } else {
            refreshLayout.setVisibility(View.GONE);
            mNonetLayout.setVisibility(View.VISIBLE);
        }
        mOrdersListAdapter = new OrdersAdapter(getContext(), mOrderList, status);
        mOrdersListAdapter.setEmptyView(mLayoutEmpty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mOrdersListAdapter);

        mOrdersListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("order_id", mOrderList.get(position).id);
                // Tab 0 has a null status, so ALL is sent as tab_type; this assigns the field, so
                // later refresh and load-more requests from this fragment also send that value.
                if (TextUtils.isEmpty(status)) {
                    status = ENUM_ORDER_STATUS.ALL.value() + "";
                }
                intent.putExtra("tab_type", status);
                getContext().startActivity(intent);
            }
        });

        // Refresh passes true and load-more passes false to the same model call, both reporting
        // back through OnHttpResponse.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mOrderListModel.getOrderList(OrdersListFragment.this, status,false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mOrderListModel.getOrderList(OrdersListFragment.this, status,true);
            }
        });

        return parentView;
    }


    /**
     * Called by OrdersFragment; it does nothing until onCreateView has set refreshLayout, and
     * autoRefresh runs the onRefresh listener.
     */
    public void setRefreshData() {
        if (refreshLayout != null) {
            mRecyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment is marked visible the list jumps to the top and reloads, provided
        // its view already exists.
        if (isVisibleToUser) {
            if (refreshLayout != null) {
                mRecyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Responses from other API classes are ignored; both finish calls run so whichever
        // indicator is active stops.
        if (api.getClass().equals(V1OrderListApi.class)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            mOrderList = mOrderListModel.mOrders;
            // E.g. 20 orders with more = 1 keep load-more enabled, while an empty list or more = 0
            // disables it.
            if (mOrderList.size() == 0 || mOrderListModel.more == 0) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            // The adapter receives the model's own list, so both refer to the same object.
            mOrdersListAdapter.setNewData(mOrderList);
        }
    }

    @Override
    public void onClick(View view) {
        // Repeats the network check from onCreateView and, when online, reruns the first load with
        // a progress dialog.
        if (view.getId() == R.id.not_network_reload) {
            if (NetUtil.checkNet(getContext())) {
                refreshLayout.setVisibility(View.VISIBLE);
                mNonetLayout.setVisibility(View.GONE);
                mOrderListModel.getOrderList(this, status, true, MyProgressDialog.getProgressDialog(getContext()));
            } else {
                refreshLayout.setVisibility(View.GONE);
                mNonetLayout.setVisibility(View.VISIBLE);
            }
        }
    }


}
