/*
 * Binds each ORDER into an order card showing its total price, its summed quantity and a nested
 * goods list. The card's status text and two buttons change with the order status. Button taps
 * start network requests through models created lazily in convert, with this adapter as the
 * response callback. OnHttpResponse then branches on the api's class to the next step: showing the
 * cancel-reason dialog, posting an event after a cancel, opening the trade-success screen after a
 * confirm, or opening the return-goods screen for an existing after-sale record. Cancelling spans
 * two calls that share state. mOrderCancelId is stored when "cancel" is tapped and read when a
 * reason is chosen.
 */
package module.personal.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.WXPayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import foundation.eventbus.EventBus;
import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.List;

import module.personal.activity.LogisticsDetailActivity;
import module.personal.activity.OrderReturnGoodsActivity;
import module.personal.activity.OrderTradeSuccessActivity;
import module.personal.model.OrderBackViewModel;
import module.personal.model.OrderCancelModel;
import module.personal.model.OrderCancelReasonListModel;
import module.personal.model.OrderConfirmModel;
import module.protocol.BACK_ORDER;
import module.protocol.ENUM_BACK_STATUS;
import module.protocol.ENUM_ORDER_STATUS;
import module.protocol.ORDER;
import module.protocol.ORDER_CANCEL_REASON;
import module.protocol.V1OrderBackViewApi;
import module.protocol.V1OrderCancelApi;
import module.protocol.V1OrderConfirmApi;
import module.protocol.V1OrderReasonListApi;

import uikit.component.MyDialog;
import uikit.component.MyPopUpDialog;
import uikit.component.MyProgressDialog;
import uikit.component.NoScrollListView;

public class OrdersAdapter extends BaseQuickAdapter<ORDER, BaseViewHolder> implements HttpApiResponse {

    /**
     * The model is created on the first bind of an unpaid order. showReasonsDialog reads its
     * reasons list after the reason request returns.
     */
    private OrderCancelReasonListModel mOrderCancelReasonListModel;
    private ReasonsListAdapter mReasonsListAdapter;
    private OrderBackViewModel mOrderBackViewModel;

    /**
     * View ids used with BaseViewHolder lookups. These are not held views.
     */
    public static class ViewHolder {
        public static int mMore = R.id.title_more;
        public static int mShopInfo = R.id.shop_info_view;
        public static int mLogo = R.id.shop_logo;
        public static int mShopName = R.id.shop_name;
        public static int mStatus = R.id.shop_status;
        public static int mNeedButton = R.id.need_button;
        public static int mCancel = R.id.need_button_cancel;
        public static int mCharge = R.id.need_button_charge;
        public static int mListView = R.id.order_list;
        public static int mBlue = R.id.need_button_blue;
        public static int mOrderNum = R.id.order_total_num;
        public static int mTotal = R.id.order_total_price;
    }

    /**
     * Mirrors the list given to the base adapter. setNewData keeps this reference in step.
     */
    public List<ORDER> data;

    /**
     * Passed as the tab type to the nested rows and parsed as an integer in the cancel response.
     * An empty value given to the constructor is replaced by the ALL status.
     */
    public String stats = null;

    private Dialog dialog;

    private MyProgressDialog mProDialog;

    private OrderCancelModel mOrderCancelModel;
    private OrderConfirmModel mOrderConfirmModel;
    /**
     * The id of the order whose cancel button was last tapped. A later tap overwrites it before an
     * earlier reason dialog is answered, so only one cancel is tracked at a time.
     */
    private String mOrderCancelId;
    private MyPopUpDialog mPopUpDialog;

