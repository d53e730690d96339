/*
 * Main screen that shows a paged banner with a timed progress bar and routes deep links from the
 * launch intent, later intents and event-bus messages. initData starts the banner and config
 * requests. OnHttpResponse then fills the banner, and a Timer posts ticks every 20 ms to mHandler,
 * which advances the progress bar through mProGressTime. Page changes and touches reset, stop or
 * resume that timer. On first launches it also shows the user-agreement dialog chain and a rating
 * prompt, both driven by counters and flags kept in the shared preferences.
 */
package module.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bootstrap.appContainer.ImageUtils;
import bootstrap.appContainer.StatusBarUtil;
import bootstrap.deepLinking.DeepLinkingUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import foundation.eventbus.EventBus;
import foundation.helper.LocaleManger;
import foundation.helper.SpannableUtil;
import foundation.helper.ToastUtil;
import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import module.home.bean.ImagesBean;
import module.home.model.BannerListModel;
import module.home.view.AgreeAgreementDialog;
import module.protocol.BANNER;
import module.protocol.V1BannerListApi;
import module.user.model.ConfigGetModel;

import org.json.JSONException;
import org.json.JSONObject;

import uikit.component.BaseActivity;
import uikit.component.EvaluateUtils;
import uikit.component.MXBanner;
import uikit.component.MyDialog;

public class MainActivity extends BaseActivity implements HttpApiResponse {
    /**
     * Intent extra key under which a caller passes a deep link to open as soon as the screen is
     * created.
     */
    public static String SPLASH_LINK = "splash_link";//启动屏深度链接
    private String mSplashLink; //启动屏深度链接
    @BindView(R.id.main_banner)
    MXBanner mainBanner;
    @BindView(R.id.main_progressbar)
    ProgressBar mainProgressbar;
    @BindView(R.id.main_layout_link_text)
    TextView mainLayoutLinkText;
    @BindView(R.id.main_layout_link)
    LinearLayout mainLayoutLink;
    @BindView(R.id.main_tv_total)
    TextView mainTvTotal;
    @BindView(R.id.main_tv_position)
    TextView mainTvPosition;
    @BindView(R.id.main_img_home)
    ImageView mainImgHome;
    @BindView(R.id.main_img_title)
    ImageView mainImgTitle;
    @BindView(R.id.main_img_close)
    View mainImgClose;
    private BannerListModel mBannerListModel;//banner
    private ArrayList<BANNER> mBannersList = new ArrayList<>();

    private ConfigGetModel mConfigGetModel;
    /**
     * Launch counter copied from preferences in initScoringWindow; the rating dialog's listeners
     * read this copy, so they see the value from before that launch's increment.
     */
    private int mScoringWindow_Number;//弹出次数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the status-bar text style is set before the base class
        // builds the window.
        setWhiteText();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The check avoids a second registration when the same instance is already subscribed.
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        StatusBarUtil.setMargin(this, mainImgTitle);
        StatusBarUtil.setMargin(this, mainImgHome);
        // mainImgClose is not tapped here; it is the shared element for the HomeActivity
        // transition, so it stays laid out but fully transparent.
        StatusBarUtil.setMargin(this, mainImgClose);
        mainImgClose.setAlpha(0.0f);
        mSplashLink = getIntent().getStringExtra(SPLASH_LINK);
        if (!TextUtils.isEmpty(mSplashLink)) {
            // The splash link opens before the data requests and dialogs start, while the intent
            // URI below opens after them; both can run on the same launch.
            DeepLinkingUtils.showDeepLinking(this, mSplashLink);
        }
        initData();
        initHandler();
        initAgreementDialog();
        initScoringWindow();
        Uri data = getIntent().getData();
        if (data != null) {
            DeepLinkingUtils.showDeepLinking(this, data.toString());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        // Only the new intent's URI is handled; getIntent() still returns the launch intent
        // afterwards.
        if (data != null) {
            DeepLinkingUtils.showDeepLinking(this, data.toString());
        }
    }

