/*
 * Shows a SettingFragment in the contentFrame container of a shared fragment layout, and creates
 * the fragment only when none is attached yet.
 */
package module.personal.activity;

import android.os.Bundle;

import com.syrevel.museum.R;

import module.personal.fragment.SettingFragment;

import uikit.component.ActivityUtils;
import uikit.component.BaseFragmentActivity;

public class SettingActivity extends BaseFragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_content_layout);

        // After the activity is recreated, the FragmentManager brings back the earlier fragment,
        // so looking it up first avoids adding a second copy on top.
        SettingFragment mSettingFragment =
                (SettingFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (mSettingFragment == null){
            //Create the fragment
            mSettingFragment = new SettingFragment();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), mSettingFragment, R.id.contentFrame);
        }


    }


}
