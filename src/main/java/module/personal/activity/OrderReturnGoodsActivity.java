/*
 * Shows one order's return or exchange request and lets the user file it or move it to the next
 * step. onCreate binds the views, registers with the event bus and reads the order id, back status
 * and type from the intent. initStatus then picks which sections and which button label show for
 * that status. For any status but NOT, it fetches the existing request, and the reply in
 * OnHttpResponse fills the fields and may replace mOrderStatus. The reasons row loads the reason
 * list and opens a picker dialog. The save button either checks the form and files the request,
 * or, in the SALES status, opens OrderReturnGoodsExpressActivity; a 10031 message on the bus
 * closes this screen.
 */
package module.personal.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.personal.adapter.ReasonsListAdapter;
import module.personal.model.OrderBackModel;
import module.personal.model.OrderBackViewModel;
import module.personal.model.OrderCancelReasonListModel;
import module.protocol.BACK_ORDER;
import module.protocol.ENUM_BACK_STATUS;
import module.protocol.ORDER_CANCEL_REASON;
import module.protocol.V1OrderBackApi;
import module.protocol.V1OrderBackViewApi;
import module.protocol.V1OrderReasonListApi;

import uikit.component.BaseActivity;
import uikit.component.NoScrollListView;
import uikit.component.view.AutoFitTextView;

/**
 * Replies from the three models arrive through OnHttpResponse, which tells the requests apart by
 * the exact class of the HttpApi.
 */
