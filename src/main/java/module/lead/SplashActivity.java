/*
 * Shows the launch screen: it picks a countdown length from the splash image cached in
 * AppDataCenter, animates the logo and title in, and starts a network fetch that refreshes that
 * cache. The screen leaves through redirecttoHome when the TimeCount countdown ends, when a skip
 * view is tapped, or when the permission helper reports success. A tap on the background instead
 * opens MainActivity with the splash link. Intents carrying a data URI go straight to
 * MainActivity. The timer in mTime is shared by these paths and is set in initView before any of
 * them can call redirecttoHome.
 */
package module.lead;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bootstrap.appContainer.AppDataCenter;
import bootstrap.appContainer.StatusBarUtil;
import bootstrap.appContainer.UserAppConst;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;

import foundation.helper.AsyncImageLoader;
import foundation.helper.CheckPermissionUtils;
import foundation.helper.LocaleManger;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.home.MainActivity;
import module.lead.model.SplashListModel;
import module.protocol.SPLASH;

import uikit.component.BaseActivity;

public class SplashActivity extends BaseActivity implements HttpApiResponse {

    @BindView(R.id.splash_img_bg)
    ImageView splashBg;
    @BindView(R.id.splash_img_logo)
    ImageView splashLogo;
    @BindView(R.id.splash_title_layout)
    RelativeLayout splashTitleLayout;
    @BindView(R.id.splash_img_skip)
    ImageView splashImgSkip;
    @BindView(R.id.splash_tv_skip)
    TextView splashTvSkip;
    private CheckPermissionUtils mCheckPermission;
    private View mView;
    private TimeCount mTime;
    /**
     * Checked by TimeCount.onFinish; while it is true, the end of the countdown does not redirect.
     */
    private boolean mIsHasSplashCached = false;
    private SplashListModel mSplashListModel;
    private List<SPLASH> splashes = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setWhiteText();
        super.onCreate(savedInstanceState);

        // When the launcher starts this activity again on top of a task that is already running,
        // it finishes so the user returns to that task rather than seeing the splash a second
        // time.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }

        // A data URI, such as one from a link, is passed on unchanged to MainActivity, and this
        // screen finishes without waiting for the countdown.
        Uri data = getIntent().getData();
        if (data != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setData(data);
            startActivity(intent);
            finish();
        }

        // Layout and binding come first because the margin calls and initView both use the bound
        // views.
        mView = View.inflate(this, R.layout.activity_splash, null);
        setContentView(mView);
        ButterKnife.bind(this);
        StatusBarUtil.setMargin(this, splashLogo);
        StatusBarUtil.setMargin(this, splashTvSkip);
        checkPermission();
        initView();
    }

    /**
     * Handles a data URI delivered to an already running instance the same way onCreate does.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        if (data != null) {
            Intent intent1 = new Intent(this, MainActivity.class);
            intent1.setData(data);
            startActivity(intent1);
            finish();
        }
    }

    /**
     * Countdown length comes from the first cached splash. With image bytes and a duration of 3,
     * it runs 3 * 1000 = 3000 ms. With no cached entry, no bytes or a duration of 0, it falls back
     * to UserAppConst.SPLASH_TIME. Each tick is 1000 ms.
     */
    private void initView() {
        if (LocaleManger.getLanguage(this).equals(LocaleManger.LANGUAGE_ZH)) {
            splashImgSkip.setImageResource(R.drawable.launch_text);
        } else {
            splashImgSkip.setImageResource(R.drawable.launch_text_en);
        }
        // Reads the splash saved by an earlier SplashListModel fetch; the fetch started below only
        // updates this cache, so its result is seen by a later initView.
        splashes = AppDataCenter.getInstance().getSplash();
        if (splashes.size() > 0) {
            if (splashes.get(0).bytes != null) {
                Bitmap bitmap = AsyncImageLoader.readBitmapFromByteArray(splashes.get(0).bytes);
                splashBg.setImageBitmap(bitmap);
                if (splashes.get(0).duration != 0) {
                    mTime = new TimeCount(splashes.get(0).duration * 1000, 1000);
                    mTime.start();
                } else {
                    mTime = new TimeCount(UserAppConst.SPLASH_TIME, 1000);
                    mTime.start();
                }
            } else {
                mTime = new TimeCount(UserAppConst.SPLASH_TIME, 1000);
                mTime.start();
            }
        } else {
            mTime = new TimeCount(UserAppConst.SPLASH_TIME, 1000);
            mTime.start();
        }

        startSplashAnimator(splashLogo);
        startSplashAnimator(splashTitleLayout);

        // The model reports back through OnHttpResponse after it has handled a successful
        // response.
        mSplashListModel = new SplashListModel(this);
        mSplashListModel.SplashList(this);
    }

    /**
     * Slides the view up from 150 px below its place and fades it from transparent to opaque, both
     * over 500 ms at constant speed.
     */
    private void startSplashAnimator(View v) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", 150.0F, 0.0F);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 0.0F, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(animator, alphaAnimator);
        set.start();
    }

    /**
     * Left empty; splash data reaches the screen through AppDataCenter rather than through this
     * callback.
     */
    @Override
    public void OnHttpResponse(HttpApi api) {
    }

    /**
     * Every exit to the home screen goes through here; cancelling the timer first keeps onFinish
     * from starting MainActivity a second time.
     */
    private void redirecttoHome() {
        mTime.cancel();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * Only creates the helper; permission results arrive in onRequestPermissionsResult.
     */
    private void checkPermission() {
        mCheckPermission = new CheckPermissionUtils(SplashActivity.this);
    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Moves on to MainActivity only when the helper returns true for this result; otherwise
        // the screen stays until the countdown ends or a skip view is tapped.
        if (mCheckPermission.onRequestAllPermissionResultNew(requestCode, permissions, grantResults)) {
            redirecttoHome();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the chosen locale so that strings and drawables in this
        // activity resolve in that language.
        super.attachBaseContext(LocaleManger.setLocale(newBase));
    }

    /**
     * Both skip views leave for home at once. A background tap opens MainActivity with the first
     * splash's link as an extra, and does nothing when there is no splash or its link is empty.
     */
    @OnClick({R.id.splash_img_skip, R.id.splash_tv_skip, R.id.splash_img_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.splash_img_skip:
                redirecttoHome();
                break;
            case R.id.splash_tv_skip:
                redirecttoHome();
                break;
            case R.id.splash_img_bg:
                if (splashes.size() > 0) {
                    if (!TextUtils.isEmpty(splashes.get(0).link)) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra(MainActivity.SPLASH_LINK, splashes.get(0).link);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from redirecting after the activity is gone.
        super.onDestroy();
        if (mTime != null) {
            mTime.cancel();
        }
    }

    /**
     * Inner class, so its callbacks can read mIsHasSplashCached and the skip label of the
     * enclosing activity.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN) @Override
        public void onFinish() {
            if (!mIsHasSplashCached) {
                redirecttoHome();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // With 2999 ms left, 2999 / 1000 + 1 = 3, so the label reads 3S followed by the
            // localized skip text.
            splashTvSkip.setText((millisUntilFinished / 1000 + 1) + "S" + getResources().getString(R.string.splash_skip));
        }
    }
}
