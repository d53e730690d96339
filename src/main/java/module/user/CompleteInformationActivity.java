/*
 * Collects a phone number, an SMS code and, when the student box is ticked, a school and student
 * id, then submits them as a bind request. Asking for a code checks the phone number, sends the
 * request, and on the send response disables the get-code text and runs a 60-second countdown that
 * re-enables it. The school field is filled by ChooseSchoolActivity through an EventBus Message
 * with what 10003, handled in onEvent; registration happens in onCreate and removal in onDestroy.
 * A successful bind response closes this screen, posts what 10001 and brings MainActivity forward
 * with CLEAR_TOP.
 */
package module.user;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bootstrap.appContainer.AppDataCenter;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.home.MainActivity;
import module.protocol.ENUM_CODE_TYPE;
import module.protocol.V1AuthBindApi;
import module.protocol.V1AuthSendApi;
import module.user.model.AuthBindModel;
import module.user.model.UserSendCodeModel;
import module.webview.BridgeWebViewActivity;

import uikit.component.BaseActivity;

public class CompleteInformationActivity extends BaseActivity implements View.OnClickListener, HttpApiResponse {
    private ImageView userTopViewBack;
    private TextView userTopViewTitle;
    private EditText mPhoneNumber;
    private EditText mVerifica_code;
    private TextView mGetVerifica_code;
    private TextView mChooseSchool;
    private AuthBindModel mAuthBindModel;
    private UserSendCodeModel mUserSendCodeModel;
    /**
     * Written by both the send-code and the confirm paths, each time from the trimmed input.
     */
    private String mPhoneNumberStr;
    private String mVerifyCode;
    /**
     * Null until the first send-code response; each later response replaces it with a new timer.
     */
    private TimeCount mTime;
    private boolean mNeedLogin;
    /**
     * Decides whether the student fields are shown and whether the bind request carries 1 with
     * school and id or 0 with empty strings.
     */
    private boolean mIsStudent = false;
    private ImageView mImgIsStudent;
    private LinearLayout mStudentInfo;
    private String mChooseSchoolStr;
    private EditText mStudentId;
    private String mStudentIdStr;
    private Button mConfirm;
    private LinearLayout mProtocol_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_infomation);
        init();
        // The guard avoids a second registration if onCreate runs again on the same instance.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void init() {
        userTopViewBack = (ImageView) findViewById(R.id.user_top_view_back);
        userTopViewTitle = (TextView) findViewById(R.id.user_top_view_title);
        mPhoneNumber = (EditText) findViewById(R.id.user_bind_phone);
        mVerifica_code = (EditText) findViewById(R.id.user_bind_verifica_code);
        mGetVerifica_code = (TextView) findViewById(R.id.user_bind_verifica_code_get);
        mImgIsStudent = (ImageView) findViewById(R.id.user_bind_img_is_student);
        mStudentInfo = (LinearLayout) findViewById(R.id.user_bind_student_info);
        mChooseSchool = (TextView) findViewById(R.id.user_bind_choose_school);
        mStudentId = (EditText) findViewById(R.id.user_bind_student_id);
        mConfirm = (Button) findViewById(R.id.user_bind_confirm);
        mProtocol_ll = (LinearLayout) findViewById(R.id.user_bind_protocol_ll);
        SpannableString ssper = new SpannableString(getResources().getString(R.string.input_phone));
        // One 15 dp span (true means the size is in dip) is reused for all four hints; each hint
        // gets a SpannedString built from its own SpannableString.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        ssper.setSpan(ass, 0, ssper.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPhoneNumber.setHint(new SpannedString(ssper));
        ssper = new SpannableString(getResources().getString(R.string.input_captcha));
        ssper.setSpan(ass, 0, ssper.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mVerifica_code.setHint(new SpannedString(ssper));
        ssper = new SpannableString(getResources().getString(R.string.please_choose_school));
        ssper.setSpan(ass, 0, ssper.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mChooseSchool.setHint(new SpannedString(ssper));
        ssper = new SpannableString(getResources().getString(R.string.please_input_student_id));
        ssper.setSpan(ass, 0, ssper.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStudentId.setHint(new SpannedString(ssper));
        mImgIsStudent.setOnClickListener(this);
        mGetVerifica_code.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mProtocol_ll.setOnClickListener(this);
        mStudentInfo.setOnClickListener(this);
        userTopViewTitle.setText(R.string.binding_mobile);
        userTopViewBack.setOnClickListener(this);
        // Both models report back to this activity through OnHttpResponse.
        mUserSendCodeModel = new UserSendCodeModel(this);
        mAuthBindModel = new AuthBindModel(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_top_view_back:
                finish();
                break;
            case R.id.user_bind_verifica_code_get:
                mPhoneNumberStr = mPhoneNumber.getText().toString().trim();
                // Same phone rules as verifyContent: empty is rejected first, then any length
                // other than 11, so a 10-character entry gets the format toast.
                if (mPhoneNumberStr == null || mPhoneNumberStr.length() == 0) {
                    ToastUtil.toastShow(this, getResources().getString(R.string.input_phone_tip));
                    mPhoneNumber.requestFocus();
                } else if (mPhoneNumberStr.length() != 11) {
                    ToastUtil.toastShow(this, getResources().getString(R.string.input_username_byrule));
                    mPhoneNumber.requestFocus();
                } else {
                    // The code is requested with the CHANGE_MOBILE type, matching the bind that
                    // follows.
                    mUserSendCodeModel.getCode(this, mPhoneNumberStr, ENUM_CODE_TYPE.CHANGE_MOBILE.value());
                }
                break;
            case R.id.user_bind_img_is_student:
                if (mIsStudent) {
                    // Unticking clears school and id, so values hidden with the panel are not sent
                    // on a later submit.
                    mIsStudent = false;
                    mImgIsStudent.setImageResource(R.drawable.box_nor_stu);
                    mStudentInfo.setVisibility(View.GONE);
                    mChooseSchool.setText("");
                    mStudentId.setText("");
                } else {
                    mIsStudent = true;
                    mImgIsStudent.setImageResource(R.drawable.box_sel_stu);
                    mStudentInfo.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.user_bind_student_info:
                // The picked school comes back through onEvent, not through an activity result.
                startActivity(new Intent(CompleteInformationActivity.this, ChooseSchoolActivity.class));
                break;
            case R.id.user_bind_confirm:
                verifyContent();
                break;
            case R.id.user_bind_protocol_ll:
                String url = AppDataCenter.getInstance().getAgreement();
                // With an empty agreement URL the tap does nothing.
                if (!url.equals("")) {
                    Intent browserIntent = new Intent(CompleteInformationActivity.this, BridgeWebViewActivity.class);
                    browserIntent.putExtra("webtitle", getResources().getString(R.string.user_protocol_title));
                    browserIntent.putExtra("weburl", url);
                    startActivity(browserIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks, in order, phone empty, phone length 11, code empty, code length 4, and then, for
     * students, school and id; only the first failing check shows its toast, and AuthBind is
     * called only when every check passes.
     */
    private void verifyContent() {
        // Trimmed as in the send-code branch, so the number the code went to is the one checked.
        mPhoneNumberStr = mPhoneNumber.getText().toString().trim();
        // The code is not trimmed, so " 123" counts as 4 characters and passes the length check.
        mVerifyCode = mVerifica_code.getText().toString();
        mChooseSchoolStr = mChooseSchool.getText().toString();
        mStudentIdStr = mStudentId.getText().toString();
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
        } else if (mIsStudent) {
            // A missing school only shows a toast; focus stays where it was.
            if (mChooseSchoolStr == null || mChooseSchoolStr.length() == 0)
                ToastUtil.toastShow(this, getResources().getString(R.string.please_choose_school_tip));
            else {
                if (mStudentIdStr == null || mStudentIdStr.length() == 0) {
                    ToastUtil.toastShow(this, getResources().getString(R.string.please_input_student_id_tip));
                    mStudentId.requestFocus();
                } else {
                    // The 1 flags a student bind together with the chosen school name and id.
                    mAuthBindModel.AuthBind(this, mPhoneNumberStr, mVerifyCode, 1, mChooseSchoolStr, mStudentIdStr);
                }
            }
        } else {
            mAuthBindModel.AuthBind(this, mPhoneNumberStr, mVerifyCode, 0, "", "");
        }
    }

    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // Reached only after the code was sent: greys and disables the get-code text, then starts
        // the countdown that undoes this in onFinish.
        if (httpApi.getClass() == V1AuthSendApi.class) {
            ToastUtil.toastShow(this, getResources().getString(R.string.sended));
            mGetVerifica_code.setTextColor(getResources().getColor(R.color.text_color_C0C0C0));
            mGetVerifica_code.setClickable(false);
            // 60,000 ms in total with a tick every 1,000 ms.
            mTime = new TimeCount(60000, 1000);// 构造CountDownTimer对象
            mTime.start();
        } else if (httpApi.getClass() == V1AuthBindApi.class) {
            // finish only schedules the close, so isLoginSuccess still runs and can start
            // MainActivity.
            finish();
            isLoginSuccess();
        }
    }

    /**
     * Shows the success toast, posts what 10001 on the EventBus, then starts MainActivity with
     * CLEAR_TOP, which removes activities above an existing MainActivity in the task.
     */
    public void isLoginSuccess() {
        ToastUtil.toastShow(this, getResources().getString(R.string.binding_mobile_success));
        Message msg = new Message();
        msg.what = 10001;
        EventBus.getDefault().post(msg);
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Every object posted on the bus arrives here and is cast to Message; only what 10003 is acted
     * on, and its obj is taken as the school name.
     */
    public void onEvent(Object obj) {
        Message msg = (Message) obj;
        if (msg.what == 10003) {
            mChooseSchool.setText((String) msg.obj);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only if a code was sent; cancelling it stops ticks from touching this
        // screen's views after destroy.
        if (mTime != null) {
            mTime.cancel();
        }
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Inner class so its callbacks can reach the activity's get-code view and resources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the get-code text, colour and clickability that the send-code response
            // changed.
            mGetVerifica_code.setText(R.string.click_to_get);
            mGetVerifica_code.setTextColor(getResources().getColor(R.color.text_color_18C5D8));
            mGetVerifica_code.setClickable(true);
            mGetVerifica_code.requestFocus();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division drops the remainder, so 45,300 ms left shows the re_to_get text
            // followed by "(45)".
            mGetVerifica_code.setText(getResources().getString(R.string.re_to_get) + "(" + millisUntilFinished / 1000 + ")");
        }
    }
}
