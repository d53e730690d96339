/*
 * Hosts CouponsFragment in the contentFrame container of a shared layout.
 */
package module.personal.activity;

import android.os.Bundle;

import com.syrevel.museum.R;

import module.personal.fragment.CouponsFragment;

import uikit.component.ActivityUtils;
import uikit.component.BaseFragmentActivity;

public class CouponsActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_content_layout);
        CouponsFragment mFragment = (CouponsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager already holds the restored fragment, so a new one
        // is added only when none is found, which avoids two copies.
        if (mFragment == null) {
            mFragment = new CouponsFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mFragment, R.id.contentFrame);
        }
    }
}
