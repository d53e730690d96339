/*
 * Hosts a single OrdersFragment in the contentFrame container and defines the extra keys and
 * order-type codes that other screens pass around. The codes are not contiguous:
 * ORDER_TYPE_EVALUATE is 4 and ORDER_TYPE_ALL is 10.
 */
package module.personal.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;

import module.personal.fragment.OrdersFragment;

import uikit.component.ActivityUtils;
import uikit.component.BaseFragmentActivity;

public class OrdersActivity extends BaseFragmentActivity {

    public static final String IS_ORDER_LIST = "is_order_list";

    public static final String ORDER_TYPE = "order_type";
    public static final int ORDER_TYPE_PAYED = 0; //待付款
    public static final int ORDER_TYPE_SEND = 1; //待发货
    public static final int ORDER_TYPE_SHIPPED = 2; //已发货
    public static final int ORDER_TYPE_EVALUATE = 4; //待评价
    public static final int ORDER_TYPE_ALL = 10; //全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_content_layout);

        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager restores the earlier fragment, so
        // looking it up first keeps a second copy from being added.
        OrdersFragment orderFragment = (OrdersFragment) fm.findFragmentById(R.id.contentFrame);
        if(orderFragment == null) {
            orderFragment = new OrdersFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), orderFragment,
                    R.id.contentFrame);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isregister check means unregister runs only for an instance that is registered on
        // the default bus.
        if(EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEvent(Object obj) {

    }
}
