/*
 * Full-screen navigation menu. On open it locks portrait (except on Android O), binds its views
 * and registers on the app event bus. It hides the shop entry when the shop switch is off, and on
 * API 21+ it plays a slide-and-fade entrance with a rotating close icon. Search opens on top of
 * the menu; every other navigation entry opens its screen and closes the menu, and most also log
 * an analytics event. Closing runs a mirrored exit animation once, guarded by isFirstFinish. Event
 * 10005 makes refresh() reload every label and icon in the current locale, and onDestroy undoes
 * the bus registration.
 */
package module.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bootstrap.appContainer.AlicloudUtils;
import bootstrap.appContainer.AppDataCenter;
import bootstrap.appContainer.StatusBarUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.helper.LocaleManger;

import module.digital.DigitalMuseumActivity;
import module.gallery.GalleryCategoryActivity;
import module.intellectual.IntellectualActivity;
import module.live.LiveListActivity;
import module.product.activity.ProductHomeActivity;
import module.search.activity.SearchGetActivity;
import module.user.UserCenterActivity;
import module.usermember.activity.UserMemberActivity;

import uikit.component.BaseActivity;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.home_close)
    ImageView homeClose;
    @BindView(R.id.home_language)
    ImageView homeLanguage;
    @BindView(R.id.home_name_img)
    ImageView homeNameImg;
    @BindView(R.id.home_intellectual_center)
    TextView homeIntellectualCenter;
    @BindView(R.id.home_art_gallery)
    TextView homeArtGallery;
    @BindView(R.id.home_art_mall)
    TextView homeArtMall;
    @BindView(R.id.home_online_live)
    TextView homeOnlineLive;
    @BindView(R.id.home_digital_museum_gallery)
    TextView homeDigitalArtGallery;
    @BindView(R.id.home_personal_center)
    TextView homePersonalCenter;
    @BindView(R.id.home_Member)
    TextView homeMember;
    @BindView(R.id.home_search_text)
    TextView homeSearchText;
    @BindView(R.id.home_search)
    LinearLayout homeSearch;

    /**
     * Set false the first time a close starts on API 21+, so the animated exit runs at most once.
     * Any later finish() call, including the one finishAfterTransition makes when the transition
     * ends, goes straight to super.finish().
     */
    private boolean isFirstFinish = true;
    /**
     * Duration in milliseconds shared by the window transitions and the close-icon animators, so
     * the icon and the screen move in step.
     */
    private int TransitionTime = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setWhiteText();
        // Portrait is requested on every SDK level except 26 (O); on O the orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // Inflated by hand rather than by layout id so the same root view can be passed to
        // StatusBarUtil for padding.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_home, null);
        setContentView(contentView);
        StatusBarUtil.setPaddingSmart(this, contentView);
        // The registration is guarded so a second register call is skipped; onDestroy performs the
        // matching unregister.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        // Binding must follow setContentView because views are looked up from the window's decor
        // view; init() then relies on the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The shop entry is shown only when the shop switch is on; refresh() repeats this same
        // check after event 10005.
        if (AppDataCenter.getInstance().getShopSwitch()) {
            homeArtMall.setVisibility(View.VISIBLE);
        } else {
            homeArtMall.setVisibility(View.GONE);
        }
        // Transitions and the icon animation need API 21; older devices show the menu without any
        // animation.
        if (Build.VERSION.SDK_INT >= 21) {
            initView();
        }
    }

    /**
     * 执行打开Home界面动画
     */
    @TargetApi(21)
    private void initView() {
        startHomeAnimator(homeClose);
        // Transitions in a TransitionSet run together by default, so the fade and the slide each
        // last TransitionTime and overlap completely.
        TransitionSet set = new TransitionSet();
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        slide.setDuration(TransitionTime);
        Fade fade = new Fade();
        fade.setDuration(TransitionTime);
        set.addTransition(fade);
        set.addTransition(slide);
        getWindow().setEnterTransition(set);//进入时动画效果，slide来自于右边
        ChangeTransform changeTransform = new ChangeTransform(); //used to animate views between different activities
        // A zero-length ChangeTransform makes any shared element jump to its final transform
        // instead of animating.
        changeTransform.setDuration(0);
        getWindow().setSharedElementEnterTransition(changeTransform);
    }

    /**
     * 执行关闭HOME界面动画
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void finishTransition() {
        // Reverses the entrance: the icon rotates back to 90 degrees and fades out while the
        // window slides right and fades.
        outHomeAnimator(homeClose);
        TransitionSet set = new TransitionSet();
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        slide.setDuration(TransitionTime);
        Fade fade = new Fade();
        fade.setDuration(TransitionTime);
        set.addTransition(fade);
        set.addTransition(slide);
        getWindow().setReturnTransition(set);
        ChangeTransform changeTransform = new ChangeTransform(); //used to animate views between different activities
        changeTransform.setDuration(0);
        getWindow().setSharedElementReturnTransition(changeTransform);
        // finishAfterTransition plays the return transition and then finishes through finish(),
        // which reaches super.finish() because isFirstFinish is already false.
        finishAfterTransition();
    }

    /**
     * 开启动画
     */
    private void startHomeAnimator(View view) {
        ObjectAnimator objectAnimatorMoveRotate = ObjectAnimator.ofFloat(view, "rotation", 90, 0);
        ObjectAnimator objectAnimatorMoveAlpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        // Both property animators take the set's duration and start together, leaving the view at
        // rotation 0 and alpha 1.
        AnimatorSet animatorExit = new AnimatorSet();
        animatorExit.setDuration(TransitionTime);
        animatorExit.playTogether(objectAnimatorMoveRotate, objectAnimatorMoveAlpha);
        animatorExit.start();
    }

    /**
     * 关闭动画
     */
    private void outHomeAnimator(View view) {
        // Exact inverse of startHomeAnimator: rotation 0 to 90 and alpha 1 to 0, so the icon ends
        // invisible.
        ObjectAnimator objectAnimatorMoveRotate = ObjectAnimator.ofFloat(view, "rotation", 0, 90);
        ObjectAnimator objectAnimatorMoveAlpha = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        AnimatorSet animatorExit = new AnimatorSet();
        animatorExit.setDuration(TransitionTime);
        animatorExit.playTogether(objectAnimatorMoveRotate, objectAnimatorMoveAlpha);
        animatorExit.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any language other than Chinese gets the English images. refresh() calls this method
        // directly to reuse the swap.
        if (LocaleManger.getLanguage(this).equals(LocaleManger.LANGUAGE_ZH)) {
            homeLanguage.setImageResource(R.drawable.icon_language_cn);
            homeNameImg.setImageResource(R.drawable.text_cafam);
        } else {
            homeLanguage.setImageResource(R.drawable.icon_language_en);
            homeNameImg.setImageResource(R.drawable.text_cafam_en);
        }
    }

    @OnClick({R.id.home_close, R.id.home_language, R.id.home_intellectual_center, R.id.home_art_gallery, R.id.home_art_mall, R.id.home_online_live, R.id.home_digital_museum_gallery, R.id.home_personal_center, R.id.home_Member, R.id.home_search})
    public void onViewClicked(View view) {
        // The language entry only calls setNewLocale with the other language; on-screen labels are
        // redrawn by refresh() when event 10005 arrives.
        switch (view.getId()) {
            case R.id.home_search:
                AlicloudUtils.sendAnalytics("click_nav_membership");
                // Search is the only entry that does not finish the menu, so the menu stays
                // beneath the search screen.
                startActivity(new Intent(HomeActivity.this, SearchGetActivity.class));
                break;
            case R.id.home_close:
                // Goes through the overridden finish(), which plays the exit animation on the
                // first call.
                finish();
                break;
            case R.id.home_language:
                if (LocaleManger.getLanguage(this).equals(LocaleManger.LANGUAGE_ZH)) {
                    LocaleManger.setNewLocale(this, LocaleManger.LANGUAGE_EN);
                } else {
                    LocaleManger.setNewLocale(this, LocaleManger.LANGUAGE_ZH);
                }
                break;
            case R.id.home_intellectual_center:
                AlicloudUtils.sendAnalytics("click_nav_digtalCenter");
                // Starting the new screen first and then finishing keeps the menu off the back
                // stack; the overridden finish() animates the exit.
                startActivity(new Intent(HomeActivity.this, IntellectualActivity.class));
                finish();
                break;
            case R.id.home_art_gallery:
                AlicloudUtils.sendAnalytics("click_nav_artMuseum");
                startActivity(new Intent(HomeActivity.this, GalleryCategoryActivity.class));
                finish();
                break;
            case R.id.home_art_mall:
                AlicloudUtils.sendAnalytics("click_nav_shop");
                startActivity(new Intent(HomeActivity.this, ProductHomeActivity.class));
                finish();
                break;
            case R.id.home_online_live:
                AlicloudUtils.sendAnalytics("click_nav_liveOnlive");
                startActivity(new Intent(HomeActivity.this, LiveListActivity.class));
                finish();
                break;
            case R.id.home_digital_museum_gallery:
                // Unlike the other navigation entries, no analytics event is sent here.
                startActivity(new Intent(HomeActivity.this, DigitalMuseumActivity.class));
                finish();
                break;
            case R.id.home_personal_center:
                AlicloudUtils.sendAnalytics("click_nav_myCafam");
                startActivity(new Intent(HomeActivity.this, UserCenterActivity.class));
                finish();
                break;
            case R.id.home_Member:
                AlicloudUtils.sendAnalytics("click_nav_membership");
                startActivity(new Intent(HomeActivity.this, UserMemberActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // Example on API 23: the first call clears the flag and runs finishTransition(), and the
        // follow-up call from finishAfterTransition sees false and calls super.finish(). Below API
        // 21, finishing is immediate.
        if (Build.VERSION.SDK_INT >= 21 && isFirstFinish) {
            isFirstFinish = false;
            finishTransition();
        } else {
            super.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A Back key press starts the animated close once and clears the flag. Later finish() calls
        // then go directly to super.finish().
        if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 21 && isFirstFinish) {
            isFirstFinish = false;
            finishTransition();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onEvent(Object object) {
        // Events delivered here must be Message instances; only what == 10005 is acted on, and
        // other codes are ignored.
        Message msg = (Message) object;
        switch (msg.what) {
            // language changed
            case 10005:
                refresh();
                break;
        }
    }

    private void refresh() {
        // onResume() is called directly to re-pick the language icon and title image, then the
        // shop entry visibility is recomputed as in init().
        onResume();
        if (AppDataCenter.getInstance().getShopSwitch()) {
            homeArtMall.setVisibility(View.VISIBLE);
        } else {
            homeArtMall.setVisibility(View.GONE);
        }
        // Each label is re-read from resources, which resolve against the current locale, because
        // text set at inflation keeps its old language.
        homeIntellectualCenter.setText(getResources().getString(R.string.home_intellectual_center));
        homeArtGallery.setText(getResources().getString(R.string.home_art_gallery));
        homeArtMall.setText(getResources().getString(R.string.home_art_mall));
        homeOnlineLive.setText(getResources().getString(R.string.home_online_live));
        homeDigitalArtGallery.setText(getResources().getString(R.string.home_digital_museum));
        homePersonalCenter.setText(getResources().getString(R.string.home_personal_center));
        homeMember.setText(getResources().getString(R.string.home_Member));
        homeSearchText.setText(getResources().getString(R.string.home_search));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, pairing with the guarded register in onCreate.
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
