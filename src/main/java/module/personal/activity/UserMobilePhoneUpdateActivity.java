/*
 * Changes the user's phone number in two steps: request a verification code for the new number,
 * then submit the number and code as a profile update. Each button checks the input fields first
 * and then calls a model. Replies arrive in OnHttpResponse, which picks a branch by the API class.
 * A sent code starts a 60 second countdown that locks the get-code link, and a successful update
 * posts a bus message and closes the screen. onDestroy stops any running countdown.
 */
package module.personal.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.personal.model.UserProfileUpdateModel;
import module.protocol.ENUM_CODE_TYPE;
import module.protocol.V1AuthSendApi;
import module.protocol.V1UserProfileUpdateApi;
import module.user.model.UserSendCodeModel;

import uikit.component.BaseActivity;
import uikit.component.MyProgressDialog;

public class UserMobilePhoneUpdateActivity extends BaseActivity implements View.OnClickListener, HttpApiResponse {

	private ImageView mBack;
	private TextView mTitle;
	private EditText mPhoneNumber,mVerifica_code;
	private TextView mGetVerifica_code;
	private Button mConfirm;
	/**
	 * Its inner mDialog is passed along with the update request in verifyContent.
	 */
	private MyProgressDialog mProDialog;


	private UserSendCodeModel mUserSendCodeModel;
	/**
	 * Holds the profile update model; verifyContent sends the new number and code through it.
	 */
	private UserProfileUpdateModel mAuthFindpasswordModel;
	private String mPhoneNumberStr;
	private String mVerifyCode;
	/**
	 * Null until a code has been sent once; each successful send replaces it with a fresh timer.
	 */
	private TimeCount mTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_mobilephone_update);
		initView();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so onTick and onFinish don't change views after the activity is
		// gone; it is still null if no code was ever sent.
		if (mTime != null) {
			mTime.cancel();
		}
		super.onDestroy();
	}

	private void initView() {
		mBack = (ImageView) findViewById(R.id.user_top_view_back);
		mTitle = (TextView) findViewById(R.id.user_top_view_title);
		mPhoneNumber = (EditText) findViewById(R.id.user_findpassword_phone);
		mVerifica_code = (EditText) findViewById(R.id.user_findpassword_verifica_code);
		mGetVerifica_code = (TextView) findViewById(R.id.user_findpassword_verifica_code_get);
		mConfirm = (Button) findViewById(R.id.user_findpassword_confirm);
		mProDialog = new MyProgressDialog(this);

		SpannableString registerphone_str = new SpannableString(getResources().getString(R.string.input_phone));
		// A single 15 dip span (true selects dip units) is applied to both hints, so only the hint
		// text shrinks and typed text keeps its normal size.
		AbsoluteSizeSpan registerphone_span = new AbsoluteSizeSpan(15, true);
		registerphone_str.setSpan(registerphone_span, 0, registerphone_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mPhoneNumber.setHint(new SpannedString(registerphone_str));


		SpannableString registerpassword2_str = new SpannableString(getResources().getString(R.string.input_captcha));
		registerpassword2_str.setSpan(registerphone_span, 0, registerpassword2_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mVerifica_code.setHint(new SpannedString(registerpassword2_str));

		mGetVerifica_code.setOnClickListener(this);
		mConfirm.setOnClickListener(this);

		// Both models get this activity, and OnHttpResponse handles their replies by checking
		// which API class answered.
		mUserSendCodeModel = new UserSendCodeModel(this);
		mAuthFindpasswordModel = new UserProfileUpdateModel(this);
		mTitle.setText(getResources().getString(R.string.modify_mobile));
		mBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.user_top_view_back:
			this.finish();
			break;

		case R.id.user_findpassword_verifica_code_get:
			// Only length is checked: after trimming, empty input or anything other than exactly
			// 11 characters stops here, and there is no check that the characters are digits.
			mPhoneNumberStr = mPhoneNumber.getText().toString().trim();
			if (mPhoneNumberStr == null || mPhoneNumberStr.length() == 0) {
				ToastUtil.toastShow(this, getResources().getString(R.string.input_phone_tip));
				mPhoneNumber.requestFocus();
			}else if(mPhoneNumberStr.length() != 11){
				ToastUtil.toastShow(this, getResources().getString(R.string.input_username_byrule));
				mPhoneNumber.requestFocus();
			}
			else {
				// The CHANGE_MOBILE code type tells the send request what the code is for.
				mUserSendCodeModel.getCode(this,mPhoneNumberStr,ENUM_CODE_TYPE.CHANGE_MOBILE.value());
			}
			break;
		case R.id.user_findpassword_confirm:

			verifyContent();
			break;
		default:
			break;
		}
	}

	private void verifyContent() {
		mPhoneNumberStr = mPhoneNumber.getText().toString().trim();
		// The code is not trimmed, unlike the number, so spaces count toward the 4 character rule:
		// " 123" passes, while "1234 " has 5 characters and is rejected.
		mVerifyCode = mVerifica_code.getText().toString();
		if (mPhoneNumberStr == null || mPhoneNumberStr.length() == 0) {
			ToastUtil.toastShow(this, getResources().getString(R.string.input_phone_tip));
			mPhoneNumber.requestFocus();
		}else if (mPhoneNumberStr.length() != 11) {
			ToastUtil.toastShow(this, getResources().getString(R.string.input_username_byrule));
			mPhoneNumber.requestFocus();
		} else if (mVerifyCode == null || mVerifyCode.length() == 0) {
			ToastUtil.toastShow(this, getResources().getString(R.string.input_captcha_tip));
			mVerifica_code.requestFocus();
		} else if(mVerifyCode.length() != 4){
			ToastUtil.toastShow(this, getResources().getString(R.string.input_captcha_by_rule));
			mVerifica_code.requestFocus();
		}else {
			// Only the phone and code arguments are filled in, and the progress dialog is passed
			// with them.
			mAuthFindpasswordModel.updateUserProfile(this,null,null,null,mPhoneNumberStr,mVerifyCode, mProDialog.mDialog);
		}
	}

	@Override
	public void OnHttpResponse(HttpApi httpApi) {

		// The comparison is on the exact class, so a subclass of either API would match neither
		// branch.
		if (httpApi.getClass() == V1AuthSendApi.class) {
			ToastUtil.toastShow(this, getResources().getString(R.string.sended));
			mGetVerifica_code.setTextColor(getResources().getColor(R.color.text_color_C0C0C0));
			// The link stays unclickable until TimeCount.onFinish turns it back on.
			mGetVerifica_code.setClickable(false);
			// 60000 ms in total with a tick every 1000 ms gives roughly sixty label updates.
			mTime = new TimeCount(60000, 1000);// 构造CountDownTimer对象
			mTime.start();// 开始计时
		}else if (httpApi.getClass() == V1UserProfileUpdateApi.class) {
			Message message  = new Message();
			// event code for a user profile update
			message.what = 10036;
			// The message is posted before finish so subscribers on the default bus learn of the
			// change; they must match it by its what value.
			EventBus.getDefault().post(message);
			ToastUtil.toastShow(this, getResources().getString(R.string.modify_succeed));
			finish();
		}
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		/**
		 * The first argument is the total run time and the second the time between onTick calls,
		 * both in milliseconds.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void onFinish() {// 计时完毕时触发
			// Puts back the original label, color and clickability, so the user can ask for a new
			// code.
			mGetVerifica_code.setText(getResources().getString(R.string.click_to_get));
			mGetVerifica_code.setTextColor(getResources().getColor(R.color.text_color_18C5D8));
			mGetVerifica_code.setClickable(true);
			mGetVerifica_code.requestFocus();
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division drops the fraction, so 59400 ms left shows as (59).
			mGetVerifica_code.setText(getResources().getString(R.string.re_to_get)+"(" + millisUntilFinished / 1000 + ")");
		}
	}

}
