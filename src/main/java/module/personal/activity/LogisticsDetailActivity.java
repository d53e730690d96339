/*
 * Hosts LogisticsDetailFragment in contentFrame; the fragment is created here without arguments.
 */
package module.personal.activity;

import android.os.Bundle;

import com.syrevel.museum.R;

import module.personal.fragment.LogisticsDetailFragment;

import uikit.component.ActivityUtils;
import uikit.component.BaseFragmentActivity;

public class LogisticsDetailActivity extends BaseFragmentActivity {

	public static final String ORDER_ID = "order_id";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_content_layout);
		LogisticsDetailFragment mFragment = (LogisticsDetailFragment) getSupportFragmentManager()
				.findFragmentById(R.id.contentFrame);
		// The lookup finds a fragment restored after recreation; a new one is created and added
		// only when it is absent, which keeps one instance in the frame.
		if (mFragment == null) {
			mFragment = new LogisticsDetailFragment();
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
					mFragment, R.id.contentFrame);
		}
	}
}
