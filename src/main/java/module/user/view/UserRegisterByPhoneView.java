/*
 * A LinearLayout that runs phone-number registration. After inflation it wires its child views,
 * registers on the default EventBus, and reads the NEED_LOGIN extra from the hosting
 * UserRegisterActivity's intent. The code button checks the number and asks UserSendCodeModel for
 * a code. The confirm button checks every field in verifyContent and submits through
 * UserSignupMobileModel. Both models answer through OnHttpResponse, which tells them apart by API
 * class: a sent code starts a 60-second TimeCount, and a signup finishes the activity and runs
 * isLoginSuccess. The chosen school comes back as an EventBus message handled in onEvent. The view
 * assumes its Context is a UserRegisterActivity.
 */
package module.user.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.SESSION;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.helper.SpannableUtil;
import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.home.MainActivity;
import module.home.view.TextViewNotLongClick;
import module.protocol.ENUM_CODE_TYPE;
import module.protocol.V1AuthSendApi;
import module.protocol.V1AuthSignupApi;
import module.user.ChooseSchoolActivity;
import module.user.UserRegisterActivity;
import module.user.model.UserSendCodeModel;
import module.user.model.UserSignupMobileModel;

import uikit.component.MyProgressDialog;

/**
 * 手机号注册
 */
public class UserRegisterByPhoneView extends LinearLayout implements View.OnClickListener, HttpApiResponse {
    /**
     * Intent extra key read in onFinishInflate; when the extra is absent, mNeedLogin starts as
     * false.
     */
    public static final String NEED_LOGIN = "needLogin";
    private MyProgressDialog mProDialog;
    private Context mContext;
    /**
     * Snapshots of the inputs, re-read from the widgets at the start of each validation rather
     * than kept in sync while typing.
     */
    private String mPhoneNumberStr, mPasswordStr, mChooseSchoolStr, mStudentIdStr, mVerifyCode;
    private EditText mPhoneNumber, mVerifica_code, mPassword, mStudentId;
    private TextView mGetVerifica_code, mChooseSchool;
    private Button mConfirm, mlogin;
    private LinearLayout mStudentInfo;
    private ImageView mImgIsStudent;
    /**
     * mIsStudent mirrors the checkbox image and the visibility of the student block; mIsLogin only
     * becomes true once signup succeeds.
     */
    private boolean mIsLogin = false, mNeedLogin, mIsStudent = false;

    /**
     * Null until the first successful code request, and replaced by a new timer on each later
     * success.
     */
    private TimeCount mTime;
    private TextViewNotLongClick mProtocol;

    private UserSignupMobileModel mUserSignUserSignupMobileModel;
    private UserSendCodeModel mUserSendCodeModel;

    /**
     * Each constructor only stores the context; child lookup waits for onFinishInflate, because
     * the children exist only after inflation.
     */
    public UserRegisterByPhoneView(Context context) {
        super(context);
        mContext = context;
    }

