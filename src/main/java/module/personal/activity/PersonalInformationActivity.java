/*
 * Lets the signed-in user edit their profile: avatar, nickname, gender, a link to the phone
 * screen, WeChat binding and, when the shop is enabled, an address entry. onCreate binds the
 * views, registers for event-bus messages, fills the form from the session user and then asks the
 * server for a fresh profile. Every network model reports back through OnHttpResponse, which
 * branches on the concrete API class. A new avatar goes through TakePhoto (pick or capture with a
 * 1:1 crop), compression and upload; its URL is sent only when Save is pressed. WeChat binding is
 * a chain: an auth request goes out, a code comes back as an event-bus message, is exchanged for a
 * token, is posted to the sns auth API, and the profile is then reloaded.
 */
package module.personal.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.SESSION;

import bootstrap.appContainer.AppDataCenter;
import bootstrap.appContainer.ImageLoaderUtils;
import bootstrap.appContainer.ImageUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import foundation.eventbus.EventBus;
import foundation.helper.NetUtil;
import foundation.helper.ToastUtil;
import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.io.File;

import module.order.activity.AddressActivity;
import module.personal.model.AuthSnsModel;
import module.personal.model.PhotoUploadModel;
import module.personal.model.UserProfileGetModel;
import module.personal.model.UserProfileUpdateModel;
import module.protocol.ENUM_PROFILE_GENDER;
import module.protocol.EcWxloginApi;
import module.protocol.PhotoUploadApi;
import module.protocol.USER;
import module.protocol.V1AuthSnsApi;
import module.protocol.V1UserProfileGetApi;
import module.protocol.V1UserProfileUpdateApi;
import module.tradecore.TradeCore;
import module.user.model.WXLoginModel;

import org.json.JSONObject;

import uikit.component.BaseActivity;
import uikit.component.MyProgressDialog;

/**
 * Implements the network, photo-result, permission and WeChat callback interfaces, so this one
 * instance is the listener handed to the models, to TakePhoto, to the permission proxy and to the
 * SDK.
 */
public class PersonalInformationActivity extends BaseActivity implements HttpApiResponse, TakePhoto.TakeResultListener, InvokeListener, IWXAPIEventHandler {

    @BindView(R.id.user_top_view_back)
    ImageView userTopViewBack;
    @BindView(R.id.user_top_view_title)
    TextView userTopViewTitle;
    @BindView(R.id.personal_change_photo_layout)
    RelativeLayout personalChangePhotoLayout;
    @BindView(R.id.personal_change_photo_img)
    SimpleDraweeView personalChangePhotoImg;
    @BindView(R.id.personal_modify_nickname)
    EditText personalModifyNickname;
    @BindView(R.id.personal_modify_nickname_layout)
    LinearLayout personalModifyNicknameLayout;
    @BindView(R.id.personal_user_sex)
    TextView personalUserSex;
    @BindView(R.id.personal_user_sex_layout)
    LinearLayout personalUserSexLayout;
    @BindView(R.id.personal_phone_number)
    TextView personalPhoneNumber;
    @BindView(R.id.personal_phone_number_layout)
    LinearLayout personalPhoneNumberLayout;
    @BindView(R.id.personal_wechat)
    TextView personalWechat;
    @BindView(R.id.personal_wechat_layout)
    LinearLayout personalWechatLayout;
    @BindView(R.id.personal_save)
    Button personalSave;
    @BindView(R.id.personal_wechat_img)
    ImageView personalWechatImg;
    @BindView(R.id.personal_address_layout)
    RelativeLayout personalAddressLayout;

    /**
     * Created and registered in initData; used to check that the app is installed and to send the
     * auth request.
     */
    private IWXAPI mWeixinAPI;//微信登录
    private WXLoginModel mWXLoginModel;
    private AuthSnsModel mAuthSnsModel;

    private UserProfileUpdateModel mUserProfileUpdateModel;
    private UserProfileGetModel mUserProfileGetModel;
    private PhotoUploadModel mPhotoUploadModel;//图片头像上传
    /**
     * Created lazily by getTakePhoto; the picture dialog listeners read the field directly, so
     * they rely on onCreate having already called getTakePhoto.
     */
    private TakePhoto takePhoto;
    /**
     * Replaced on each choosePicture call and dismissed by takeSuccess, takeFail and takeCancel.
     */
    private Dialog pictureDialog;//更换设置头像
    private MyProgressDialog mProDialog;

