/*
 * Hosts HelpCenterFragment in the contentFrame container.
 */
package module.personal.activity;

import android.os.Bundle;

import com.syrevel.museum.R;

import module.personal.fragment.HelpCenterFragment;

import uikit.component.ActivityUtils;
import uikit.component.BaseFragmentActivity;

public class HelpCenterActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_content_layout);
		HelpCenterFragment mFragment = (HelpCenterFragment) getSupportFragmentManager()
				.findFragmentById(R.id.contentFrame);
		// A restored fragment is reused after recreation; only a missing one is created and added,
		// so recreation does not stack a second one.
		if (mFragment == null) {
			mFragment = new HelpCenterFragment();
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
					mFragment, R.id.contentFrame);
		}
	}
}