    public UserRegisterByPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public UserRegisterByPhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UserRegisterByPhoneView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The isregister check keeps this view from being registered twice on the shared bus.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // The cast throws ClassCastException if the layout is inflated under any Context other
        // than UserRegisterActivity.
        Intent i = ((UserRegisterActivity) mContext).getIntent();
        mNeedLogin = i.getBooleanExtra(NEED_LOGIN, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is an inner class bound to this view, so it is cancelled here to stop its
        // callbacks from touching a detached view; the bus registration is undone for the same
        // reason.
        if (mTime != null) {
            mTime.cancel();
        }
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        mProDialog = new MyProgressDialog(mContext);
        mUserSignUserSignupMobileModel = new UserSignupMobileModel(mContext);
        mUserSendCodeModel = new UserSendCodeModel(mContext);

        mPhoneNumber = (EditText) findViewById(R.id.user_register_phone);
        mVerifica_code = (EditText) findViewById(R.id.user_register_verifica_code);
        mGetVerifica_code = (TextView) findViewById(R.id.user_register_verifica_code_get);
        mPassword = (EditText) findViewById(R.id.user_register_new_password);
        mImgIsStudent = (ImageView) findViewById(R.id.user_register_img_is_student);
        mStudentInfo = (LinearLayout) findViewById(R.id.user_register_student_info);
        mChooseSchool = (TextView) findViewById(R.id.user_register_choose_school);
        mStudentId = (EditText) findViewById(R.id.user_register_student_id);
        mConfirm = (Button) findViewById(R.id.user_register_confirm);
        mlogin = (Button) findViewById(R.id.user_login_confirm);
        mProtocol = (TextViewNotLongClick) findViewById(R.id.user_register_protocol);

        SpannableString number = new SpannableString(getResources().getString(R.string.input_phone));
        SpannableString password = new SpannableString(getResources().getString(R.string.input_password));
        SpannableString code = new SpannableString(getResources().getString(R.string.input_captcha));
        SpannableString chooseSchool = new SpannableString(getResources().getString(R.string.please_choose_school));
        SpannableString studentId = new SpannableString(getResources().getString(R.string.please_input_student_id));

        // One span with size 15 and dip set to true is shared by all five hints, so every hint
        // renders at 15dp whatever the typed text size is.
        AbsoluteSizeSpan ss = new AbsoluteSizeSpan(15, true);
        number.setSpan(ss, 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        password.setSpan(ss, 0, password.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        code.setSpan(ss, 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        chooseSchool.setSpan(ss, 0, chooseSchool.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        studentId.setSpan(ss, 0, studentId.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // SpannedString makes an immutable copy that keeps the size span for use as a hint.
        SpannedString phone = new SpannedString(number);
        mPhoneNumber.setHint(phone);

        SpannedString passwordHint = new SpannedString(password);
        mPassword.setHint(passwordHint);

        SpannedString codeHint = new SpannedString(code);
        mVerifica_code.setHint(codeHint);

        SpannedString chooseSchoolHint = new SpannedString(chooseSchool);
        mChooseSchool.setHint(chooseSchoolHint);

        SpannedString studentIdHint = new SpannedString(studentId);
        mStudentId.setHint(studentIdHint);

        //---------------填写协议 --------------------------
        SpannableString sp1 = SpannableUtil.agreementToSpannable(mContext,getResources().getColor(R.color.text_color_18C5D8));
        SpannableString sp2 = SpannableUtil.privacyToSpannable(mContext,getResources().getColor(R.color.text_color_18C5D8));
        // The protocol line is assembled as prefix, agreement link, joining word, privacy link;
        // the links only respond to taps because of the LinkMovementMethod set below.
        mProtocol.setText(mContext.getResources().getString(R.string.click_register_agree));
        mProtocol.append(sp1);
        mProtocol.append(mContext.getResources().getString(R.string.register_agree_and));
        mProtocol.append(sp2);
        mProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mProtocol.setHighlightColor(Color.TRANSPARENT);//设置点击后的颜色为透明

        mImgIsStudent.setOnClickListener(this);
        mGetVerifica_code.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mlogin.setOnClickListener(this);
        // The listener sits on the whole student block, so a tap anywhere inside it opens the
        // school chooser.
        mStudentInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_register_verifica_code_get://发送验证码
                mPhoneNumberStr = mPhoneNumber.getText().toString().trim();
                if (mPhoneNumberStr == null || mPhoneNumberStr.length() == 0) {
                    ToastUtil.toastShow(mContext, getResources().getString(R.string.input_phone_tip));
                    mPhoneNumber.requestFocus();
                    return;
                }
                // Only the length is tested, so any 11 characters pass on to the code request.
                if (mPhoneNumberStr.length() != 11) {
                    ToastUtil.toastShow(mContext, getResources().getString(R.string.input_username_byrule));
                    mPhoneNumber.requestFocus();
                    return;
                }
                // The button is disabled and the countdown started only later, in OnHttpResponse,
                // after the server confirms the send.
                mUserSendCodeModel.getCode(this, mPhoneNumberStr, ENUM_CODE_TYPE.REGISTER.value());
                break;
            case R.id.user_register_img_is_student:
                // Unticking clears the school and student id, so ticking again starts from empty
                // fields.
                if (mIsStudent) {
                    mIsStudent = false;
                    mImgIsStudent.setImageResource(R.drawable.box_nor_stu);
                    mStudentInfo.setVisibility(GONE);
                    mChooseSchool.setText("");
                    mStudentId.setText("");
                } else {
                    mIsStudent = true;
                    mImgIsStudent.setImageResource(R.drawable.box_sel_stu);
                    mStudentInfo.setVisibility(VISIBLE);
                }
                break;
            case R.id.user_register_student_info:
                // The chosen school is not returned as an activity result but arrives later
                // through onEvent.
                Intent i = new Intent(mContext, ChooseSchoolActivity.class);
                mContext.startActivity(i);
                break;
            case R.id.user_register_confirm:
                verifyContent();
                break;
            case R.id.user_login_confirm:
                ((UserRegisterActivity) mContext).finish();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order (phone, code, password, then the student fields) and stop at the
     * first failure with a toast. The phone is trimmed but the password is not, so surrounding
     * spaces count toward its 8 to 16 length limit: "abc12345" passes, while 17 characters fail.
     */
    private void verifyContent() {
        mPhoneNumberStr = mPhoneNumber.getText().toString().trim();
        mPasswordStr = mPassword.getText().toString();
        mVerifyCode = mVerifica_code.getText().toString();
        mChooseSchoolStr = mChooseSchool.getText().toString();
        mStudentIdStr = mStudentId.getText().toString();

        if (mPhoneNumberStr == null || mPhoneNumberStr.length() == 0) {
            ToastUtil.toastShow(mContext, getResources().getString(R.string.input_phone_tip));
            mPhoneNumber.requestFocus();
            return;
        }
        if (mPhoneNumberStr.length() != 11) {
            ToastUtil.toastShow(mContext, getResources().getString(R.string.input_username_byrule));
            mPhoneNumber.requestFocus();
            return;
        }
        if (mVerifyCode == null || mVerifyCode.length() == 0) {
            ToastUtil.toastShow(mContext, getResources().getString(R.string.input_captcha_tip));
            mVerifica_code.requestFocus();
            return;
        }
        // The code must be exactly 4 characters long; "123" and "12345" both fail.
        if (mVerifyCode.length() != 4) {
            ToastUtil.toastShow(mContext, getResources().getString(R.string.input_captcha_by_rule));
            mVerifica_code.requestFocus();
            return;
        }
        if (mPasswordStr == null || mPasswordStr.length() == 0) {
            ToastUtil.toastShow(mContext, getResources().getString(R.string.input_password_tip));
            mPassword.requestFocus();
            return;
        }
        if (mPasswordStr.length() < 8 || mPasswordStr.length() > 16) {
            ToastUtil.toastShow(mContext, getResources().getString(R.string.input_password_byrule));
            mPassword.requestFocus();
            return;
        }
        // The student flag sent is 1 with the school and id, or 0 with two empty strings.
        if (mIsStudent) {
            if (mChooseSchoolStr == null || mChooseSchoolStr.length() == 0) {
                ToastUtil.toastShow(mContext, getResources().getString(R.string.please_choose_school_tip));
                // No focus request here because the school is a TextView filled only by the
                // chooser.
                return;
            }
            if (mStudentIdStr == null || mStudentIdStr.length() == 0) {
                ToastUtil.toastShow(mContext, getResources().getString(R.string.please_input_student_id_tip));
                mStudentId.requestFocus();
                return;
            }
            mUserSignUserSignupMobileModel.singByPhone(this, mPhoneNumberStr, mPasswordStr, mVerifyCode, 1, mChooseSchoolStr, mStudentIdStr);
        } else {
            mUserSignUserSignupMobileModel.singByPhone(this, mPhoneNumberStr, mPasswordStr, mVerifyCode, 0, "", "");
        }
    }

    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // Classes are compared exactly, so a response from any other API class, subclasses
        // included, is ignored.
        if (httpApi.getClass() == V1AuthSignupApi.class) {
            ((UserRegisterActivity) mContext).finish();

            // mNeedLogin is forced true, so isLoginSuccess always acts after a signup whatever the
            // NEED_LOGIN extra said.
            mNeedLogin = true;
            mIsLogin = true;
            isLoginSuccess();
        } else if (httpApi.getClass() == V1AuthSendApi.class) {
            ToastUtil.toastShow(mContext, getResources().getString(R.string.sended));
            mGetVerifica_code.setTextColor(getResources().getColor(R.color.text_color_C0C0C0));
            mGetVerifica_code.setClickable(false);
            // 60000 ms in total with a tick every 1000 ms; the button stays unclickable until
            // onFinish restores it.
            mTime = new TimeCount(60000, 1000);
            mTime.start();
        }
    }

    /**
     * Every event delivered to this subscriber is cast to Message; only what 10003 is acted on,
     * and its obj is taken as the school name.
     */
    public void onEvent(Object event) {
        Message msg = (Message) event;
        // 选择学校后回传的学校名称
        if (msg.what == 10003) {
            mChooseSchool.setText(((String) msg.obj));
        }

    }

    /**
     * 通知其他界面登录是否成功
     */
    public void isLoginSuccess() {
        // Nothing happens unless mNeedLogin is true; the signup path sets it just before calling.
        if (mNeedLogin) {
            ToastUtil.toastShow(mContext, mContext.getResources().getString(R.string.register_success));
            if (mIsLogin) {
                // The session flag is only ever set to true here, never cleared.
                SESSION.getInstance().setIsLogin(mIsLogin);
            }
            Message msg = new Message();
            msg.what = 10001;
            // Message 10001 goes to every subscriber; this view ignores it in onEvent because it
            // only handles 10003.
            EventBus.getDefault().post(msg);

            Intent intent = new Intent(mContext, MainActivity.class);
            // CLEAR_TOP finishes any activities above an existing MainActivity in the back stack
            // instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        }
    }

    /**
     * Non-static inner class, so it reaches the enclosing view's fields directly and keeps that
     * view alive while it runs.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFinish() {//计时完毕时触发
            // Undoes the text colour and clickability changes that OnHttpResponse made when the
            // code was sent.
            mGetVerifica_code.setText(getResources().getString(R.string.click_to_get));
            mGetVerifica_code.setTextColor(getResources().getColor(R.color.text_color_18C5D8));
            mGetVerifica_code.setClickable(true);
            mGetVerifica_code.requestFocus();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops fractional seconds, so a tick with 59400 ms left shows 59 in
            // the brackets.
            mGetVerifica_code.setText(mContext.getResources().getString(R.string.re_to_get) + "(" + millisUntilFinished / 1000 + ")");
        }
    }
}