    //用户信息
    private USER mUserInfo;
    /**
     * Starts as MALE, is overwritten by initUserInfo and chooseSex, and is sent as a decimal
     * string on Save.
     */
    private int mGender = ENUM_PROFILE_GENDER.MALE.value();
    private String mAvatarUrl; //头像
    /**
     * Set to true only after an upload returns a non-empty URL; Save sends mAvatarUrl only in that
     * case and null otherwise.
     */
    private boolean mChageImage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_informatioin);
        ButterKnife.bind(this);
        // The guard stops a second registration if the instance is already registered.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        // Creates the TakePhoto proxy and lets it restore its own state when the activity is
        // recreated.
        getTakePhoto().onCreate(savedInstanceState);
    }

    private void initData() {
        //是否开启了电商功能
        if (AppDataCenter.getInstance().getShopSwitch()) {
            personalAddressLayout.setVisibility(View.VISIBLE);
        } else {
            personalAddressLayout.setVisibility(View.GONE);
        }
        //微信相关
        mWeixinAPI = WXAPIFactory.createWXAPI(this, AppDataCenter.getInstance().getWeChatAppId(), true);
        String appid = AppDataCenter.getInstance().getWeChatAppId();
        mWeixinAPI.registerApp(appid);
        // Hands any SDK payload in the launch intent to onReq/onResp, both of which are empty
        // here.
        mWeixinAPI.handleIntent(getIntent(), this);
        mWXLoginModel = new WXLoginModel(this);
        mAuthSnsModel = new AuthSnsModel(this);
        userTopViewTitle.setText(getResources().getString(R.string.personal_edit_information));
        // Fills the form from the cached session at once; the request on the last line refreshes
        // it, and its response calls initUserInfo again.
        initUserInfo();
        mProDialog = new MyProgressDialog(this);
        mUserProfileUpdateModel = new UserProfileUpdateModel(this);
        mPhotoUploadModel = new PhotoUploadModel(this);
        mUserProfileGetModel = new UserProfileGetModel(this);
        mUserProfileGetModel.getUserProfile(this);
    }

    @OnClick({R.id.user_top_view_back, R.id.personal_change_photo_layout, R.id.personal_user_sex_layout, R.id.personal_phone_number_layout, R.id.personal_wechat_layout, R.id.personal_save, R.id.personal_address_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_top_view_back:
                this.finish();
                break;
            case R.id.personal_change_photo_layout:
                choosePicture();
                break;
            case R.id.personal_user_sex_layout:
                chooseSex();
                break;
            case R.id.personal_phone_number_layout:
                startActivity(new Intent(this, UserMobilePhoneUpdateActivity.class));
                break;
            case R.id.personal_wechat_layout:
                // Binding is offered only when a user is loaded and not yet bound; taps on an
                // already bound row do nothing.
                if (mUserInfo != null && !mUserInfo.wx_binded) {
                    if (mWeixinAPI.isWXAppInstalled()) {
                        weixinLogin();
                    } else {
                        ToastUtil.toastShow(PersonalInformationActivity.this, getResources().getString(R.string.not_weixin));
                    }
                }
                break;
            case R.id.personal_save:
                // The nickname is trimmed before it is checked: an empty name and names shorter
                // than 3 characters are rejected with different toasts, so "ab" fails and " abc "
                // is sent as "abc".
                String nickName = personalModifyNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickName) || "".equals(nickName)) {
                    ToastUtil.toastShow(this, getResources().getString(R.string.personal_please_input_nickname));
                } else if (nickName.length() < 3) {
                    ToastUtil.toastShow(this, getResources().getString(R.string.personal_please_enter_correct_nickname));
                } else {
                    // The avatar argument is filled only after a successful upload; otherwise null
                    // is passed in its place.
                    if (mChageImage) {
                        mUserProfileUpdateModel.updateUserProfile(this, "" + mGender, nickName, mAvatarUrl, null, null, mProDialog.mDialog);
                    } else {
                        mUserProfileUpdateModel.updateUserProfile(this, "" + mGender, nickName, null, null, null, mProDialog.mDialog);
                    }
                }
                break;
            case R.id.personal_address_layout:
                Intent intent = new Intent(this, AddressActivity.class);
                // Opens the address list with is_use set to false.
                intent.putExtra("is_use", false);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 微信跳转地址处理
     */
    public void event(String code) {
        //通过code获取用户的token
        mWXLoginModel.getAccessCode(this, AppDataCenter.getInstance().getWeChatAppId(), AppDataCenter.getInstance().getWeChatAppSecret(), code);
    }

    /**
     * Builds an auth request with the userinfo scope and the app name as state; the code does not
     * come back through onResp here but through the event-bus message handled in onEvent.
     */
    private void weixinLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = getResources().getString(R.string.app_name);
        mWeixinAPI.sendReq(req);
    }

    private void initUserInfo() {
        // Reads the cached session user; if there is none, the else branch starts the login flow
        // instead of filling the form.
        mUserInfo = SESSION.getInstance().getUserInfo();
        if (mUserInfo != null) {
            personalChangePhotoImg.setImageURI(ImageUtils.getPhoto(mUserInfo.photo));
            personalModifyNickname.setText(mUserInfo.user_name);
            // MALE and FEMALE map to their labels; any other gender value shows the secrecy label
            // and stores UNKNOWN.
            if (mUserInfo.gender == ENUM_PROFILE_GENDER.MALE.value()) {
                personalUserSex.setText(getResources().getString(R.string.personal_user_sex_man));
                mGender = ENUM_PROFILE_GENDER.MALE.value();
            } else if (mUserInfo.gender == ENUM_PROFILE_GENDER.FEMALE.value()) {
                personalUserSex.setText(getResources().getString(R.string.personal_user_sex_woman));
                mGender = ENUM_PROFILE_GENDER.FEMALE.value();
            } else {
                personalUserSex.setText(getResources().getString(R.string.personal_user_sex_secrecy));
                mGender = ENUM_PROFILE_GENDER.UNKNOWN.value();
            }
            personalPhoneNumber.setText(mUserInfo.mobile);
            //微信是否绑定
            if (mUserInfo.wx_binded) {
                personalWechat.setText(getResources().getString(R.string.personal_wechat_bind));
                personalWechat.setTextColor(getResources().getColor(R.color.text_color_999999));
                personalWechatImg.setVisibility(View.GONE);
            } else {
                personalWechat.setText(getResources().getString(R.string.personal_wechat_no_bind));
                personalWechat.setTextColor(getResources().getColor(R.color.text_color_18C5D8));
                personalWechatImg.setVisibility(View.VISIBLE);
            }
        } else {
            //跳转登录
            TradeCore.getInstance().userLogin();
        }
    }

    /**
     * 显示头像选择
     */
    private void choosePicture() {
        // A new dialog is built on every call and stored in the field, so the TakePhoto callbacks
        // dismiss the most recent one.
        pictureDialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.user_photo_dialog, null);
        pictureDialog.setContentView(layout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Stretches the dialog layout to the full screen width.
        params.width = getResources().getDisplayMetrics().widthPixels;
        layout.setLayoutParams(params);
        pictureDialog.getWindow().setWindowAnimations(R.style.dialog);//设置窗口弹出动画
        pictureDialog.show();//显示对话框
        TextView avatar_album = (TextView) pictureDialog.findViewById(R.id.avatar_album);
        TextView avatar_photograph = (TextView) pictureDialog.findViewById(R.id.avatar_photograph);
        TextView avatar_cancel = (TextView) pictureDialog.findViewById(R.id.avatar_cancel);
        // The crop output goes to a fresh file named by the current time in milliseconds under a
        // temp folder on external storage; the parent folders are created if they are missing.
        final File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        final Uri imageUri = Uri.fromFile(file);
        // Both the gallery and the camera path use this file URI and a 1:1 crop.
        final CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).create();
        avatar_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从相册中取
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
            }
        });
        avatar_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
            }
        });
        avatar_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureDialog.dismiss();
            }
        });
    }

    /**
     * 选择性别
     */
    private void chooseSex() {
        // Each option updates only the label and mGender; nothing is sent to the server until
        // Save.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.user_sex_dialog, null);
        dialog.setContentView(layout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        layout.setLayoutParams(params);
        dialog.getWindow().setWindowAnimations(R.style.dialog);//设置窗口弹出动画
        dialog.show();//显示对话框
        TextView user_sex_man = (TextView) dialog.findViewById(R.id.user_sex_man);
        TextView user_sex_woman = (TextView) dialog.findViewById(R.id.user_sex_woman);
        TextView user_sex_secrecy = (TextView) dialog.findViewById(R.id.user_sex_secrecy);
        TextView user_sex_cancel = (TextView) dialog.findViewById(R.id.user_sex_cancel);
        user_sex_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                personalUserSex.setText(getResources().getString(R.string.personal_user_sex_man));
                mGender = ENUM_PROFILE_GENDER.MALE.value();
            }
        });
        user_sex_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                personalUserSex.setText(getResources().getString(R.string.personal_user_sex_woman));
                mGender = ENUM_PROFILE_GENDER.FEMALE.value();
            }
        });
        user_sex_secrecy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                personalUserSex.setText(getResources().getString(R.string.personal_user_sex_secrecy));
                mGender = ENUM_PROFILE_GENDER.UNKNOWN.value();
            }
        });
        user_sex_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so TakePhoto can finish the capture or crop and then call takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // Branches by exact class equality, so only responses whose class is exactly one of these
        // APIs are handled; any other class is ignored.
        if (httpApi.getClass().equals(V1UserProfileGetApi.class)) {
            //获取数据
            initUserInfo();
        } else if (httpApi.getClass().equals(V1UserProfileUpdateApi.class)) {
            // After a successful update the screen shows a toast, closes, and posts a message with
            // what 10035 to other subscribers.
            ToastUtil.toastShow(this, getResources().getString(R.string.modify_succeed));
            finish();
            //通知个人信息页面
            Message message = new Message();
            message.what = 10035;
            EventBus.getDefault().post(message);
        } else if (httpApi.getClass().equals(PhotoUploadApi.class)) {
            // The avatar update is posted to the main thread because it touches views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty URL leaves the previous avatar and mChageImage unchanged.
                    if (!Utils.isEmpty(mPhotoUploadModel.mAvatarUrl)) {
                        mAvatarUrl = mPhotoUploadModel.mAvatarUrl;
                        mChageImage = true;
                        ImageLoaderUtils.getInstance().setImage(personalChangePhotoImg, mPhotoUploadModel.mAvatarUrl);
                    }
                }
            });
        } else if (httpApi.getClass().equals(EcWxloginApi.class)) {
            // Takes access_token and openid from the exchange result with optString, which yields
            // an empty string for a missing key, and sends them to the sns auth API.
            JSONObject json = mWXLoginModel.mJson;
            String access_token = json.optString("access_token");
            String open_id = json.optString("openid");
            mAuthSnsModel.updateUserProfile(this, access_token, open_id, MyProgressDialog.getProgressDialog(this));
        } else if (httpApi.getClass().equals(V1AuthSnsApi.class)) {
            // After binding, the profile is fetched again so that its response runs initUserInfo
            // and the WeChat row shows the bound state.
            ToastUtil.toastShow(PersonalInformationActivity.this, getResources().getString(R.string.personal_wechat_bind_success));
            mUserProfileGetModel.getUserProfile(this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    /**
     * Casts every event to Message: what 10036 refills the form from the session, and what 10002
     * passes obj as the auth code to event; any other value is ignored.
     */
    public void onEvent(Object event) {
        Message message = (Message) event;
        if (message.what == 10036) {
            initUserInfo();
        } else if (message.what == 10002) {
            event((String) message.obj);
        }
    }

    /**
     * Wraps TakePhotoImpl in the invocation-handler proxy, which calls invoke below to check
     * permissions before running a TakePhoto method.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * The original path is passed to ImageUtils.zoomImage, and the path it returns is the file
     * that gets uploaded.
     */
    @Override
    public void takeSuccess(TResult result) {
        //原始图片
        String imagePath = result.getImage().getOriginalPath();
        //压缩图片
        imagePath = ImageUtils.zoomImage(imagePath, 500);
        File file = new File(imagePath);
        // The dialog is closed before the upload starts.
        pictureDialog.dismiss();
        //上传图片
        if (file.exists()) {
            // A missing file and a missing network both show the same connect_time_out toast.
            if (NetUtil.checkNet(this)) {
                mPhotoUploadModel.uploadFile(this, file);
            } else {
                ToastUtil.toastShow(this, getResources().getString(R.string.connect_time_out));
            }
        } else {
            ToastUtil.toastShow(this, getResources().getString(R.string.connect_time_out));
        }
    }


    @Override
    public void takeFail(TResult result, String msg) {
        pictureDialog.dismiss();
    }


    @Override
    public void takeCancel() {
        pictureDialog.dismiss();
    }

    // 下面是权限申请
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // If the permission check answers WAIT, the call is stored so that
        // onRequestPermissionsResult can resume it once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private InvokeParam invokeParam;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the system result into a permission type and hands the stored call back to the
        // manager together with this listener.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its own state before the framework saves the rest.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so that the bus stops delivering messages to a
        // destroyed activity.
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
