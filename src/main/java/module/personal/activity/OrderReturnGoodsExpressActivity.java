/*
 * Collects the carrier and tracking number for a return that is waiting to be sent back, and
 * submits them. The carrier is chosen in ShippingActivity, started for a result. The chosen
 * SHIPPING_VENDOR is kept and passed back in on the next pick. The save button checks both fields
 * before calling OrderShippingModel. When the shipping request succeeds, OnHttpResponse posts a
 * message with what 10031 so the earlier return screen closes, then finishes this screen.
 */
package module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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

import module.order.activity.ShippingActivity;
import module.personal.model.OrderShippingModel;
import module.protocol.SHIPPING_VENDOR;
import module.protocol.V1OrderShippingApi;

import uikit.component.BaseActivity;
import uikit.component.view.AutoFitTextView;

public class OrderReturnGoodsExpressActivity extends BaseActivity implements HttpApiResponse {

    @BindView(R.id.user_top_view_back) ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title) AutoFitTextView userTopViewTitle;
    @BindView(R.id.order_return_shipping_name) TextView orderReturnShippingName;
    @BindView(R.id.order_return_shipping_name_next) ImageView orderReturnShippingNameNext;
    @BindView(R.id.order_return_shipping_name_layout) LinearLayout orderReturnShippingNameLayout;
    @BindView(R.id.order_return_invoice_no) EditText orderReturnInvoiceNo;
    @BindView(R.id.personal_save) Button personalSave;

    /**
     * Lets onActivityResult tell the carrier pick apart from other results.
     */
    private final static int SHIPPING_REQUEST = 0;

    /**
     * Stays null until the first successful pick, and is sent as the extra even while null.
     */
    private SHIPPING_VENDOR mShipping = null;

    private OrderShippingModel mOrderShippingModel;

    private String mOrderId;
    /**
     * Here only the title depends on it.
     */
    private int mType;

    /**
     * These match the keys OrderReturnGoodsActivity uses when it starts this screen.
     */
    public static final String ORDER_ID = "order_id";
    public static final String TYPE = "type";
    //退换货类型
    public static final int EXCHANGE_GOODS = 0;
    public static final int RETURN_GOODS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_returen_goods_express);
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
        mType = getIntent().getIntExtra(TYPE, RETURN_GOODS);

        if (mType == RETURN_GOODS) {
            userTopViewTitle.setText(getResources().getString(R.string.order_return_goods));
        } else {
            userTopViewTitle.setText(getResources().getString(R.string.order_exchange_goods));
        }
        mOrderShippingModel = new OrderShippingModel(this);
    }

    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // Only the shipping reply is handled; any other reply class is ignored.
        if (httpApi.getClass() == V1OrderShippingApi.class) {
            // tells OrderReturnGoodsActivity to close as well
            Message message = new Message();
            // This must equal the value OrderReturnGoodsActivity.onEvent checks. It is posted
            // before finish so both screens close together.
            message.what = 10031;
            EventBus.getDefault().post(message);
            finish();
        }
    }

    @OnClick({R.id.user_top_view_back, R.id.order_return_shipping_name_layout, R.id.personal_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_top_view_back:

                finish();
                break;
            case R.id.order_return_shipping_name_layout:

                Intent intent = new Intent(this, ShippingActivity.class);
                // The "shipping" key is also the key onActivityResult reads the chosen vendor back
                // from.
                intent.putExtra("shipping", mShipping);
                startActivityForResult(intent, SHIPPING_REQUEST);
                break;
            case R.id.personal_save:
                // Only the carrier's name text is submitted, not the vendor object, and it stays
                // empty until a pick succeeds.
                String shipping = orderReturnShippingName.getText().toString().trim();
                String invoice = orderReturnInvoiceNo.getText().toString().trim();

                if (TextUtils.isEmpty(shipping) || "".equals(shipping)) {
                    ToastUtil.toastShow(this, getResources().getString(R.string.
                            order_return_please_choose_shipping_name));
                } else if (TextUtils.isEmpty(invoice) || "".equals(invoice)) {
                    ToastUtil.toastShow(this, getResources().getString(R.string.
                            order_return_please_input_invoice_no));
                } else {
                    // mOrderId is sent as read from the intent, which may be null if ORDER_ID was
                    // not passed.
                    mOrderShippingModel.getOrderShipping(this, mOrderId, shipping, invoice);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case SHIPPING_REQUEST:
                if (resultCode== RESULT_OK){                                                            //获取物流
                    // A cancelled pick leaves the earlier choice in place, and a null vendor
                    // leaves the label unchanged.
                    mShipping = (SHIPPING_VENDOR)data.getSerializableExtra("shipping");
                    if (mShipping != null) {
                        orderReturnShippingNameNext.setVisibility(View.GONE);
                        orderReturnShippingName.setVisibility(View.VISIBLE);
                        orderReturnShippingName.setText(mShipping.name);
                    }
                }
                break;

            default:break;
        }
    }


    /**
     * Every event posted while this screen is registered is ignored here, including the 10031
     * message this screen posts.
     */
    public void onEvent(Object event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate.
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