    /**
     * Both requests pass this activity as the HttpApiResponse callback, so results arrive in
     * OnHttpResponse; only the banner list response is acted on there.
     */
    private void initData() {
        if (LocaleManger.getLanguage(this).equals(LocaleManger.LANGUAGE_ZH)) {
            mainImgTitle.setImageResource(R.drawable.text_cafam);
        } else {
            mainImgTitle.setImageResource(R.drawable.text_cafam_en);
        }
        mBannerListModel = new BannerListModel(this);
        mBannerListModel.getBannerList(this);
        mConfigGetModel = new ConfigGetModel(this);
        mConfigGetModel.getConfigInfo(this);
    }

    /**
     * Built on the main thread, so the Timer thread's messages are handled on the UI thread. Every
     * message, whatever its what, shows the current mProGressTime and then increments it, so the
     * bar rises by one per 20 ms timer period.
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (mainProgressbar != null) {
                    mainProgressbar.setProgress(mProGressTime);
                }
                mProGressTime++;
            }
        };
    }

    /**
     * Shown on each create until the "agree_to_user_agreement" flag is true. Agreeing stores the
     * flag. Declining leads to showAgreementDialog, a second chance.
     */
    public void initAgreementDialog() {
        boolean agree = shared.getBoolean("agree_to_user_agreement", false);
        if (!agree) {
            SpannableString ss = SpannableUtil.agreementToSpannable(this, getResources().getColor(R.color.text_color_18C5D8));
            SpannableString privacy = SpannableUtil.privacyToSpannable(this, getResources().getColor(R.color.text_color_18C5D8));
            final AgreeAgreementDialog agreementDialog = new AgreeAgreementDialog(this, getResources().getString(R.string.privacy_title), ss,
                    privacy, getResources().getString(R.string.agreement_yes), getResources().getString(R.string.agreement_no));
            agreementDialog.negative.setTextColor(getResources().getColor(R.color.text_color_999999));
            agreementDialog.positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editor.putBoolean("agree_to_user_agreement", true);
                    // commit writes synchronously, so the flag is stored before the dialog closes
                    // and the next launch will not show the dialog again.
                    editor.commit();
                    agreementDialog.dismiss();
                }
            });
            agreementDialog.negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    agreementDialog.dismiss();
                    showAgreementDialog();
                }
            });
            agreementDialog.show();
        }
    }

    /**
     * Cannot be cancelled with Back; agreeing stores the same flag, declining closes this screen
     * without storing anything, so the first dialog returns on the next launch.
     */
    public void showAgreementDialog() {
        final MyDialog mDialog = new MyDialog(this, getResources().getString(R.string.agreement_tip_title),
                getResources().getString(R.string.agreement_tip_content),
                getResources().getString(R.string.agreement_yes),
                getResources().getString(R.string.agreement_no));
        mDialog.mDialog.setCancelable(false);
        mDialog.negative.setTextColor(getResources().getColor(R.color.text_color_999999));
        mDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putBoolean("agree_to_user_agreement", true);
                editor.commit();
                mDialog.dismiss();
            }
        });
        mDialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                finish();
            }
        });
        mDialog.show();
    }

    /**
     * Launch counter starting at 1 and raised by one per create until it reaches 15. Example:
     * stored 7 shows the prompt with the "no" label and stores 8. Stored 14 shows it with the
     * "later" label and stores 15, after which no further prompt appears.
     */
    private void initScoringWindow() {
        mScoringWindow_Number = shared.getInt("scoringwindow_number", 1);
        if (mScoringWindow_Number == 7) {
            //就“不再发”选项
            showScoringWindow(getResources().getString(R.string.scoring_dialog_no));
        } else if (mScoringWindow_Number == 14) {
            //就“稍后再提醒”选项
            showScoringWindow(getResources().getString(R.string.scoring_dialog_future));
        }
        if (mScoringWindow_Number < 15) {
            editor.putInt("scoringwindow_number", mScoringWindow_Number + 1);
            editor.commit();
        }
    }

    /**
     * The positive button and a "no" at launch 7 both store 15 to stop future prompts. A "later"
     * at launch 14 needs no write, because initScoringWindow has already stored 15.
     */
    private void showScoringWindow(String negative) {
        final MyDialog mDialog = new MyDialog(this, getResources().getString(R.string.scoring_dialog_message),
                getResources().getString(R.string.scoring_dialog_yes),
                negative);
        mDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                editor.putInt("scoringwindow_number", 15);
                editor.commit();
                ArrayList<String> installedAPPs = EvaluateUtils.InstalledAPPs(MainActivity.this);
                // Narrows the installed package list to the app stores that EvaluateUtils
                // recognises; the first match is used.
                ArrayList<String> selectedInstalledAPPs = EvaluateUtils.SelectedInstalledAPPs(MainActivity.this, installedAPPs);
                if (selectedInstalledAPPs.size() > 0) {
                    //启动应用市场
                    EvaluateUtils.launchAppDetail(MainActivity.this, getPackageName(), selectedInstalledAPPs.get(0));
                } else {
                    ToastUtil.toastShow(MainActivity.this, getResources().getString(R.string.scoring_dialog_unable_to_score));
                }
            }
        });
        mDialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // mScoringWindow_Number still holds the pre-increment value, so 7 here means the
                // "no" dialog was shown even though 8 is now stored.
                if (mScoringWindow_Number == 7) {
                    editor.putInt("scoringwindow_number", 15);
                    editor.commit();
                }
            }
        });
        mDialog.show();
    }

    /**
     * Runs on the Timer's background thread; it only posts to the handler, and the view update
     * happens on the UI thread.
     */
    class MTimerTask extends TimerTask {
        @Override
        public void run() {
            // Copied to a local so that onDestroy nulling mHandler between the check and the send
            // cannot cause a null dereference.
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    private Timer mTimer;
    private MTimerTask mTimerTask;
    /**
     * Ticks elapsed on the current banner page; each tick is 20 ms, so 5000 - mProGressTime * 20
     * is the time left of a 5000 ms page.
     */
    int mProGressTime = 1;
    /**
     * Initial delay 0 ms and period 20 ms for the progress Timer.
     */
    private Long DALAY = Long.valueOf(0);
    private Long PEROOD = Long.valueOf(20);
    private Handler mHandler = null;

    @OnClick({R.id.main_banner, R.id.main_img_home, R.id.main_layout_link})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_layout_link:
                // The size check guards against tapping before the banner list has loaded or after
                // the list has shrunk.
                if (mBannersList.size() > mainBanner.getBannerCurrentItem()) {
                    DeepLinkingUtils.showDeepLinking(this, mBannersList.get(mainBanner.getBannerCurrentItem()).link);
                }
                break;
            case R.id.main_img_home:
                Intent intent = new Intent(this, HomeActivity.class);
                // The transition name and scene transition need API 21; older devices just start
                // the activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityCompat.startActivity(this, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                            Pair.create(mainImgClose, mainImgClose.getTransitionName())).toBundle());
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.main_banner:
                // Taps on banner items are handled by the item click listener set in
                // OnHttpResponse.
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen restarts the progress count. The message below shows 1 at once
        // and leaves the count at 2.
        mProGressTime = 1;
        if (mHandler == null) {
            initHandler();
        }
        // Removing pending what=1 messages first keeps repeated restarts from queueing duplicates.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBannersList == null) {
            initData();
        }
    }

    /**
     * Starts only when no timer is running; timerStop nulls both fields, so calls while running
     * are ignored and the next call after a stop schedules a new Timer.
     */
    public void timeStartPlay() {
        if (null == mTimer || null == mTimerTask) {
            mTimer = new Timer();
            mTimerTask = new MTimerTask();
            mTimer.schedule(mTimerTask, DALAY.longValue(), PEROOD.longValue());
        }
    }

    public void timerStop() {
        if (this.mTimer != null) {
            // A cancelled java.util.Timer cannot be rescheduled, which is why the fields are
            // nulled so timeStartPlay creates fresh ones.
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        if (api.getClass().equals(V1BannerListApi.class)) {
            //banner
            mBannersList = mBannerListModel.mBannersList;
            mainTvTotal.setText("/" + mBannersList.size());
            timeStartPlay();
            mainTvPosition.setText("1");
            final List<String> mImageList = new ArrayList<>();
            for (int i = 0; i < mBannersList.size(); i++) {
                mImageList.add(ImageUtils.getPhoto(mBannersList.get(i).photo));
            }
            mainBanner.loadImage(new MXBanner.XBannerAdapter() {
                @Override
                public void loadBanner(MXBanner banner, Object model, View view, int position) {
                    SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.my_image_view);
                    TextView mContentTv=(TextView) view.findViewById(R.id.main_tv_content);
                    TextView mTitleTv=(TextView) view.findViewById(R.id.main_tv_title);
                    // mImageList and mBannersList share positions, so position n binds the image,
                    // title and content of the same banner.
                    image.setImageURI(Uri.parse(mImageList.get(position)));
                    mContentTv.setText(mBannersList.get(position).content);
                    mTitleTv.setText(mBannersList.get(position).title);
                }
            });
            ArrayList<ImagesBean> mModelList = new ArrayList<>();
            for (int i = 0; i < mImageList.size(); i++) {
                mModelList.add(new ImagesBean(mImageList.get(i)));
            }
            mainBanner.setBannerData(R.layout.xbanner_main, mModelList);
            mainBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // A new page restarts the progress at 1 and shows a 1-based number, e.g.
                    // position 2 shows "3".
                    mProGressTime = 1;
                    mainTvPosition.setText((position + 1) + "");
                    timeStartPlay();
                    mainBanner.startAutoPlay();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mainBanner.setOnItemClickListener(new MXBanner.OnItemClickListener() {
                @Override
                public void onItemClick(MXBanner banner, Object model, View view, int position) {
                    DeepLinkingUtils.showDeepLinking(MainActivity.this, mBannersList.get(position).link);
                }
            });
            mainBanner.setOnTouchListener(new MXBanner.OnTouchListener() {
                @Override
                public void onReStart() {
                    timeStartPlay();
                    // Resumes autoplay with the time left on the page. Example: touched after 100
                    // ticks gives 5000 - 2000 = 3000 ms.
                    mainBanner.startPlayTime(5000 - mProGressTime * 20);
                }

                @Override
                public void onStop() {
                    // Touching the banner stops the progress ticks, so the bar freezes while the
                    // finger is down.
                    timerStop();
                }
            });
        }
    }

    /**
     * Every event delivered here must be a Message. what 10051 carries a JSON string whose "link"
     * field is opened as a deep link, and 10005 reloads the screen.
     */
    public void onEvent(Object object) {
        Message msg = (Message) object;
        if (msg.what == 10051) {
            String link = (String) msg.obj;
            if (msg != null) {
                String url = "";
                try {
                    JSONObject jsonObjs = new JSONObject(link);
                    // optString returns an empty string for a missing key, and the empty check
                    // then skips opening anything; malformed JSON only prints the stack trace.
                    url = jsonObjs.optString("link");
                    if (!Utils.isEmpty(url)) {
                        DeepLinkingUtils.showDeepLinking(this, url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (msg.what == 10005) {
            refresh();
        }
    }

    /**
     * 刷新Activity
     */
    private void refresh() {
        // Sends the banner and config requests again and resets the link label text from
        // resources.
        initData();
        onResume();
        mainLayoutLinkText.setText(getResources().getString(R.string.see_details));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer before the handler is dropped; a task already running then finds
        // mHandler null and posts nothing.
        timerStop();
        if (mHandler != null) {
            mHandler = null;
        }
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
