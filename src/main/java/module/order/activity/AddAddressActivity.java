/*
 * Shows the add-address screen by loading a layout with one content frame and putting an
 * AddAddressFragment into it. The two public key constants are not read anywhere in this activity.
 */
package module.order.activity;

import android.os.Bundle;

import com.syrevel.museum.R;

import module.order.fragment.AddAddressFragment;

import uikit.component.ActivityUtils;
import uikit.component.BaseFragmentActivity;

public class AddAddressActivity extends BaseFragmentActivity {
    public static final String IS_USE = "isUse";
    public static final String CONSIGNEE ="consignee";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_content_layout);

        // After a configuration change the fragment manager restores the earlier fragment into
        // contentFrame, so looking it up first and adding only on null keeps two copies from
        // stacking.
        AddAddressFragment addAddressFragment = (AddAddressFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);

        if (addAddressFragment == null) {
            // Create the fragment
            addAddressFragment = new AddAddressFragment();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), addAddressFragment, R.id.contentFrame);
        }


    }
}
