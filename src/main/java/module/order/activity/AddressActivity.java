/*
 * Shows the address screen by loading a layout with one content frame and putting an
 * AddressFragment into it. The three public key constants are not read anywhere in this activity.
 */
package module.order.activity;

import android.os.Bundle;

import com.syrevel.museum.R;

import module.order.fragment.AddressFragment;

import uikit.component.ActivityUtils;
import uikit.component.BaseFragmentActivity;

public class AddressActivity extends BaseFragmentActivity {
    public static final String IS_DEEPLINK = "is_deeplink";
    public static final String IS_USE = "is_use";
    public static final String CONSIGNEE ="consignee";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_content_layout);

        // A fragment restored by the fragment manager after recreation is found here and reused;
        // only a first launch, where the lookup gives null, adds a new one.
        AddressFragment addressFragment = (AddressFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);

        if (addressFragment == null) {
            // Create the fragment
            addressFragment = new AddressFragment();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), addressFragment, R.id.contentFrame);
        }

    }
}
