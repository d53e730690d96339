/*
 * Shows one order's detail screen and drives the actions its status allows. initView reads the
 * order id and list tab from the host activity's intent, builds the list with an address header
 * and a price footer, and requests the order. Every server reply comes back through
 * OnHttpResponse, which dispatches on the reply's class. The order reply redraws status, buttons,
 * goods and totals, and the buttons start chained requests: cancelling fetches reasons, then
 * cancels, then reloads; confirming receipt sends a confirm and then opens the success screen.
 * Leaving posts a refresh message on EventBus before finishing the activity.
 */
package module.personal.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import bootstrap.appContainer.TimeUtils;

import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.WXPayUtils;

import foundation.eventbus.EventBus;
import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;

import module.personal.activity.LogisticsDetailActivity;
import module.personal.activity.OrderReturnGoodsActivity;
import module.personal.activity.OrderTradeSuccessActivity;
import module.personal.activity.OrdersActivity;
import module.personal.adapter.OrderDetailItemAdapter;
import module.personal.adapter.ReasonsListAdapter;
import module.personal.model.OrderBackViewModel;
import module.personal.model.OrderCancelModel;
import module.personal.model.OrderCancelReasonListModel;
import module.personal.model.OrderConfirmModel;
import module.personal.model.OrderInfoModel;
import module.protocol.BACK_ORDER;
import module.protocol.ENUM_BACK_STATUS;
import module.protocol.ENUM_ORDER_STATUS;
import module.protocol.ORDER;
import module.protocol.ORDER_CANCEL_REASON;
import module.protocol.V1OrderBackViewApi;
import module.protocol.V1OrderCancelApi;
import module.protocol.V1OrderConfirmApi;
import module.protocol.V1OrderGetApi;
import module.protocol.V1OrderReasonListApi;

import uikit.component.MyDialog;
import uikit.component.MyPopUpDialog;
import uikit.component.MyProgressDialog;
import uikit.component.NoScrollListView;

/**
 * desc: 订单详情
 */
public class OrderDetailFragment extends Fragment implements HttpApiResponse,View.OnClickListener {
    /**
     * The info and back-view models are created in initView; the cancel, reasons and confirm
     * models are created in OnHttpResponse only when a status needs them, so they stay null until
     * an order with that status has been shown.
     */
    private OrderBackViewModel mOrderBackViewModel;
    private OrderInfoModel mOrderInfoModel;
    /**
     * Holds only the latest order. It is cleared and refilled on each detail reply, so index 0 is
     * the order on screen.
     */
    private ArrayList<ORDER> orders = new ArrayList<>();
    private View mView;
    private ImageView mStatusImg;
    private TextView mStatus;
    private TextView mName, mMobile, mAddress;
    private ImageView mAddressImg;
    private Button mCancel, mBlue;
    private View mSelectLayout;
    private View mHeaderView;
    private View mFooterView;
    private TextView mTitle;
    private ImageView mBack;
    private ListView mListView;
    private OrderDetailItemAdapter mOrdersDetialInfoAdapter;
    private TextView mOrdernum, mCreateTime, mProductTotal, mDiscountedTotal, mCoupon, mOrderTotal;
    private String mOrderId;
    private LinearLayout mOrdernumLayout, mCreateTimeLayout, mProductTotalLayout, mDiscountedTotalLayout, mCouponLayout, mOrderTotalLayout;
    /**
     * Starts as the tab number from the intent, then the status branch overwrites it with an order
     * status value. finishActivity sends it as arg1 when the screen was not opened from the
     * all-orders tab.
     */
    private int mStatuSorts = 0;
    private OrderCancelModel mOrderCancelModel;
    private OrderCancelReasonListModel mOrderCancelReasonListModel;
    private OrderConfirmModel mOrderConfirmModel;
    private MyProgressDialog mProDialog;
    private Dialog dialog;
    private ReasonsListAdapter mReasonsListAdapter;
    private boolean mHasBack = true;     //是否能返回
    /**
     * Set only when the user accepts the receipt dialog in showMyDialog, so a confirm reply opens
     * the success screen once; OnHttpResponse clears it again.
     */
    private boolean isOrdeTradeSuccess = false;
    /**
     * True when the intent's tab equals OrdersActivity.ORDER_TYPE_ALL. In that case finishActivity
     * reports the all-orders tab, and the finished and cancelled branches use the ALL status
     * value.
     */
    private boolean isFromAll;
    private MyPopUpDialog mPopUpDialog;

