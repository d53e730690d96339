/*
 * Lets a user reset a forgotten password by phone. The user first requests a verification code for
 * an 11-character number, then submits the number, the 4-character code and a new
 * 8-to-16-character password together. Both requests go through model objects created in initView
 * with this activity, and their results come back to OnHttpResponse, which tells them apart by the
 * concrete API class. A successful code request disables the request button and starts TimeCount,
 * a 60-second countdown that relabels the button each second and re-enables it at the end;
 * onDestroy cancels the countdown. A successful reset shows a toast and closes the screen.
 */
package module.user;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bootstrap.appContainer.AppDataCenter;

import com.syrevel.museum.R;

import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.protocol.ENUM_CODE_TYPE;
import module.protocol.V1AuthFindpasswordApi;
import module.protocol.V1AuthSendApi;
import module.user.model.AuthFindpasswordModel;
import module.user.model.UserSendCodeModel;
import module.webview.BridgeWebViewActivity;

import uikit.component.BaseActivity;

public class UserFindPasswordActivity extends BaseActivity implements OnClickListener, HttpApiResponse {

    private ImageView mBack;
    private EditText mPhoneNumber;
    private EditText mVerifica_code;
    private TextView mGetVerifica_code;
    private EditText mNewPassword;
    private Button mConfirm;
    private TextView mTitle;
    private String mNewPasswordStr;
    private String mPhoneNumberStr;
    private String mVerifyCode;
    private UserSendCodeModel mUserSendCodeModel;
    /**
     * Created anew on each successful code request; it is null before the first one and after
     * onDestroy.
     */
    private TimeCount mTime;
    private AuthFindpasswordModel mAuthFindpasswordModel;
    /**
     * The agreement row is hidden in initView, so its onClick branch is reached only if the row is
     * made visible again.
     */
    private LinearLayout mProtocol_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_find_password);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to the button of a destroyed activity; the
        // null check covers a screen closed before any code was sent.
        if (mTime != null) {
            mTime.cancel();
            mTime = null;
        }
        super.onDestroy();
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.user_top_view_back);
        mTitle = (TextView) findViewById(R.id.user_top_view_title);
        mPhoneNumber = (EditText) findViewById(R.id.user_findpassword_phone);
        mVerifica_code = (EditText) findViewById(R.id.user_findpassword_verifica_code);
        mGetVerifica_code = (TextView) findViewById(R.id.user_findpassword_verifica_code_get);
        mNewPassword = (EditText) findViewById(R.id.user_findpassword_new_password);
        mConfirm = (Button) findViewById(R.id.user_findpassword_confirm);
        mProtocol_ll = (LinearLayout) findViewById(R.id.user_findpassword_protocol_ll);
        mProtocol_ll.setVisibility(View.GONE);
        SpannableString msp_phone = new SpannableString(getResources().getString(R.string.input_phone));
        // One 15 dp span is applied over the whole of each of the three hints, so they all share
        // one size whatever the fields' text size is; the true flag makes the size
        // density-independent.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        msp_phone.setSpan(ass, 0, msp_phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPhoneNumber.setHint(new SpannedString(msp_phone));
        SpannableString msp_captcha = new SpannableString(getResources().getString(R.string.input_captcha));
        msp_captcha.setSpan(ass, 0, msp_captcha.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mVerifica_code.setHint(new SpannedString(msp_captcha));
        SpannableString msp_password = new SpannableString(getResources().getString(R.string.input_new_password));
        msp_password.setSpan(ass, 0, msp_password.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNewPassword.setHint(new SpannedString(msp_password));
        mGetVerifica_code.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mProtocol_ll.setOnClickListener(this);
        // Both request branches of onClick call these models without a null check, so they must
        // exist before any click arrives.
        mUserSendCodeModel = new UserSendCodeModel(this);
        mAuthFindpasswordModel = new AuthFindpasswordModel(this);
        mTitle.setText(R.string.choose_password);
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_findpassword_confirm:
                verifyContent();
                break;
            case R.id.user_findpassword_verifica_code_get:
                // Trimmed so surrounding spaces don't count. An empty or whitespace-only entry
                // hits the first branch, and a 10-digit number, for example, hits the length
                // check.
                mPhoneNumberStr = mPhoneNumber.getText().toString().trim();
                if (mPhoneNumberStr == null || mPhoneNumberStr.length() == 0) {
                    ToastUtil.toastShow(this, getResources().getString(R.string.input_phone_tip));
                    mPhoneNumber.requestFocus();
                } else if (mPhoneNumberStr.length() != 11) {
                    ToastUtil.toastShow(this, getResources().getString(R.string.input_username_byrule));
                    mPhoneNumber.requestFocus();
                } else {
                    // The code type passed is ENUM_CODE_TYPE.CHANGE_MOBILE. Nothing changes on
                    // screen until OnHttpResponse sees the V1AuthSendApi reply, so the button
                    // stays clickable while the request is in flight.
                    mUserSendCodeModel.getCode(this, mPhoneNumberStr, ENUM_CODE_TYPE.CHANGE_MOBILE.value());
                }
                break;
            case R.id.user_top_view_back:
                finish();
                break;
            case R.id.user_findpassword_protocol_ll:
                String agreementUrl = AppDataCenter.getInstance().getAgreement();
                // An empty agreement URL means the tap does nothing; a non-empty one opens the web
                // view screen with the title and URL under the keys webtitle and weburl.
                if (!agreementUrl.equals("")) {
                    Intent intent = new Intent(this, BridgeWebViewActivity.class);
                    intent.putExtra("webtitle", getResources().getString(R.string.user_protocol_title));
                    intent.putExtra("weburl", agreementUrl);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast and focuses
     * that field. The request is sent only when all pass: phone exactly 11 characters, code
     * exactly 4, password 8 to 16 inclusive. The phone is trimmed, as in the send-code branch;
     * spaces in the code and password count toward their lengths.
     */
    private void verifyContent() {
        mPhoneNumberStr = mPhoneNumber.getText().toString().trim();
        mVerifyCode = mVerifica_code.getText().toString();
        mNewPasswordStr = mNewPassword.getText().toString();
        if (mPhoneNumberStr == null || mPhoneNumberStr.length() == 0) {
            ToastUtil.toastShow(this, getResources().getString(R.string.input_phone_tip));
            mPhoneNumber.requestFocus();
        } else if (mPhoneNumberStr.length() != 11) {
            ToastUtil.toastShow(this, getResources().getString(R.string.input_username_byrule));
            mPhoneNumber.requestFocus();
        } else if (mVerifyCode == null || mVerifyCode.length() == 0) {
            ToastUtil.toastShow(this, getResources().getString(R.string.input_captcha_tip));
            mVerifica_code.requestFocus();
        } else if (mVerifyCode.length() != 4) {
            ToastUtil.toastShow(this, getResources().getString(R.string.input_captcha_by_rule));
            mVerifica_code.requestFocus();
        } else if (mNewPasswordStr == null || mNewPasswordStr.length() == 0) {
            ToastUtil.toastShow(this, getResources().getString(R.string.input_password_tip));
            mNewPassword.requestFocus();
        } else if (mNewPasswordStr.length() < 8) {
            ToastUtil.toastShow(this, getResources().getString(R.string.input_password_byrule));
            mNewPassword.requestFocus();
        } else if (mNewPasswordStr.length() > 16) {
            ToastUtil.toastShow(this, getResources().getString(R.string.input_password_byrule));
            mNewPassword.requestFocus();
        } else {
            // The success toast and finish happen in OnHttpResponse when the V1AuthFindpasswordApi
            // reply arrives, not here.
            mAuthFindpasswordModel.singByPhone(this, mPhoneNumberStr, mVerifyCode, mNewPasswordStr);
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Exact class comparison, so a subclass of either API would match neither branch and be
        // ignored.
        if (api.getClass() == V1AuthSendApi.class) {
            ToastUtil.toastShow(this, getResources().getString(R.string.sended));
            mGetVerifica_code.setTextColor(getResources().getColor(R.color.text_color_C0C0C0));
            // Disabling clicks, not just greying the text, is what stops a second code request
            // until TimeCount.onFinish re-enables the button.
            mGetVerifica_code.setClickable(false);
            // 60000 ms in total with a tick every 1000 ms gives about sixty relabels before
            // onFinish.
            mTime = new TimeCount(60000, 1000);
            mTime.start();
        } else if (api.getClass() == V1AuthFindpasswordApi.class) {
            ToastUtil.toastShow(this, getResources().getString(R.string.choose_password_success));
            finish();
        }
    }

    /**
     * Inner (non-static) class, so it reaches the activity's views and resources directly; it only
     * touches mGetVerifica_code.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {
            // Restores the label, the active colour and the clickability that OnHttpResponse took
            // away.
            mGetVerifica_code.setText(R.string.click_to_get);
            mGetVerifica_code.setTextColor(getResources().getColor(R.color.text_color_18C5D8));
            mGetVerifica_code.setClickable(true);
            mGetVerifica_code.requestFocus();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: with 45300 ms remaining, the re-get text is
            // followed by (45).
            mGetVerifica_code.setText(getResources().getString(R.string.re_to_get) + "(" + (millisUntilFinished / 1000)
                    + ")");
        }
    }
}
