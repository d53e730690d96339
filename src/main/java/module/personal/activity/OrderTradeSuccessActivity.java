/*
 * Shows the screen that follows a successful order, for an ORDER passed as a serializable extra of
 * the launching intent. The back arrow, the hardware back key and the evaluate link all post the
 * same Message on EventBus and then finish. That Message has what 10030 and arg1
 * ORDER_TYPE_EVALUATE. The order-detail link opens OrderDetailActivity for this order's id and
 * also finishes, so the screen never stays on the back stack after the user leaves it.
 */
package module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;

import module.protocol.ORDER;

import uikit.component.BaseActivity;

public class OrderTradeSuccessActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBack;
    private TextView mTitle;
    private TextView mOrderEvaluate;
    private TextView mOrderDetail;
    private TextView mEmptyTips;
    private ImageView mEmptyImg;

    /**
     * Extra key under which the launching intent must put the serializable ORDER.
     */
    public static String ORDER = "order";
    private ORDER mOrder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_trade_success);

        // mOrder stays null if the extra is absent, and only the order-detail click reads it.
        mOrder = (ORDER) getIntent().getSerializableExtra(ORDER);

        mBack = (ImageView) findViewById(R.id.user_top_view_back);
        mTitle = (TextView) findViewById(R.id.user_top_view_title);
        mOrderEvaluate = (TextView) findViewById(R.id.go_evaluate);
        mOrderDetail = (TextView) findViewById(R.id.go_order_detail);
        mEmptyTips = (TextView) findViewById(R.id.order_trade_success_tips);
        mEmptyImg = (ImageView) findViewById(R.id.order_trade_success_img);

        mBack.setOnClickListener(this);
        mOrderDetail.setOnClickListener(this);
        mOrderEvaluate.setOnClickListener(this);

        // The title text comes from the order-detail string resource, not from the order.
        mTitle.setText(R.string.orders_detail);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_evaluate: {
                Message msg = new Message();
                // Both back paths build this same message, so any receiver handles leaving by back
                // and choosing to evaluate in the same way.
                msg.what = 10030;
                msg.arg1 = OrdersActivity.ORDER_TYPE_EVALUATE;
                EventBus.getDefault().post(msg);
                finish();
                break;
            }
            case R.id.go_order_detail: {
                Intent intent = new Intent(this, OrderDetailActivity.class);
                // Only the id is passed, so OrderDetailActivity has to load the order itself;
                // pay_evaluate is always true from this screen.
                intent.putExtra("order_id", mOrder.id); //传入order
                intent.putExtra("pay_evaluate", true);
                startActivity(intent);
                finish();
                break;
            }
            case R.id.user_top_view_back: {
                Message msg = new Message();
                msg.what = 10030;
                msg.arg1 = OrdersActivity.ORDER_TYPE_EVALUATE;
                EventBus.getDefault().post(msg);
                finish();
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not run after
        // this code has already called finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Message msg = new Message();
            msg.what = 10030;
            msg.arg1 = OrdersActivity.ORDER_TYPE_EVALUATE;
            EventBus.getDefault().post(msg);
            finish();
            return true;
        }
        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