    public OrdersAdapter(Context context, @Nullable List<ORDER> data, String stats) {
        super(R.layout.item_orders, data);
        mContext = context;
        if (TextUtils.isEmpty(stats)) {
            this.stats = ENUM_ORDER_STATUS.ALL.value() + "";
        } else {
            this.stats = stats;
        }
        this.data = data;

        mProDialog = new MyProgressDialog(context);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final ORDER item) {
        // Sums the quantities of all goods lines. For example, lines with 2 and 3 items show a
        // total of 5. This count can differ from item.goods.size().
        int total = 0;
        for (int i = 0; i < item.goods.size(); i++) {
            total += item.goods.get(i).total_amount;
        }

        holder.setText(ViewHolder.mTotal, mContext.getResources().getString(R.string.order_list_price, Utils.formatBalance(item.total + "")))
                .setText(ViewHolder.mOrderNum, mContext.getResources().getString(R.string.order_list_total_amount, total + ""));

        // A new nested adapter is built on each bind. false makes a tap on a goods row open this
        // order's detail screen rather than a product page.
        OrderDetailItemAdapter adapter = new OrderDetailItemAdapter(mContext, item.goods, item.id, stats, false);
        holder.setAdapter(ViewHolder.mListView, adapter);

        // These are the defaults for every card: shop info hidden, status and button bar shown.
        // Each status branch below then adjusts the buttons.
        holder.setGone(ViewHolder.mShopInfo, false)
                .setGone(ViewHolder.mStatus, true)
                .setGone(ViewHolder.mNeedButton, true);


        //订单状态
        //未付款
        if (item.status == ENUM_ORDER_STATUS.CREATED.value()) {

            // The models are created here so the cancel click handler below never finds them null.
            // The handler depends on an unpaid order having been bound first.
            if (mOrderCancelReasonListModel == null) {
                mOrderCancelReasonListModel = new OrderCancelReasonListModel(mContext);
            }
            if (mOrderCancelModel == null) {
                mOrderCancelModel = new OrderCancelModel(mContext);
            }

            holder.setText(ViewHolder.mStatus, R.string.waiting_for_payment)
                    .setText(ViewHolder.mCancel, R.string.cancel_order)
                    .setText(ViewHolder.mBlue, R.string.pay);

            holder.setGone(ViewHolder.mNeedButton, true)
                    .setGone(ViewHolder.mCancel, true)
                    .setGone(ViewHolder.mBlue, true);

            holder.setOnClickListener(ViewHolder.mBlue, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WXPayUtils.getInstance().toPay(mContext, item.id);
                }
            });

