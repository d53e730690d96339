package module.personal.activity;

import android.os.Bundle;

import com.syrevel.museum.R;

import module.personal.fragment.OrderDetailFragment;

import uikit.component.ActivityUtils;
import uikit.component.BaseFragmentActivity;

/**
 * Hosts OrderDetailFragment, which reads "order_id", "tab_type" and "pay_evaluate" from this
 * activity's intent.
 */
public class OrderDetailActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_content_layout);
        // A fragment restored after recreation is kept, so a second one is not added.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    new OrderDetailFragment(), R.id.contentFrame);
        }
    }
}
