/*
 * Runs the settings screen: a push-notification switch tied to JPush, the image cache size with a
 * clear option, web pages for about, user protocol and privacy, password change, account
 * cancellation and logout. onCreateView looks up the views, routes every click to onClick and
 * fills in the cache size and the login-dependent exit button. getCacheSize measures the cache
 * directory on each call, so the dialog and its toast report the size at that moment. Logout
 * finishes the activity, opens the login screen, clears the session and cart selection, and posts
 * two bus messages.
 */
package module.personal.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.SESSION;

import bootstrap.appContainer.AppDataCenter;
import bootstrap.appContainer.AppStoragePath;
import bootstrap.appContainer.GetFileSize;
import bootstrap.appContainer.UserAppConst;

import cn.jpush.android.api.JPushInterface;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;

import java.io.File;

import module.cart.container.CartDataCenter;
import module.personal.activity.AccountCancellationActivity;
import module.tradecore.TradeCore;
import module.user.UserFindPasswordActivity;
import module.user.UserLoginActivity;
import module.webview.BridgeWebViewActivity;

import uikit.component.MyDialog;
import uikit.component.UISwitchButton;

public class SettingFragment extends Fragment implements View.OnClickListener {

    private View mView;
    private ImageView mBack;
    private TextView mTitle;
    private TextView mCacheSize;
    private View mAbout;
    private View mUserProtocol;
    private View mPrivacy;
    private View mAccountCancellation;
    private View mClearCache;
    private Button mExit;
    private RelativeLayout mChoosePassword;
    private UISwitchButton mSwitchNews;
    private SharedPreferences mShared;
    private SharedPreferences.Editor mEditor;