public class OrderReturnGoodsActivity extends BaseActivity implements
        HttpApiResponse {

    @BindView(R.id.user_top_view_back) ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title) AutoFitTextView userTopViewTitle;
    @BindView(R.id.order_return_reasons) TextView orderReturnReasons;
    @BindView(R.id.order_return_reasons_next) ImageView orderReturnReasonsNext;
    @BindView(R.id.order_return_reasons_layout) LinearLayout orderReturnReasonsLayout;
    @BindView(R.id.order_return_problem) EditText orderReturnProblem;
    @BindView(R.id.order_return_contacts) EditText orderReturnContacts;
    @BindView(R.id.order_return_phone) EditText orderReturnPhone;
    @BindView(R.id.order_return_aftersale_tip) TextView orderReturnAftersaleTip;
    @BindView(R.id.order_return_aftersale_addressee) TextView orderReturnAftersaleAddressee;
    @BindView(R.id.order_return_aftersale_phone) TextView orderReturnAftersalePhone;
    @BindView(R.id.order_return_aftersale_address) TextView orderReturnAftersaleAddress;
    @BindView(R.id.order_return_aftersale_zipcode) TextView orderReturnAftersaleZipcode;
    @BindView(R.id.order_return_address_information_layout)
    LinearLayout orderReturnAddressInformationLayout;
    @BindView(R.id.order_return_aftersale_layout) LinearLayout orderReturnAftersaleLayout;
    @BindView(R.id.personal_save) Button personalSave;

    /**
     * Holds mBack, the fetched request that OnHttpResponse copies into the views.
     */
    private OrderBackViewModel mOrderBackViewModel;
    /**
     * Its reasons list feeds both the dialog adapter and the item-click lookup, so the two stay in
     * step.
     */
    private OrderCancelReasonListModel mOrderCancelReasonListModel;
    private OrderBackModel mOrderBackModel;

    /**
     * Built on the first showReasonsDialog call and reused after that.
     */
    private Dialog dialog;
    private ReasonsListAdapter mReasonsListAdapter;

    /**
     * Stays null if the intent has no ORDER_ID, and then initStatus skips the fetch.
     */
    private String mOrderId;
    /**
     * Starts from the intent, may be replaced by the fetched status, and is read again on each
     * save tap to choose between the express screen and submitting.
     */
    private int mOrderStatus;
    /**
     * Sent with the filed request and passed on to the express screen.
     */
    private int mType;

    /**
     * The same key strings are used when starting the express screen, which declares matching
     * constants.
     */
    public static final String  ORDER_ID = "order_id";
    public static final String  BACK_STATUS = "back_status";
    public static final String  TYPE = "type";
    //退换货类型
    public static final int EXCHANGE_GOODS = 0;
    public static final int RETURN_GOODS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_returen_goods);
        ButterKnife.bind(this);

        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }

        initData();
    }

    private void initData() {
        if(getIntent().hasExtra(ORDER_ID)) {
            mOrderId = getIntent().getStringExtra(ORDER_ID);
        }
        // A missing BACK_STATUS means NOT, so the screen opens as a blank, editable request form.
        mOrderStatus = getIntent().getIntExtra(BACK_STATUS, ENUM_BACK_STATUS.NOT.value());
        mType = getIntent().getIntExtra(TYPE, RETURN_GOODS);

        // Any value other than RETURN_GOODS, for example 0 or 5, gets the exchange title.
        if (mType == RETURN_GOODS) {
            userTopViewTitle.setText(getResources().getString(R.string.order_return_goods));
        } else {
            userTopViewTitle.setText(getResources().getString(R.string.order_exchange_goods));
        }

        // The models are created before initStatus because it may call mOrderBackViewModel
        // straight away.
        mOrderBackViewModel = new OrderBackViewModel(this);
        mOrderCancelReasonListModel = new OrderCancelReasonListModel(this);
        mOrderBackModel = new OrderBackModel(this);
        initStatus();
    }

    private void initStatus() {
        if (mOrderStatus == ENUM_BACK_STATUS.NOT.value()) {
            orderReturnAddressInformationLayout.setVisibility(View.GONE);
            orderReturnAftersaleLayout.setVisibility(View.GONE);

            orderReturnReasonsNext.setVisibility(View.VISIBLE);
            // The reason text starts hidden and empty. It is only shown once a reason is picked,
            // and until then the empty text makes the save check stop at the reason toast.
            orderReturnReasons.setVisibility(View.INVISIBLE);

            personalSave.setVisibility(View.VISIBLE);
            personalSave.setText(getResources().getString(R.string.order_return_submit));
        } else {
            // Every status other than NOT is read-only: the fields are disabled and the reasons
            // row no longer opens the dialog.
            orderReturnProblem.setEnabled(false);
            orderReturnContacts.setEnabled(false);
            orderReturnPhone.setEnabled(false);
            orderReturnReasonsLayout.setClickable(false);
            orderReturnReasonsNext.setVisibility(View.GONE);
            orderReturnReasons.setVisibility(View.VISIBLE);

            // A status that matches none of these branches leaves these sections and the button as
            // the layout defines them.
            if (mOrderStatus == ENUM_BACK_STATUS.AUDIT.value() || mOrderStatus == ENUM_BACK_STATUS.COMPLETE.value()) {    //待审核、交易完成
                orderReturnAddressInformationLayout.setVisibility(View.GONE);
                orderReturnAftersaleLayout.setVisibility(View.GONE);
                personalSave.setVisibility(View.GONE);
            } else if (mOrderStatus == ENUM_BACK_STATUS.SALES.value()) {              //待退货
                // Return address and tip show, and the save button leads to the shipping screen.
                orderReturnAddressInformationLayout.setVisibility(View.VISIBLE);
                orderReturnAftersaleLayout.setVisibility(View.VISIBLE);
                personalSave.setVisibility(View.VISIBLE);
                personalSave.setText(getResources().getString(R.string.order_return_submit_sales));
            } else if (mOrderStatus == ENUM_BACK_STATUS.REJECT.value()) {             //已驳回
                // Only the tip area shows; there is no return address.
                orderReturnAddressInformationLayout.setVisibility(View.GONE);
                orderReturnAftersaleLayout.setVisibility(View.VISIBLE);
                personalSave.setVisibility(View.VISIBLE);
                personalSave.setText(getResources().getString(R.string.order_return_submit_reject));
            }

            if (mOrderId != null) {
                // The reply lands in OnHttpResponse, which fills in the read-only fields.
                mOrderBackViewModel.getOrderBackView(this, mOrderId);
            }
        }
    }

    @OnClick({R.id.user_top_view_back, R.id.order_return_reasons_layout, R.id.personal_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_top_view_back:

                finish();
                break;
            case R.id.order_return_reasons_layout:

                // The list is fetched again on every tap, and the dialog only opens once the reply
                // arrives.
                mOrderCancelReasonListModel.getCancelReason(this);
                break;
            case R.id.personal_save:
                //待退货
                if (mOrderStatus == ENUM_BACK_STATUS.SALES.value()) {
                    // In SALES the form is not checked; only the id and type go on to the shipping
                    // screen.
                    Intent intent = new Intent(this, OrderReturnGoodsExpressActivity.class);
                    intent.putExtra(ORDER_ID, mOrderId);
                    intent.putExtra(TYPE, mType);
                    startActivity(intent);
                } else {
                    // Checks run in order (reason, problem, contacts, contacts length, phone), and
                    // the first failure shows its toast and stops.
                    String reasons = orderReturnReasons.getText().toString().trim();
                    String problem = orderReturnProblem.getText().toString().trim();
                    String contacts = orderReturnContacts.getText().toString().trim();
                    String phone = orderReturnPhone.getText().toString().trim();

                    if (TextUtils.isEmpty(reasons) || "".equals(reasons)) {
                        ToastUtil.toastShow(this, getResources().getString(R.string.
                                order_return_please_choose_reasons));
                    } else if (TextUtils.isEmpty(problem) || "".equals(problem)) {
                        ToastUtil.toastShow(this, getResources().getString(R.string.
                                order_return_please_input_problem));
                    } else if (TextUtils.isEmpty(contacts) || "".equals(contacts)) {
                        ToastUtil.toastShow(this, getResources().getString(R.string.
                                order_return_please_input_contacts));
                    } else if (contacts.length() < 2) {
                        // Only a lower bound is checked: after trimming, "A" is rejected and "AB"
                        // passes.
                        ToastUtil.toastShow(this, getResources().getString(R.string.
                                order_return_please_input_2_15_contacts));
                    } else if (TextUtils.isEmpty(phone) || "".equals(phone)) {
                        ToastUtil.toastShow(this, getResources().getString(R.string.
                                order_return_please_input_phone));
                    } else {
                        // The trimmed values are sent, and the V1OrderBackApi reply closes this
                        // screen.
                        mOrderBackModel.getOrderBack(this, mOrderId, problem, mType, reasons, contacts, phone);
                    }
                }

                break;
        }
    }

    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        if (httpApi.getClass() == V1OrderBackViewApi.class) {
            // If no request came back, the views keep what initStatus set.
            if (mOrderBackViewModel.mBack != null) {
                BACK_ORDER BACK_ORDER = mOrderBackViewModel.mBack;
                // The server's status replaces the intent's one, so the next save tap follows it.
                // Only the after-sale tip area is updated below; the other visibilities set by
                // initStatus stay as they were.
                mOrderStatus = BACK_ORDER.status;
                orderReturnReasons.setText(BACK_ORDER.reasons);
                orderReturnProblem.setText(BACK_ORDER.postscript);
                orderReturnContacts.setText(BACK_ORDER.consignee);
                orderReturnPhone.setText(BACK_ORDER.mobile);
                //已驳回
                if (mOrderStatus == ENUM_BACK_STATUS.REJECT.value()) {    //已驳回
                    // The tip area only shows when the server gave a non-empty reason text.
                    if (!TextUtils.isEmpty(BACK_ORDER.why) && !"".equals(BACK_ORDER.why)) {
                        orderReturnAftersaleLayout.setVisibility(View.VISIBLE);
                        orderReturnAftersaleTip.setText(BACK_ORDER.why);
                    } else {
                        orderReturnAftersaleLayout.setVisibility(View.GONE);
                    }
                }

                if (mOrderStatus == ENUM_BACK_STATUS.SALES.value()) {    //待退货
                    if (!TextUtils.isEmpty(BACK_ORDER.why) && !"".equals(BACK_ORDER.why)) {
                        orderReturnAftersaleLayout.setVisibility(View.VISIBLE);
                        orderReturnAftersaleTip.setText(BACK_ORDER.why);
                    } else {
                        orderReturnAftersaleLayout.setVisibility(View.GONE);
                    }

                    // The return address is only filled for SALES, the one status where initStatus
                    // shows that section.
                    orderReturnAftersaleAddressee.setText(BACK_ORDER.back_address.name);
                    orderReturnAftersalePhone.setText(BACK_ORDER.back_address.mobile);
                    orderReturnAftersaleAddress.setText(BACK_ORDER.back_address.address);
                    orderReturnAftersaleZipcode.setText(BACK_ORDER.back_address.zip_code);
                }
            }
        } else if (httpApi.getClass() == V1OrderReasonListApi.class) {

            showReasonsDialog();
        } else if (httpApi.getClass() == V1OrderBackApi.class) {

            finish();
        }
    }

    private void showReasonsDialog() {
        // setContentView must come first, because a view inflated with a null parent has no layout
        // params until it is added; the width is then widened to the full screen width.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialog);
            View view = getLayoutInflater().inflate(R.layout.return_goods_reasons_dialog, null);
            dialog.setContentView(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = getResources().getDisplayMetrics().widthPixels;
            view.setLayoutParams(lp);
        }
        // Runs on every show, not only when the dialog is first built.
        dialog.getWindow().setWindowAnimations(R.style.dialog);
        dialog.show();

        NoScrollListView returenGoodsReasonsList = dialog.findViewById(R.id.returen_goods_reasons_list);
        // A new adapter is built on each show from the model's current list, so the latest fetch
        // is what appears.
        mReasonsListAdapter = new ReasonsListAdapter(this, mOrderCancelReasonListModel.reasons);
        returenGoodsReasonsList.setAdapter(mReasonsListAdapter);

        TextView cancel = dialog.findViewById(R.id.user_sex_cancel);
        returenGoodsReasonsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the same list the adapter was given.
                ORDER_CANCEL_REASON reason = mOrderCancelReasonListModel.reasons.get(i);
                orderReturnReasonsNext.setVisibility(View.GONE);
                orderReturnReasons.setVisibility(View.VISIBLE);
                // Setting this text is what lets the reason check in onViewClicked pass.
                orderReturnReasons.setText(reason.name);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Called for every event posted on the bus while this screen is registered.
     */
    public void onEvent(Object event) {
        Message message = (Message) event;
        // posted by OrderReturnGoodsExpressActivity once the shipping info is submitted
        if (message.what == 10031) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate so the bus drops this screen once it is destroyed.
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
