/*
 * Hosts registration in a ViewPager holding a single inflated phone-registration page, with the
 * type-selector row hidden. The activity itself only handles the back button and closing. It
 * subscribes to the default EventBus in onCreate and finishes on a Message whose what is 10001,
 * the same code that closes UserLoginActivity.
 */
package module.user;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;

import java.util.ArrayList;

import module.user.adapter.UserRegisterAdapter;

import uikit.component.BaseActivity;

public class UserRegisterActivity extends BaseActivity implements OnClickListener {
	private LinearLayout mUserRegisterTypeLayout;
	private ImageView userTopViewBack;
	private TextView userTopViewTitle;
	private ViewPager userRegisterViewPager;
	private ArrayList<View> registerPageView;
	private UserRegisterAdapter userRegisterAdapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register);
		init();
		initViewPager();
		userTopViewTitle.setText(R.string.register);
		if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
	}

	/**
	 * 初始化view
	 */
	public void init()
	{
		mUserRegisterTypeLayout = (LinearLayout)findViewById(R.id.user_register_type_layout);
		userTopViewBack = (ImageView)findViewById(R.id.user_top_view_back);
		userTopViewTitle = (TextView)findViewById(R.id.user_top_view_title);
		userRegisterViewPager = (ViewPager)findViewById(R.id.user_register_view_pager);
		// Hidden so only the pager shows; with one page there is nothing to switch between.
		mUserRegisterTypeLayout.setVisibility(View.GONE);
		userTopViewBack.setOnClickListener(this);
		
	}
	
	/**
	 * 初始化viewpager
	 */
	public void initViewPager()
	{
		// Inflated without a parent. The list order is the page order, so this page is position 0
		// and setCurrentItem(0) selects it.
		View telephonePager = LayoutInflater.from(this).inflate(R.layout.activity_user_register_phone, null);
		registerPageView = new ArrayList<View>();
		registerPageView.add(telephonePager);
		userRegisterAdapter = new UserRegisterAdapter(registerPageView,this);
		userRegisterViewPager.setAdapter(userRegisterAdapter);
		userRegisterViewPager.setCurrentItem(0);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.user_top_view_back) {
			finish();
		}
		
	}
	
	public void onEvent(Object obj) {
		// Posted objects are cast to Message; any what other than 10001 is ignored.
		Message message = (Message) obj;
		if (message.what == 10001) {
			finish();
		} 
	}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // This guarded unregister pairs with the guarded register in onCreate.
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
        
    }
}