    @Nullable
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_setting, null);
        // Setting a click listener, even a null one, makes the root clickable, so taps on empty
        // areas are consumed instead of reaching views below.
        mView.setOnClickListener(null);

        mShared = getActivity().getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE);
        mEditor = mShared.edit();

        mBack = mView.findViewById(R.id.user_top_view_back);
        mChoosePassword = mView.findViewById(R.id.choose_password_layout);
        mTitle = mView.findViewById(R.id.user_top_view_title);
        mExit = mView.findViewById(R.id.user_exit_btn);
        mCacheSize = mView.findViewById(R.id.setting_cache);
        mClearCache = mView.findViewById(R.id.clear_cache);
        mAbout = mView.findViewById(R.id.about_ecx);
        mUserProtocol = mView.findViewById(R.id.user_protocol);
        mPrivacy = mView.findViewById(R.id.privacy);
        mAccountCancellation = mView.findViewById(R.id.account_cancellation);

        mSwitchNews = mView.findViewById(R.id.setting_switch_news);
        // Checked means push is not stopped; the listener is attached afterwards, so this initial
        // state does not call stop or resume.
        mSwitchNews.setChecked(!JPushInterface.isPushStopped(getContext()));
        mSwitchNews.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    JPushInterface.resumePush(getContext());
                } else {
                    JPushInterface.stopPush(getContext());
                }
            }
        });

        mBack.setOnClickListener(this);
        mChoosePassword.setOnClickListener(this);
        mExit.setOnClickListener(this);
        mClearCache.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        mUserProtocol.setOnClickListener(this);
        mPrivacy.setOnClickListener(this);
        mAccountCancellation.setOnClickListener(this);

        mTitle.setText(R.string.personal_set_up);
        // An empty string means the size could not be computed; note that getCacheSize walks the
        // directory again for the second call.
        if (getCacheSize().length() == 0) {
            mCacheSize.setText("0.00M");
        } else {
            mCacheSize.setText(getCacheSize());
        }

        // Logout is offered only to a logged-in session.
        if (!SESSION.getInstance().getIsLogin()) {
            mExit.setVisibility(View.GONE);
        } else {
            mExit.setVisibility(View.VISIBLE);
        }
        return mView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_ecx:
                Intent intentAbout = new Intent(getActivity(), BridgeWebViewActivity.class);
                intentAbout.putExtra("weburl", AppDataCenter.getInstance().getAboutUs());
                intentAbout.putExtra("webtitle", getActivity().getResources().getString(R.string.about_us));
                startActivity(intentAbout);
                break;
            case R.id.account_cancellation:
                // Cancellation needs a logged-in user; otherwise the login flow from TradeCore
                // starts instead.
                if (SESSION.getInstance().getIsLogin()) {
                    startActivity(new Intent(getActivity(), AccountCancellationActivity.class));
                } else {
                    TradeCore.getInstance().userLogin();
                }
                break;
            case R.id.choose_password_layout:
                Intent intentPwd = new Intent(getActivity(), UserFindPasswordActivity.class);
                startActivity(intentPwd);
                break;
            case R.id.clear_cache:
                // A failed size calculation returns an empty string, so no dialog is shown.
                if (!TextUtils.isEmpty(getCacheSize())) {
                    showClearDialog();
                }
                break;
            case R.id.privacy:
                Intent intentPrivacy = new Intent(getActivity(), BridgeWebViewActivity.class);
                intentPrivacy.putExtra("weburl", AppDataCenter.getInstance().getPrivacy());
                intentPrivacy.putExtra("webtitle", getActivity().getResources().getString(R.string.privacy_title));
                startActivity(intentPrivacy);
                break;
            case R.id.user_exit_btn:
                // startActivity still works after finish because the fragment stays attached until
                // the activity is destroyed.
                getActivity().finish();
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                intent.putExtra("needLogin", true);
                startActivity(intent);
                // Session and cart selection are cleared after the login screen is launched; the
                // two messages with what 10035 and 10026 go to bus subscribers.
                SESSION.getInstance().clear();//清理session
                CartDataCenter.getInstance().clearSelect();
                Message msg4 = new Message();
                msg4.what = 10035;
                EventBus.getDefault().post(msg4);

                Message msg5 = new Message();
                msg5.what = 10026;
                EventBus.getDefault().post(msg5);


                break;
            case R.id.user_protocol:
                Intent intentUserProtocol = new Intent(getActivity(), BridgeWebViewActivity.class);
                intentUserProtocol.putExtra("weburl", AppDataCenter.getInstance().getAgreement());
                intentUserProtocol.putExtra("webtitle", getActivity().getResources().getString(R.string.user_protocol_title));
                startActivity(intentUserProtocol);
                break;
            case R.id.user_top_view_back:
                getActivity().finish();
                break;
            default:
                break;
        }

    }

    private void showClearDialog() {
        if (getActivity() != null) {
            // The confirmation text embeds the size as measured when the dialog opens.
            final MyDialog mDialog = new MyDialog(getActivity(), getResources().getString(R.string.clear_cache), getResources().getString(R.string.confirm_clear_cache_message, getCacheSize()));
            mDialog.negative.setTextColor(getResources().getColor(R.color.text_color_999999));
            mDialog.positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    File file = new File(AppStoragePath.getFrescoCachePath(getActivity()));
                    // The toast text is built before deletion, so it reports the amount being
                    // freed.
                    ToastUtil.toastShow(getActivity(), getResources().getString(R.string.cleared_cache) + getCacheSize());
                    GetFileSize.delete(file);
                    // The label is set directly rather than re-measured after deletion.
                    mCacheSize.setText("0.00M");
                }
            });
            mDialog.negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }
    }


    /**
     * Returns the formatted size of the image cache path, or an empty string if any step throws.
     */
    private String getCacheSize() {
        String cacheSize = "";
        try {
            File file = new File(AppStoragePath.getFrescoCachePath(getActivity()));
            // Creates the directory when it is missing, so a missing cache is measured as an empty
            // directory.
            if (!file.exists()) {
                file.mkdirs();
            }
            // A directory is summed with getFileSize, a plain file with getFileSizes.
            long fileSize = file.isDirectory() ? GetFileSize.getFileSize(file) : GetFileSize.getFileSizes(file);
            cacheSize = GetFileSize.FormetFileSize(fileSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }
}