    public OrderDetailFragment() {
    }

    /**
     * mHasBack is read only in initView, so this must be called before the view is created for the
     * back arrow to be hidden.
     */
    public void hasBack(boolean mHasBack) {
        this.mHasBack = mHasBack;
    }

    /**
     * An order_id extra on the activity intent, when present, replaces this value in initView.
     */
    public void setOrderId(String id) {
        mOrderId = id;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_order_detail, null);
        // Setting a click listener, even a null one, makes the root clickable, so taps on empty
        // areas are consumed here instead of reaching views behind the fragment.
        mView.setOnClickListener(null);
        // The isregister check keeps a recreated view from registering the same fragment twice;
        // onDestroy undoes the registration.
        if(!EventBus.getDefault().isregister(this)){
            EventBus.getDefault().register(this);
        } 
        initView();
        return mView;
    }

    /** 初始化 */
    private void initView() {
        if(getActivity().getIntent().hasExtra("order_id")){
            mOrderId = getActivity().getIntent().getStringExtra("order_id");
        }
        String tabType = getActivity().getIntent().getStringExtra("tab_type");
        // A missing or empty tab_type defaults to 4. Any other value must parse as an integer, or
        // Integer.valueOf throws NumberFormatException.
        if(TextUtils.isEmpty(tabType)){
            mStatuSorts = 4;
        }else{
            mStatuSorts =  Integer.valueOf(tabType);
        }
        if(mStatuSorts == OrdersActivity.ORDER_TYPE_ALL){
            isFromAll= true;
        }else{
            isFromAll= false;
        }
        mOrderBackViewModel = new OrderBackViewModel(getActivity());
        mOrderInfoModel = new OrderInfoModel(getActivity());
        mBack = (ImageView) mView.findViewById(R.id.user_top_view_back);
        mTitle = (TextView) mView.findViewById(R.id.user_top_view_title);
        mListView = (ListView) mView.findViewById(R.id.listView_detail_orders);
        mCancel = (Button) mView.findViewById(R.id.orders_detail_cancel);
        mBlue = (Button) mView.findViewById(R.id.orders_detail_pay);
        mSelectLayout = mView.findViewById(R.id.select_button_layout);

        // The header carries status and consignee, and the footer carries order number, time and
        // amounts. Both scroll with the goods rows.
        mHeaderView = View.inflate(getActivity(), R.layout.address_header, null);
        mFooterView = View.inflate(getActivity(), R.layout.order_info_footer, null);
        mStatusImg = (ImageView) mHeaderView.findViewById(R.id.img_order_status);
        mAddressImg = (ImageView) mHeaderView.findViewById(R.id.address_header_img);
        this.mStatus = (TextView) mHeaderView.findViewById(R.id.order_status);
        mName = (TextView) mHeaderView.findViewById(R.id.address_header_name);
        mMobile = (TextView) mHeaderView.findViewById(R.id.address_header_mobile);
        mAddress = (TextView) mHeaderView.findViewById(R.id.address_header_address);

        mOrdernum = (TextView) mFooterView.findViewById(R.id.order_info_footer_num);
        mCreateTime = (TextView) mFooterView.findViewById(R.id.order_info_footer_create_time);
        mProductTotal = (TextView) mFooterView.findViewById(R.id.order_info_footer_product_total);
        mDiscountedTotal = (TextView) mFooterView.findViewById(R.id.order_info_footer_discounted_total);
        mCoupon = (TextView) mFooterView.findViewById(R.id.order_info_footer_coupon);
        mOrderTotal = (TextView) mFooterView.findViewById(R.id.order_info_footer_order_total);

        mOrdernumLayout = (LinearLayout) mFooterView.findViewById(R.id.order_info_footer_num_layout);
        mCreateTimeLayout = (LinearLayout) mFooterView.findViewById(R.id.order_info_footer_create_time_layout);
        mProductTotalLayout = (LinearLayout) mFooterView.findViewById(R.id.order_info_footer_product_total_layout);
        mDiscountedTotalLayout = (LinearLayout) mFooterView.findViewById(R.id.order_info_footer_discounted_total_layout);
        mCouponLayout = (LinearLayout) mFooterView.findViewById(R.id.order_info_footer_coupon_layout);
        mOrderTotalLayout = (LinearLayout) mFooterView.findViewById(R.id.order_info_footer_order_total_layout);

        if (!mHasBack) {
            mBack.setVisibility(View.GONE);
        }
        mProDialog = new MyProgressDialog(getActivity());    //进度条

        // Header and footer are attached before any adapter is set, as older ListView versions
        // require. The goods adapter is set only when the first order reply arrives.
        mListView.addHeaderView(mHeaderView);
        mListView.addFooterView(mFooterView);

        mBack.setOnClickListener(this);
        mListView.setAdapter(null);

        mTitle.setText(R.string.orders_detail);

        // The reply is handled in the V1OrderGetApi branch of OnHttpResponse, and the progress
        // dialog is handed to the model.
        mOrderInfoModel.getOrderDetail(this, mOrderId, mProDialog.mDialog);
    }

    @Override
    public void onResume() {
        // Runs after onCreateView and on every return to the foreground, so the order is requested
        // again after payment, logistics or after-sale screens. On first display this follows the
        // request already made in initView.
        super.onResume();
        mOrderInfoModel.getOrderDetail(this, mOrderId, mProDialog.mDialog);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()== R.id.user_top_view_back){
            finishActivity();
        }
    }

    /**
     * 设置返回
     */
    public void finishActivity(){
        Message msgRefresh = new Message();
        // what 10030 marks the refresh request. arg1 names the tab to refresh: the all-orders tab
        // when opened from it, otherwise mStatuSorts as last set by the status branch.
        msgRefresh.what = 10030;
        //需要在全部列表中刷新
        if(isFromAll){
            msgRefresh.arg1 = OrdersActivity.ORDER_TYPE_ALL;
        }else{
            msgRefresh.arg1 = mStatuSorts;
        }
        EventBus.getDefault().post(msgRefresh);
        getActivity().finish();
    }

    @Override
    public void OnHttpResponse(final HttpApi httpApi) {        //订单详情
        // Replies are matched by exact class, so a subclass of any of these API classes would fall
        // through every branch.
        if (httpApi.getClass() == V1OrderGetApi.class) {
            // order is final so the click listeners below capture the order from this reply. Each
            // new reply replaces those listeners.
            final ORDER order = mOrderInfoModel.order;
            mName.setText(order.consignee.name);
            mMobile.setText(order.consignee.mobile);
            mAddress.setText(order.consignee.regions + " " + order.consignee.address);
            // Cancel is shown by default. The paid branch hides it, and the cancelled branch hides
            // the whole button bar instead.
            mCancel.setVisibility(View.VISIBLE);

            // Waiting for payment: pay hands the order id to WXPayUtils, and cancel first fetches
            // the reasons, whose reply opens showReasonsDialog.
            if (order.status == ENUM_ORDER_STATUS.CREATED.value()) {        //订单创建 待付款

                // Both models are created only here, so showReasonsDialog and its cancel request
                // depend on a pending-payment order having been shown first.
                mOrderCancelReasonListModel = new OrderCancelReasonListModel(getContext());
                mOrderCancelModel = new OrderCancelModel(getContext());
                mStatuSorts = ENUM_ORDER_STATUS.CREATED.value();
                mStatus.setText(R.string.waiting_for_payment);
                mStatusImg.setImageResource(R.drawable.icon_order_waitpay);
                mSelectLayout.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.VISIBLE);
                mBlue.setVisibility(View.VISIBLE);

                mBlue.setOnClickListener(new View.OnClickListener() {        //付款
                    @Override
                    public void onClick(View v) {
                        WXPayUtils.getInstance().toPay(getContext(), order.id);
                    }
                });

                mCancel.setOnClickListener(new View.OnClickListener() {        //取消订单
                    @Override
                    public void onClick(View v) {
                        mOrderCancelReasonListModel.getCancelReason(OrderDetailFragment.this);
                    }
                });


            } else if (order.status == ENUM_ORDER_STATUS.PAID.value()) {        //订单付款 待发货
                if (getActivity().getIntent().getBooleanExtra("pay_evaluate", false)) {
                    mStatuSorts = ENUM_ORDER_STATUS.PAID.value();
                } else {
                    mStatuSorts = ENUM_ORDER_STATUS.PAID.value();
                }
                mStatus.setText(R.string.wait_for_the_deliver);
                mStatusImg.setImageResource(R.drawable.icon_order_deliver);
                mSelectLayout.setVisibility(View.GONE);
                mCancel.setVisibility(View.GONE);
                mBlue.setVisibility(View.GONE);
            } else if (order.status == ENUM_ORDER_STATUS.DELIVERING.value()) {        //订单发货 待收货

                // Created only for orders being delivered; the confirm request in showMyDialog
                // relies on it.
                mOrderConfirmModel = new OrderConfirmModel(getActivity());

                mStatuSorts = ENUM_ORDER_STATUS.DELIVERING.value();
                mStatus.setText(R.string.waiting_for_the_good);
                mStatusImg.setImageResource(R.drawable.icon_order_goods);
                mSelectLayout.setVisibility(View.VISIBLE);

                // The two buttons are relabelled here: the grey one opens the logistics screen for
                // this order id, and the blue one asks to confirm receipt.
                mCancel.setText(R.string.view_logistics);
                mCancel.setVisibility(View.VISIBLE);

                mBlue.setText(R.string.sure_for_the_goods);
                mBlue.setVisibility(View.VISIBLE);

                mBlue.setOnClickListener(new View.OnClickListener() {        //收货
                    @Override
                    public void onClick(View v) {
                        showMyDialog();
                    }
                });

                mCancel.setOnClickListener(new View.OnClickListener() {        //查看物流
                    @Override
                    public void onClick(View v) {
                        Intent logistics = new Intent(getActivity(), LogisticsDetailActivity.class);
                        logistics.putExtra("order_id", order.id);
                        startActivity(logistics);
                    }
                });
            } else if (order.status == ENUM_ORDER_STATUS.FINISHED.value()) {        //订单完成
                // Finished: the blue button is hidden. The grey button depends on back_status: NOT
                // offers a return-or-exchange choice, and any other value loads the existing
                // after-sale record.
                if (isFromAll) {
                    mStatuSorts = ENUM_ORDER_STATUS.ALL.value();
                } else {
                    mStatuSorts = ENUM_ORDER_STATUS.FINISHED.value();
                }
                mStatus.setText(R.string.the_deal);
                mStatusImg.setImageResource(R.drawable.icon_order_ok);
                mSelectLayout.setVisibility(View.VISIBLE);

                mBlue.setVisibility(View.GONE);

                    // 判断是否有退换货
                    // 无：显示“申请售后”按钮
                    if (order.back_status == ENUM_BACK_STATUS.NOT.value()) {
                        mCancel.setText(R.string.application_for_after_sale);
                        mCancel.setVisibility(View.VISIBLE);
                        mCancel.setOnClickListener(new View.OnClickListener() {        //售后申请
                            @Override
                            public void onClick(View v) {

                                showOrderBackDialog(order);
                            }
                        });
                    }
                    // 有：显示“售后详情”按钮
                    else {
                        mCancel.setText(R.string.after_sale_details);
                        mCancel.setVisibility(View.VISIBLE);
                        mCancel.setOnClickListener(new View.OnClickListener() {        //售后详情
                            @Override
                            public void onClick(View v) {
                                getAfterSaleDetails(order);
                            }
                        });
                    }


            } else if (order.status == ENUM_ORDER_STATUS.CANCELLED.value()) {        //订单关闭 已取消
                // Cancelled: the button bar is hidden. mStatuSorts becomes the ALL value or the
                // CREATED value, and finishActivity reports the latter when the screen was not
                // opened from the all tab.
                if (isFromAll) {
                    mStatuSorts = ENUM_ORDER_STATUS.ALL.value();
                } else {
                    mStatuSorts = ENUM_ORDER_STATUS.CREATED.value();
                }
                mStatus.setText(R.string.the_deal_cancel);
                mStatusImg.setImageResource(R.drawable.icon_order_close);
                mSelectLayout.setVisibility(View.GONE);
                mBlue.setVisibility(View.GONE);
            }

            orders.clear();
            orders.add(order);
            if (mOrdersDetialInfoAdapter == null) {
                // The adapter is built once. Later replies swap its goods list and notify it,
                // which keeps the attached header and footer.
                mOrdersDetialInfoAdapter = new OrderDetailItemAdapter(getActivity(), orders.get(0).goods, orders.get(0).id, "0", true);
                mListView.setAdapter(mOrdersDetialInfoAdapter);
            } else {
                mOrdersDetialInfoAdapter.list = orders.get(0).goods;
                mOrdersDetialInfoAdapter.notifyDataSetChanged();
            }

            mOrdernum.setText(order.sn);
            // Each amount row is shown only when its string is non-empty. For example, an empty
            // created_at hides the creation-time row.
            if (order.created_at.length() > 0) {
                mCreateTimeLayout.setVisibility(View.VISIBLE);
                mCreateTime.setText(TimeUtils.getOrderTime(order.created_at));
            } else {
                mCreateTimeLayout.setVisibility(View.GONE);
            }
            if (order.total_goods_amount.length() > 0) {
                mProductTotalLayout.setVisibility(View.VISIBLE);
                mProductTotal.setText(getResources().getString(R.string.price_currency) + Utils.formatBalance("" + order.total_goods_amount));
            } else {
                mProductTotalLayout.setVisibility(View.GONE);
            }
            if (order.member_discount.length() > 0) {
                mDiscountedTotalLayout.setVisibility(View.VISIBLE);
                mDiscountedTotal.setText(getResources().getString(R.string.price_currency) + Utils.formatBalance("" + order.member_discount));
            } else {
                mDiscountedTotalLayout.setVisibility(View.GONE);
            }
            // The coupon is an object rather than a string, so null hides the row. A present
            // coupon is shown as a deduction, with a minus sign before the currency text.
            if (order.coupon != null) {
                mCouponLayout.setVisibility(View.VISIBLE);
                mCoupon.setText("-" + getResources().getString(R.string.price_currency) + Utils.formatBalance("" + order.coupon.value));
            } else {
                mCouponLayout.setVisibility(View.GONE);
            }
            if (order.total.length() > 0) {
                mOrderTotalLayout.setVisibility(View.VISIBLE);
                mOrderTotal.setText(getResources().getString(R.string.price_currency) + Utils.formatBalance("" + order.total));
            } else {
                mOrderTotalLayout.setVisibility(View.GONE);
            }
        } else if (httpApi.getClass() == V1OrderConfirmApi.class) {        //订单确认
            // A confirm reply acts only after the user accepted the dialog. The success screen
            // then opens with the confirmed order, this screen finishes with its refresh message,
            // and the flag is cleared.
            if (isOrdeTradeSuccess) {
                Intent intent = new Intent(getActivity(), OrderTradeSuccessActivity.class);
                intent.putExtra(OrderTradeSuccessActivity.ORDER, mOrderConfirmModel.order);
                startActivity(intent);
                finishActivity();
                isOrdeTradeSuccess = false;
            }
        } else if (httpApi.getClass() == V1OrderBackViewApi.class) {        //售后详情
            // A back type of 0 opens the exchange form and any other type opens the return form,
            // both filled from the after-sale record.
            if (mOrderBackViewModel.mBack != null) {
                if (mOrderBackViewModel.mBack.type == 0) {
                    toOrderReturnGoods(mOrderBackViewModel.mBack, OrderReturnGoodsActivity.EXCHANGE_GOODS);
                } else {
                    toOrderReturnGoods(mOrderBackViewModel.mBack, OrderReturnGoodsActivity.RETURN_GOODS);
                }

            }
        } else if (httpApi.getClass() == V1OrderCancelApi.class) {            //取消订单
            // After a cancel, the order is fetched again, so the screen redraws in its cancelled
            // state through the V1OrderGetApi branch.
            mOrderInfoModel.getOrderDetail(this, mOrderId, mProDialog.mDialog);
        } else if (httpApi.getClass() == V1OrderReasonListApi.class) {        //取消原因
            // The reasons model now holds the list that showReasonsDialog displays.
            showReasonsDialog();
        }
    }

    /** 确认收货 */
    private void showMyDialog() {        //显示我的dialog
        // Skipped when the fragment is detached, because the dialog needs the activity for its
        // context and strings.
        if (getActivity() != null) {

            final MyDialog mDialog = new MyDialog(getActivity(),
                    getResources().getString(R.string.sure_for_the_goods_or_not_title),
                    getResources().getString(R.string.sure_for_the_goods_or_not_message));
            mDialog.positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();        //确定
                    // The flag is set before the request so that the V1OrderConfirmApi reply can
                    // tell it came from this dialog.
                    isOrdeTradeSuccess = true;
                    mOrderConfirmModel.getOrderConfirm(OrderDetailFragment.this, mOrderId, mProDialog.mDialog);
                }
            });
            mDialog.negative.setTextColor(getResources().getColor(R.color.text_color_999999));
            mDialog.negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();        //取消
                }
            });
            mDialog.show();
        }
    }

    /**
     * 订单售后服务
     */
    private void showOrderBackDialog(final ORDER Order) {
        // option_One is labelled return goods and option_Two exchange goods, matching the types
        // sent to OrderReturnGoodsActivity below.
        mPopUpDialog = new MyPopUpDialog(getContext(),getResources().getString(R.string.order_return_goods),getResources().getString(R.string.order_exchange_goods));
        mPopUpDialog.cancel.setText(getContext().getResources().getString(R.string.order_cancel));
        mPopUpDialog.option_One.setOnClickListener(new View.OnClickListener() {        //退货
            @Override
            public void onClick(View v) {
                toOrderReturnGoods(Order, OrderReturnGoodsActivity.RETURN_GOODS);
                mPopUpDialog.dismiss();
            }
        });
        mPopUpDialog.option_Two.setOnClickListener(new View.OnClickListener() {        //换货
            @Override
            public void onClick(View v) {
                toOrderReturnGoods(Order, OrderReturnGoodsActivity.EXCHANGE_GOODS);
                mPopUpDialog.dismiss();
            }
        });

        mPopUpDialog.show();
    }
    private void getAfterSaleDetails(ORDER order){
        // The reply arrives in the V1OrderBackViewApi branch of OnHttpResponse, which opens the
        // return or exchange screen.
        mOrderBackViewModel.getOrderBackView(this, order.id);
    }

    /**
     * Both overloads pass order_id, back_status and TYPE. This one reads them from the order for a
     * new request, and the BACK_ORDER one reads them from an existing after-sale record.
     */
    private void toOrderReturnGoods(ORDER order, int type) {        //退换货
        Intent intent = new Intent(getContext(), OrderReturnGoodsActivity.class);
        intent.putExtra("order_id", order.id);
        intent.putExtra("back_status",order.back_status);
        intent.putExtra(OrderReturnGoodsActivity.TYPE, type);
        startActivity(intent);
    }

    private void toOrderReturnGoods(BACK_ORDER BackOrder, int type) {        //退换货
        Intent intent = new Intent(getContext(), OrderReturnGoodsActivity.class);
        intent.putExtra("order_id", BackOrder.order_id);
        intent.putExtra("back_status",BackOrder.status);
        intent.putExtra(OrderReturnGoodsActivity.TYPE, type);
        startActivity(intent);
    }

    /** 显示取消原因dialog */
    private void showReasonsDialog() {
        // The dialog and its full-screen-width layout are built once and reused. The list adapter
        // is rebuilt on each show from the latest reasons.
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.dialog);
            View dialogView = getLayoutInflater().inflate(R.layout.return_goods_reasons_dialog, null);
            dialog.setContentView(dialogView);
            ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
            layoutParams.width = getResources().getDisplayMetrics().widthPixels;
            dialogView.setLayoutParams(layoutParams);
        }
        dialog.getWindow().setWindowAnimations(R.style.dialog);
        dialog.show();
        NoScrollListView mReturnGoodsReasonsList = (NoScrollListView) dialog.findViewById(R.id.returen_goods_reasons_list);
        mReasonsListAdapter = new ReasonsListAdapter(getContext(),mOrderCancelReasonListModel.reasons);
        mReturnGoodsReasonsList.setAdapter(mReasonsListAdapter);
        // This local mCancel shadows the button field; it is the dialog's own close text.
        TextView mCancel = (TextView) dialog.findViewById(R.id.user_sex_cancel);

        mReturnGoodsReasonsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {        //取消原因点击条目
                // position indexes the reasons list directly. A null entry skips the cancel
                // request, but the dialog still closes.
                ORDER_CANCEL_REASON reason = mOrderCancelReasonListModel.reasons.get(position);
                if (reason != null) {
                    // The cancel reply makes OnHttpResponse reload the order.
                    mOrderCancelModel.cancelOrder(OrderDetailFragment.this, mOrderId, reason.id, mProDialog.mDialog);
                }
                dialog.dismiss();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {        //取消
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the register call in onCreateView; the check avoids unregistering a fragment
        // that is not registered.
        if(EventBus.getDefault().isregister(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Accepts events of any type and leaves them unhandled.
     */
    public void onEvent(Object event){
      //不做任何处理
    }


}