            holder.setOnClickListener(ViewHolder.mCancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order id is stored before the reason list is requested. The response
                    // then opens the reason dialog, whose item click uses this id.
                    mOrderCancelId = item.id;

                    mOrderCancelReasonListModel.getCancelReason(OrdersAdapter.this);
                }
            });
        }
        //待发货
        else if (item.status == ENUM_ORDER_STATUS.PAID.value()) {
            holder.setText(ViewHolder.mStatus, R.string.wait_for_the_deliver);
            // Paid orders show only the status text. The whole button bar is hidden.
            holder.setGone(ViewHolder.mNeedButton, false).setGone(ViewHolder.mCancel, false).setGone(ViewHolder.mBlue, false);
        }
        //已发货
        else if (item.status == ENUM_ORDER_STATUS.DELIVERING.value()) {
            holder.setText(ViewHolder.mStatus, R.string.waiting_for_the_good)
                    .setText(ViewHolder.mCancel, R.string.view_logistics)
                    .setText(ViewHolder.mBlue, R.string.sure_for_the_goods);

            holder.setGone(ViewHolder.mNeedButton, true).setGone(ViewHolder.mCancel, true).setGone(ViewHolder.mBlue, true);

            // Created during bind because the confirm dialog's positive button calls this model
            // directly.
            if (mOrderConfirmModel == null) {
                mOrderConfirmModel = new OrderConfirmModel(mContext);
            }

            holder.setOnClickListener(ViewHolder.mBlue, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMyDialog(item.id);
                }
            });

            holder.setOnClickListener(ViewHolder.mCancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LogisticsDetailActivity.class);
                    intent.putExtra("order_id", item.id);
                    mContext.startActivity(intent);
                }
            });
        }
        //已完成
        else if (item.status == ENUM_ORDER_STATUS.FINISHED.value()) {
            holder.setText(ViewHolder.mStatus, R.string.the_deal)
                    .setText(ViewHolder.mBlue, R.string.evaluate);

            // Finished orders show only the left button. The evaluate button gets its text but
            // stays hidden.
            holder.setGone(ViewHolder.mNeedButton, true).setGone(ViewHolder.mCancel, true).setGone(ViewHolder.mBlue, false);


            // With no after-sale request yet, the button offers return or exchange. Otherwise it
            // fetches the existing record, and OnHttpResponse opens it.
            if (item.back_status == ENUM_BACK_STATUS.NOT.value()) {
                holder.setText(ViewHolder.mCancel, R.string.application_for_after_sale);

                holder.setOnClickListener(ViewHolder.mCancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOrderBackDialog(item);
                    }
                });
            } else {
                holder.setText(ViewHolder.mCancel, R.string.after_sale_details);

                holder.setOnClickListener(ViewHolder.mCancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getAfterSaleDetails(item);
                    }
                });
            }
        }
        //交易取消
        else if (item.status == ENUM_ORDER_STATUS.CANCELLED.value()) {
            holder.setText(ViewHolder.mStatus, R.string.the_deal_cancel)
                    .setText(ViewHolder.mCancel, R.string.view_logistics)
                    .setText(ViewHolder.mBlue, R.string.evaluate);

            // Cancelled orders hide the button bar, so the texts set just above are not visible.
            holder.setGone(ViewHolder.mNeedButton, false).setGone(ViewHolder.mCancel, false).setGone(ViewHolder.mBlue, false);
        }
    }

    @Override
    public void setNewData(@Nullable List<ORDER> data) {
        super.setNewData(data);

        this.data = data;
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // The branch is chosen by exact class equality, so a subclass of one of these api types
        // would match no branch.
        if (api.getClass() == V1OrderConfirmApi.class) {
            Intent intent = new Intent(mContext, OrderTradeSuccessActivity.class);
            intent.putExtra(OrderTradeSuccessActivity.ORDER, mOrderConfirmModel.order);
            mContext.startActivity(intent);

        } else if (api.getClass() == V1OrderBackViewApi.class) {
            //已申请售后
            if (mOrderBackViewModel.mBack != null) {
                // A back record of type 0 opens the exchange form. Any other type opens the return
                // form.
                if (mOrderBackViewModel.mBack.type == 0) {
                    toOrderReturnGoods(mOrderBackViewModel.mBack, OrderReturnGoodsActivity.EXCHANGE_GOODS);
                } else {
                    toOrderReturnGoods(mOrderBackViewModel.mBack, OrderReturnGoodsActivity.RETURN_GOODS);
                }
            }
        } else if (api.getClass() == V1OrderCancelApi.class) {
            // Posts message 10030 with the current tab status in arg1, falling back to 4 if stats
            // is empty. stats must be numeric, or Integer.valueOf throws.
            Message m = new Message();
            m.what = 10030;
            if (TextUtils.isEmpty(stats)) {
                m.arg1 = 4;
            } else {
                m.arg1 = Integer.valueOf(stats);
            }
            EventBus.getDefault().post(m);
        } else if (api.getClass() == V1OrderReasonListApi.class) {
            //退款/取消原因列表
            showReasonsDialog();
        }
    }

    /**
     * Asks the user to confirm receipt. Only the positive button sends the confirm request, with
     * the progress dialog. Its response then opens the trade-success screen through
     * OnHttpResponse.
     */
    private void showMyDialog(final String orderId) {
        if (mContext != null) {
            final MyDialog mDialog = new MyDialog(mContext,
                    mContext.getResources().getString(R.string.sure_for_the_goods_or_not_title),
                    mContext.getResources().getString(R.string.sure_for_the_goods_or_not_message));
            mDialog.positive.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mOrderConfirmModel.getOrderConfirm(OrdersAdapter.this, orderId, mProDialog.mDialog);
                    mDialog.dismiss();
                }
            });
            mDialog.negative.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
            mDialog.negative.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }
    }

    /**
     * The first option opens the return form and the second the exchange form. Each closes the
     * popup after starting the screen.
     */
    private void showOrderBackDialog(final ORDER order) {
        mPopUpDialog = new MyPopUpDialog(
                mContext, mContext.getString(R.string.order_return_goods),
                mContext.getResources().getString(R.string.order_exchange_goods));

        mPopUpDialog.cancel.setText(mContext.getResources().getString(R.string.order_cancel));

        mPopUpDialog.option_One.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toOrderReturnGoods(order, OrderReturnGoodsActivity.RETURN_GOODS);
                mPopUpDialog.dismiss();
            }
        });

        mPopUpDialog.option_Two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toOrderReturnGoods(order, OrderReturnGoodsActivity.EXCHANGE_GOODS);
                mPopUpDialog.dismiss();
            }
        });

        mPopUpDialog.show();
    }

    //获取售后详情
    private void getAfterSaleDetails(final ORDER order) {
        // The model is created lazily and reused for every later after-sale lookup.
        if (mOrderBackViewModel == null) {
            mOrderBackViewModel = new OrderBackViewModel(mContext);
        }

        mOrderBackViewModel.getOrderBackView(this, order.id);
    }

    /**
     * Builds the return-goods intent from an order that has no after-sale record yet, using the
     * order's own id and back status.
     */
    private void toOrderReturnGoods(ORDER order, int type) {
        Intent intent = new Intent(mContext, OrderReturnGoodsActivity.class);
        intent.putExtra("order_id", order.id);
        intent.putExtra("back_status", order.back_status);
        intent.putExtra(OrderReturnGoodsActivity.TYPE, type);

        mContext.startActivity(intent);
    }

    /**
     * Builds the same intent from an existing after-sale record, which supplies its order_id and
     * its own status.
     */
    private void toOrderReturnGoods(BACK_ORDER order, int type) {
        Intent intent = new Intent(mContext, OrderReturnGoodsActivity.class);
        intent.putExtra("order_id", order.order_id);
        intent.putExtra("back_status", order.status);
        intent.putExtra(OrderReturnGoodsActivity.TYPE, type);

        mContext.startActivity(intent);
    }

    private void showReasonsDialog() {
        // The dialog is built once and reused, with its content stretched to the full screen
        // width. The adapter and listeners are rebound on every show, so the latest reasons list
        // is used.
        if (dialog == null) {
            dialog = new Dialog(mContext, R.style.dialog);
            View v = LayoutInflater.from(mContext).inflate(R.layout.return_goods_reasons_dialog, null);
            dialog.setContentView(v);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
            v.setLayoutParams(lp);
        }
        dialog.getWindow().setWindowAnimations(R.style.dialog);
        dialog.show();

        NoScrollListView listView = dialog.findViewById(R.id.returen_goods_reasons_list);
        mReasonsListAdapter = new ReasonsListAdapter(mContext, mOrderCancelReasonListModel.reasons);
        listView.setAdapter(mReasonsListAdapter);
        TextView cancel = dialog.findViewById(R.id.user_sex_cancel);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes the model's reasons list directly, so that list must not
                // change while the dialog is open.
                ORDER_CANCEL_REASON cancel_reason = mOrderCancelReasonListModel.reasons.get(i);

                // The cancel request is sent only with a non-null reason and a remembered order
                // id. The dialog closes either way.
                if (cancel_reason != null && !TextUtils.isEmpty(mOrderCancelId)) {
                    mOrderCancelModel.cancelOrder(OrdersAdapter.this, mOrderCancelId, cancel_reason.id, mProDialog.mDialog);
                }
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

}
