/*
 * Signs a user in with a phone number or email and a password, and links to registration and
 * password recovery. userLogin validates the fields locally and hands them to AuthLoginModel;
 * OnHttpResponse closes the screen when the V1AuthLoginApi reply arrives. An OtherLoginView runs
 * the alternative sign-in panel. It is bound with the launch intent and link, and it receives
 * later intents through onNewIntent and string payloads through EventBus messages. Every way out
 * runs the overridden finish, which hides the keyboard and, when the needLogin extra was true,
 * starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package module.user;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bootstrap.appContainer.AppDataCenter;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;
import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.home.MainActivity;
import module.protocol.V1AuthLoginApi;
import module.user.model.AuthLoginModel;
import module.user.view.OtherLoginView;

import uikit.component.BaseActivity;

public class UserLoginActivity extends BaseActivity implements OnClickListener, HttpApiResponse {

    /**
     * Intent extra keys read in onCreate. The link string goes to OtherLoginView, and the flag
     * decides whether finish opens MainActivity.
     */
    public static final String LINK = "link";
    public static final String NEED_LOGIN = "needLogin";
    private EditText mUserName, mPassword;
    private Button mLoginBtn, mRegisterBtn;
    private ImageView mBack;
    private TextView mTitle, mFindPassword;
    private String mLink;
    private LinearLayout mOtherLogin_ll;
    private TextView mOtherLogin_title;
    private AuthLoginModel mLoginModel;
    private OtherLoginView mOtherLoginView;
    private boolean mNeedLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        mLink = getIntent().getStringExtra(LINK);
        initView();
        // Read after initView; it is consulted only in finish, so reading it anywhere before the
        // first finish works.
        mNeedLogin = getIntent().getBooleanExtra(NEED_LOGIN, false);
        // The isregister guard avoids registering the same instance twice; onDestroy mirrors it
        // with a guarded unregister.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        mLoginModel = new AuthLoginModel(this);
        mBack = (ImageView) findViewById(R.id.user_top_view_back);
        mTitle = (TextView) findViewById(R.id.user_top_view_title);
        mUserName = (EditText) findViewById(R.id.user_login_phone);
        mPassword = (EditText) findViewById(R.id.user_login_password);
        mLoginBtn = (Button) findViewById(R.id.user_login_btn);
        mRegisterBtn = (Button) findViewById(R.id.user_register_btn);
        mFindPassword = (TextView) findViewById(R.id.user_login_find_password);
        mOtherLogin_ll = (LinearLayout) findViewById(R.id.other_login_ll);
        mOtherLogin_title = (TextView) findViewById(R.id.other_login_title);
        mOtherLoginView = (OtherLoginView) findViewById(R.id.other_login_view);
        mTitle.setText(R.string.login);
        SpannableString msp_phone = new SpannableString(getResources().getString(R.string.input_phone));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        msp_phone.setSpan(ass, 0, msp_phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mUserName.setHint(new SpannedString(msp_phone));
        SpannableString msp_password = new SpannableString(getResources().getString(R.string.input_password));
        msp_password.setSpan(ass, 0, msp_password.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPassword.setHint(new SpannedString(msp_password));
        mBack.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mFindPassword.setOnClickListener(this);
        mOtherLoginView.bindData(getIntent(), true, mLink, this);
        // INVISIBLE rather than GONE keeps the panel's space in the layout when AppDataCenter's
        // flag is off.
        if (AppDataCenter.getInstance().isWeChatSigninEnable()) {
            mOtherLogin_ll.setVisibility(View.VISIBLE);
        } else {
            mOtherLogin_ll.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to this existing instance are forwarded to OtherLoginView without
        // replacing getIntent(), which still holds the launch extras.
        mOtherLoginView.WeixinhandleIntent(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_login_btn:
                userLogin();
                break;
            case R.id.user_register_btn:
                Intent intent = new Intent(this, UserRegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.user_top_view_back:
                finish();
                break;
            case R.id.user_login_find_password:
                Intent intentfindpassword = new Intent(this, UserFindPasswordActivity.class);
                startActivity(intentfindpassword);
                break;
            default:
                break;
        }
    }

    private void userLogin() {
        String username = mUserName.getText().toString();
        String password = mPassword.getText().toString();
        // The name is not trimmed, unlike on the password-recovery screen, so spaces count toward
        // the 11-character check.
        if (username == null || username.length() == 0) {
            ToastUtil.toastShow(this, getResources().getString(R.string.input_phone_tip));
            mUserName.requestFocus();
        } else if (Utils.isEmail(username) || Utils.isMobile(username)) {
            if (password == null || password.length() == 0) {
                ToastUtil.toastShow(this, getResources().getString(R.string.input_password_tip));
                mPassword.requestFocus();
            } else if (password.length() < 8) {
                ToastUtil.toastShow(this, getResources().getString(R.string.input_password_byrule));
                mPassword.requestFocus();
            } else if (password.length() > 16) {
                ToastUtil.toastShow(this, getResources().getString(R.string.input_password_byrule));
                mPassword.requestFocus();
            } else {
                mLoginModel.AuthLogin(this, username, password);
            }
        } else if (username.length() != 11) {
            ToastUtil.toastShow(this, getResources().getString(R.string.input_username_byrule));
            mUserName.requestFocus();
        } else if (password == null || password.length() == 0) {
            ToastUtil.toastShow(this, getResources().getString(R.string.input_password_tip));
            mPassword.requestFocus();
        } else if (password.length() < 8) {
            ToastUtil.toastShow(this, getResources().getString(R.string.input_password_byrule));
            mPassword.requestFocus();
        } else if (password.length() > 16) {
            ToastUtil.toastShow(this, getResources().getString(R.string.input_password_byrule));
            mPassword.requestFocus();
        } else {
            mLoginModel.AuthLogin(this, username, password);
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // Only the login reply is handled; finish then runs the needLogin redirect below.
        if (api.getClass() == V1AuthLoginApi.class) {
            ToastUtil.toastShow(this, getResources().getString(R.string.login_success));
            finish();
        }
    }

    @Override
    public void finish() {
        // The activity is already finishing when the keyboard is hidden and MainActivity is
        // started. CLEAR_TOP removes any activities above an existing MainActivity in the task.
        super.finish();
        closeKeyBoard();
        if (mNeedLogin) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    public void onEvent(Object obj) {
        // Every object posted to the default EventBus arrives here and is cast to Message. A what
        // of 10001 closes this screen, and UserRegisterActivity reacts to the same code; a what of
        // 10002 casts obj to a String and hands it to OtherLoginView.
        Message message = (Message) obj;
        if (message.what == 10001) {
            finish();
        } else if (message.what == 10002) {
            mOtherLoginView.event((String) message.obj);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering further events to a destroyed activity.
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * 关闭软键盘
     */
    public void closeKeyBoard() {
        mUserName.clearFocus();
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view's window token identifies the window, so mUserName's token hides the keyboard
        // whichever field had focus.
        imm.hideSoftInputFromWindow(mUserName.getWindowToken(), 0);
    }

    /**
     * Uses INVISIBLE, so the panel disappears but keeps its layout space.
     */
    public void setOtherLoginViewGone() {
        mOtherLogin_ll.setVisibility(View.INVISIBLE);
    }
}
