/*
 * Hosts an Aliyun on-demand video player on a SurfaceView, with portrait and landscape control
 * overlays around it. After inflation, init finds the child views, routes clicks and touches back
 * into this view, sets up the seek bars and an orientation sensor listener, and records the player
 * area's size after the first layout. Each bindData call then creates a new player on the surface,
 * prepares the video's link URL asynchronously and starts playback when preparation completes, and
 * fills the cover, collect icons and title. The fields mClick, mIsLand, mClickLand and mClickPort
 * are shared by the button-driven changeScreenOrientation and the sensor-driven listener so that
 * each does not undo the other, and onConfigurationChanged swaps the overlays once the orientation
 * actually changes. onStart, onResume, enableOrientation and satFavIcon are public hooks for the
 * hosting activity.
 */
package module.video.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import bootstrap.appContainer.ImageLoaderUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.syrevel.museum.R;
import com.facebook.drawee.view.SimpleDraweeView;

import foundation.helper.Utils;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.intellectual.VideoPlayerActivity;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.INTELLECTUAL;
import module.video.adapter.VideoDefineAdapter;

/**
 * 阿里云点播视频播放器
 */

public class PlayTXCloudVideoView extends LinearLayout implements
        View.OnClickListener, GestureDetector.OnGestureListener, View.OnTouchListener,
        HttpApiResponse
{
    /**
     * Gesture mode codes held in GESTURE_FLAG; 0 means no mode, and onTouch resets it to 0 when
     * the finger lifts.
     */
    private final static int GESTURE_MODIFY_PROGRESS = 1;
    private final static int GESTURE_MODIFY_VOLUME = 2;
    private final static int GESTURE_MODIFY_BRIGHT = 3;

    //阿里云点播播放器
    private AliyunVodPlayer mLivePlayer;

    /**
     * Inflating context; it is cast to Activity to change window flags and request orientations,
     * so it must be an activity.
     */
    private Context mContext;
    /**
     * Item last passed to bindData; when it is null, bindData still creates a player but leaves
     * every view as it was.
     */
    private INTELLECTUAL mVideo;
    /**
     * Obtained in init and null before then, which is why releaseTheAudioFocus checks it; used for
     * the volume snapshot and audio focus.
     */
    private AudioManager audiomanager;

    private View mLoadingLayout;
    private ImageView mLoadingImageView;
    private ImageView mMultiple;//倍速图标
    private LottieAnimationView mPlayAnim; // 播放暂停动画

    private View mDefineView;
    private TextView mSubtitle; // 播放速度字幕

    private GestureDetector mGestureDetector;

    private LinearLayout mDefineLayout;
    private ListView mListView;

    private VideoDefineAdapter mAdapter;

    private View mRootViewLayout;
    private SurfaceView mPlayerView;
    private SimpleDraweeView mImage;

    private SeekBar mLittlePrtraitSeekBar;
    private SeekBar mLandSeekBar;
    private TextView mTextDuration;
    private TextView mTextStart;
    private RelativeLayout mPortriatProgressLayout;

    private SeekBar mPrtraitSeekBar;
    private TextView mPortraitDuration;
    private TextView mPortraitStart;

    private ImageView mOrientationBtn;
    private ImageView mBtnPlay;

    private View mLandProgressLayout;

    private View mLandScapeTitleLayout;
    private ImageView mLandScapeBack;
    private View mLandScapeCollectLayout;
    private ImageView mLandScapeCollect; // 收藏
    private ImageView mLandScapeCollectSel; // 收藏
    private ImageView mLandScapeGrade;
    private ImageView mLandScapeShare; // 分享按钮
    private TextView mLandScapeTitle;
    private TextView mLandScapeDefine;

    //wifi 网络
    private View mWifi4GLayout;
    private TextView mWifi4GBtn;

    //错误tip界面:
    private View mNetErrorLayout;
    private TextView mNetErrorBtn;

    private boolean mHWDecode = false;

    private String mPlayUrl;

    /**
     * Wall-clock milliseconds at which either seek bar was last released.
     */
    private long mTrackingTouchTS = 0;
    private int mVideoTotalTime, mPlayingTime;

    /**
     * Size of the root play area, written once by the global layout listener in init; both stay 0
     * until the first layout pass.
     */
    private int mPlayerWidth;
    private int mPlayerHeight;

    /**
     * onResume resumes the player only while this is true and mVideoPause is false.
     */
    public boolean mVideoPlay = false;

    /**
     * True from the moment a finger grabs either seek bar until it lets go.
     */
    private boolean mStartSeek = false;

    private boolean mVideoPause = false;

    private RelativeLayout mTipLayout;

    private TextView mDuration;
    private TextView mNetTip;

    private VideoPlayerActivity mActivity;
    private ImageView mPortraitOrientation;
    /**
     * Playback rate multiple; 1 is normal speed, matching NORNAM_MULTIPLE below.
     */
    private int mCurrenMultiple = 1;
    /**
     * Whether this view believes the screen is landscape; both changeScreenOrientation and the
     * orientation listener update it.
     */
    private boolean mIsLand = false;
    /**
     * Set by a button press so that the orientation listener only confirms the new orientation
     * instead of forcing the one the device is physically held in.
     */
    private boolean mClick = false;
    /**
     * Cleared when the button switches to landscape, so that portrait sensor readings are ignored
     * until the device is actually turned sideways.
     */
    private boolean mClickLand = true;
    /**
     * Cleared when the button switches to portrait, so that landscape sensor readings are ignored
     * until the device is held upright.
     */
    private boolean mClickPort = true;

    private OrientationEventListener mOrientationListener;

    private static final int SRT_TIME = 500;
    private static final float STEP_PROGRESS = 2f;// 进度滑动步长
    private static final float STEP_VOLUME = 1f;// 音量滑动步长
    private float mBrightness = -1f; // 亮度
    /**
     * Stream volume values read once in init from STREAM_MUSIC; they are not refreshed afterwards.
     */
    private int currentVolume; // 当前音量
    private int maxVolume;
    /**
     * Set by onDown, so each new touch starts with a first scroll.
     */
    private boolean firstScroll = false;// 每次触摸屏幕后，第一次scroll的标志
    private int GESTURE_FLAG = 0;// 1,调节进度，2，调节音量,3.调节亮度

    private View mGestureProgressLayout; // 拖动
    private View mGestureVolumeLayout;
    private View mGestureBrightLayout;
    private TextView mGestureProgressTime;
    private TextView mGestureVolumePercentage;
    private TextView mGestureBrightPercentage;

    private ImageView mGestureProgressImg;
    private ImageView mGestureVolumeImg;
    private ImageView mGestureBrightImg;

    private boolean mGprsPlay = false;
    private SharedPreferences mShared;
    private boolean mAutoPlay = false;

    /**
     * Created lazily on the first focus request and kept, so that the abandon call passes the same
     * instance that was registered.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;

    /**
     * Each constructor casts the context to VideoPlayerActivity, so hosting this view in any other
     * context throws ClassCastException while it is being constructed.
     */
    public PlayTXCloudVideoView(Context context) {
        super(context);
        mContext = context;
        mActivity = (VideoPlayerActivity) mContext;

    }

    /**
     * Constructor used when the view is inflated from XML; init runs later, from onFinishInflate.
     */
    public PlayTXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mActivity = (VideoPlayerActivity) mContext;

    }

    /**
     * Style-aware constructor, marked for API 11 because of the three-argument LinearLayout
     * constructor it calls.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PlayTXCloudVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mActivity = (VideoPlayerActivity) mContext;

    }

    /**
     * init runs here because the findViewById lookups need the children already inflated; the
     * layout editor preview skips it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }

        init(); // 初始化当前页面
    }

    /**
     * 加载网络数据
     */
    public void bindData(INTELLECTUAL video) {
        // Each call releases any previous player, builds a new one and replaces the reference.
        // bindData must run after inflation, because it writes to views found in init.
        if (mLivePlayer != null) {
            // The previous player is stopped and released first, so that only one player is
            // attached to the shared SurfaceView holder.
            mLivePlayer.stop();
            mLivePlayer.release();
        }
        // The display is set before prepareAsync so that decoded frames go to this view's surface.
        mLivePlayer = new AliyunVodPlayer(mContext);
        mLivePlayer.setDisplay(mPlayerView.getHolder());
        mVideo = video;
        if (mVideo != null) {
            // With no link, nothing is prepared, so the prepared callback never fires and nothing
            // plays, but the cover and labels are still filled.
            if (mVideo.link != null) {
                String url = mVideo.link.url; // 当前播放视频url
                AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                alsb.setSource(url);
                AliyunLocalSource alivcLocalInputSource = alsb.build();
                mLivePlayer.prepareAsync(alivcLocalInputSource);//开启预加载
            }

            // start is called from the prepared callback rather than directly, because the source
            // is ready only once preparation finishes; the callback reads the field, so it starts
            // whichever player is current at that moment.
            mLivePlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    mLivePlayer.start();//加载完成之后再启动播放
                }
            });

            // The cover is hidden whichever branch runs below; the branch only decides its
            // picture, which is the thumb URL when non-empty and otherwise the bundled placeholder
            // cropped to fill.
            mImage.setVisibility(GONE);
            if (mVideo.photo != null && mVideo.photo.thumb != null && mVideo.photo.thumb.length() > 0) {
                ImageLoaderUtils.getInstance().setImage(mImage, mVideo.photo.thumb);
            } else {
                mImage.setImageResource(R.drawable.bg_prestrain);
                mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            // Exactly one of the two collect icons ends up visible, the selected one when the flag
            // equals SHOW; this is the same toggle satFavIcon applies.
            if (mVideo.is_collection == ENUM_SHOW_OR_STOP.SHOW.value()) {
                mLandScapeCollect.setVisibility(GONE);
                mLandScapeCollectSel.setVisibility(VISIBLE);
            } else {
                mLandScapeCollect.setVisibility(VISIBLE);
                mLandScapeCollectSel.setVisibility(GONE);
            }
            //填入数据
            if (!Utils.isEmpty(mVideo.title)) { // 标题
                mLandScapeTitle.setText(mVideo.title + "");
            } else {
                mLandScapeTitle.setText("");
            }
        }
    }

    /**
     * Network responses are accepted but ignored.
     */
    @Override
    public void OnHttpResponse(HttpApi httpApi) {

    }

    /**
     * Removes FLAG_KEEP_SCREEN_ON from the host window, so the screen may sleep again.
     */
    private void clearScreenOn() {
        ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Sets FLAG_KEEP_SCREEN_ON on the host window, keeping the display awake while this window is
     * shown.
     */
    private void keepScreenOn() {
        ((Activity) mContext).getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Installed on the root play area. On finger-up it clears the gesture mode and hides the three
     * gesture overlays, then passes every event to the detector. For a down event the detector
     * returns onDown's false, so the root's own click handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            GESTURE_FLAG = 0;// 手指离开屏幕后，重置调节音量或进度的标志
            mGestureVolumeLayout.setVisibility(GONE);
            mGestureBrightLayout.setVisibility(GONE);
            mGestureProgressLayout.setVisibility(GONE);
        }
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Returns false so that the down event is not consumed here and the root's click listener
     * still receives the tap.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        firstScroll = true;// 设定是触摸屏幕后第一次scroll的标志
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Scrolls are not handled, so GESTURE_FLAG stays 0 and the gesture overlays stay hidden.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    private static final int HIDE_TIME = 5000;

    private class AnimationImp implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Both helpers route through fullscreen, hide with true and show with false.
     */
    private void hidePortraitTitleLayout() {
        fullscreen(true);
    }

    private void showPortraitTitleLayout() {
        fullscreen(false);
    }

    private void fullscreen(boolean enable) {
    }

    /**
     * Looks up every child view, wires listeners, creates (but does not enable) the orientation
     * listener, and finally defers the size capture to the first layout pass; the listener wiring
     * must follow the lookups, or the calls would hit null fields.
     */
    private void init() {
        mRootViewLayout = findViewById(R.id.play_video_view_root_layout);
        mPlayerView = (SurfaceView) findViewById(R.id.play_video_view);
        mImage = (SimpleDraweeView) findViewById(R.id.view_video_detail_video_image);
        mLandProgressLayout = findViewById(R.id.play_video_view_landscape_progress_layout);
        mLandSeekBar = (SeekBar) findViewById(R.id.play_video_view_seekbar);
        mLittlePrtraitSeekBar = (SeekBar) findViewById(R.id.play_video_view_seekbar_portrait);
        mTextDuration = (TextView) findViewById(R.id.play_video_view_duration);
        mTextStart = (TextView) findViewById(R.id.play_video_view_start);
        mPortriatProgressLayout = (RelativeLayout) findViewById(R.id.play_video_view_portrait_progress);
        mPrtraitSeekBar = (SeekBar) findViewById(R.id.portrait_play_video_view_seekbar);
        mPortraitDuration = (TextView) findViewById(R.id.portrait_play_video_view_duration);
        mPortraitStart = (TextView) findViewById(R.id.portrait_play_video_view_start);
        mOrientationBtn = (ImageView) findViewById(R.id.play_video_view_orientation);
        mBtnPlay = (ImageView) findViewById(R.id.play_video_view_start_pause);
        mLandScapeTitleLayout = findViewById(R.id.play_video_view_landscape_title_layout);
        mLandScapeBack = (ImageView) findViewById(R.id.play_video_view_landscape_back);
        mLandScapeCollectLayout = findViewById(R.id.play_video_view_landscape_collect_layout);
        mLandScapeCollect = (ImageView) findViewById(R.id.play_video_view_landscape_collect);
        mLandScapeCollectSel = (ImageView) findViewById(R.id.play_video_view_landscape_collect_sel);
        mLandScapeGrade = (ImageView) findViewById(R.id.play_video_view_landscape_grade);
        mLandScapeShare = (ImageView) findViewById(R.id.play_video_view_landscape_share);
        mLandScapeTitle = (TextView) findViewById(R.id.play_video_view_landscape_title);
        mLandScapeDefine = (TextView) findViewById(R.id.play_video_view_landscape_define);
        mLoadingLayout = findViewById(R.id.play_video_view_loading_layout);
        mLoadingImageView = (ImageView) findViewById(R.id.play_video_view_loading_image);
        mDefineLayout = (LinearLayout) findViewById(R.id.view_video_detail_video_define_layout);
        mListView = (ListView) findViewById(R.id.play_video_define_list);

        mGestureVolumeLayout = (View) findViewById(R.id.view_video_detail_video_gesture_volume_layout);
        mGestureBrightLayout = (View) findViewById(R.id.view_video_detail_video_gesture_bright_layout);
        mGestureProgressLayout = (View) findViewById(R.id.view_video_detail_video_gesture_progress_layout);

        mGestureProgressTime = (TextView) findViewById(R.id.geture_tv_progress_time);
        mGestureVolumePercentage = (TextView) findViewById(R.id.geture_tv_volume_percentage);
        mGestureBrightPercentage = (TextView) findViewById(R.id.geture_tv_bright_percentage);

        mGestureProgressImg = (ImageView) findViewById(R.id.gesture_iv_progress);
        mGestureVolumeImg = (ImageView) findViewById(R.id.gesture_iv_player_volume);
        mGestureBrightImg = (ImageView) findViewById(R.id.gesture_iv_player_bright);

        mNetErrorLayout = findViewById(R.id.play_video_view_net_error_layout);
        mNetErrorBtn = (TextView) findViewById(R.id.video_detail_net_error_refresh);
        
        mWifi4GLayout = findViewById(R.id.play_video_view_wifi_4g_layout);
        mWifi4GBtn = (TextView) findViewById(R.id.video_detail_wifi_4g_goon);

        mDuration = (TextView) findViewById(R.id.duration);
        mNetTip = (TextView) findViewById(R.id.net_tip);
        mTipLayout = (RelativeLayout) findViewById(R.id.view_video_detail_video_play_tip_layout);
        mPortraitOrientation = (ImageView) findViewById(R.id.play_video_view_portrait_orientation);
        mMultiple = (ImageView) findViewById(R.id.multiple);
        mPlayAnim = (LottieAnimationView) findViewById(R.id.portrait_play);

        mSubtitle = (TextView) findViewById(R.id.subtitle);
        mDefineView = findViewById(R.id.define_layout);

        // The detector reports back to this view's onDown and onScroll; the root is made
        // long-clickable so it keeps receiving the rest of a touch after the down event.
        mGestureDetector = new GestureDetector(mContext, this);
        mRootViewLayout.setLongClickable(true);
        mGestureDetector.setIsLongpressEnabled(true);
        mRootViewLayout.setOnTouchListener(this);
        // Volume range and level are snapshotted once, at init.
        audiomanager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audiomanager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audiomanager
                .getStreamVolume(AudioManager.STREAM_MUSIC);

        // The initial state is portrait, with the landscape title, landscape progress, play button
        // and define panel all hidden until onConfigurationChanged.
        showPortraitTitleLayout();
         mLandScapeTitleLayout.setVisibility(GONE);

        mLandProgressLayout.setVisibility(GONE);
        mBtnPlay.setVisibility(GONE);
        mDefineLayout.setVisibility(GONE);
        // All of these route to onClick, where only the two orientation buttons and the landscape
        // back button do anything.
        mBtnPlay.setOnClickListener(this);
        mOrientationBtn.setOnClickListener(this);
        mRootViewLayout.setOnClickListener(this);
        mLandScapeBack.setOnClickListener(this);
        mLandScapeCollectLayout.setOnClickListener(this);
        mLandScapeGrade.setOnClickListener(this);
        mLandScapeShare.setOnClickListener(this);
        mLandScapeDefine.setOnClickListener(this);
        mNetErrorBtn.setOnClickListener(this);
        mWifi4GBtn.setOnClickListener(this);
        mPortraitOrientation.setOnClickListener(this);
        mMultiple.setOnClickListener(this);
        mPlayAnim.setOnClickListener(this);
        mDefineView.setOnClickListener(this);

        // getDefaultDisplay reflects the orientation at init time, so a portrait start at
        // 1080x1920 makes the panel 1920 wide, the width it will have in landscape.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // 设置布局宽度等于屏幕高度
        ViewGroup.LayoutParams params = mDefineLayout.getLayoutParams();
        params.width = wm.getDefaultDisplay().getHeight();
        mDefineLayout.setLayoutParams(params);

        // 创建方向监听
        startOrientationEventListener();

        // Progress is in milliseconds; for example, 125000 gives temp 125, which formats as
        // "02:05". Both the landscape and portrait start labels are updated, so the two layouts
        // show the same time.
        mLandSeekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        final int ONE_SEC = 1000;
                        // 获取手指拖动的时间点对应视频的时间
                        int temp = progress / ONE_SEC;
                        mTextStart.setText(String.format("%02d:%02d",
                                temp / 60, temp % 60));
                        mPortraitStart.setText(String.format("%02d:%02d",
                                temp / 60, temp % 60));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        mStartSeek = true;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Releasing the bar only records the release time and clears mStartSeek.
                        if (mLivePlayer != null) {
                            int mDragProgress = seekBar.getProgress();//拖动进度
                        }
                        mTrackingTouchTS = System.currentTimeMillis();
                        mStartSeek = false;
                    }
                });
        // The portrait bar mirrors the landscape bar, writing the same two labels and the same
        // seek state.
        mPrtraitSeekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        final int ONE_SEC = 1000;
                        // 获取手指拖动的时间点对应视频的时间
                        int temp = progress / ONE_SEC;
                        mTextStart.setText(String.format("%02d:%02d",
                                temp / 60, temp % 60));
                        mPortraitStart.setText(String.format("%02d:%02d",
                                temp / 60, temp % 60));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        mStartSeek = true;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (mLivePlayer != null) {
                            int mDragProgress = seekBar.getProgress();//拖动进度
                        }
                        mTrackingTouchTS = System.currentTimeMillis();
                        mStartSeek = false;
                    }
                });

        // 获取当前正在使用的View的ViewTreeObserver对象
        ViewTreeObserver vto = mRootViewLayout.getViewTreeObserver();
        // 注册一个观察window中视图状态的监听器。当在视图树中的全局布局发生改变或者视图树中的某个视图的可视状态发生改变时，所要调用的回调函数的接口类
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除对应的监听器 避免重复调用
                mRootViewLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //记录播放区域的宽高
                mPlayerWidth = mRootViewLayout.getWidth();
                mPlayerHeight = mRootViewLayout.getHeight();
            }
        });
    }

    /**
     * 创建方向监听
     */
    private final void startOrientationEventListener() {
        // Readings are in degrees, and -1 (device flat) fails both tests. Angles 0–30 or 330 and
        // above count as portrait and 230–310 as landscape; readings in the gaps between are
        // ignored, so small tilts near a boundary do not flip the screen.
        mOrientationListener = new OrientationEventListener(mContext) {
            @Override
            public void onOrientationChanged(int rotation) {
                // 设置竖屏
                if (((rotation >= 0) && (rotation <= 30)) || (rotation >= 330)) {
                    // After the button has switched to landscape (mClickLand false), upright
                    // readings return early and keep landscape; after the button has switched to
                    // portrait, the first upright reading clears mClick, handing control back to
                    // the sensor.
                    if (mClick) {
                        if (mIsLand) {
                            if (!mClickLand) {
                                return;
                            }
                            mClickPort = true;
                            mClick = false;
                            mIsLand = false;
                        } else {
                            mClickPort = true;
                            mClick = false;
                            mIsLand = false;
                        }
                    } else {
                        // With no pending button press, the sensor requests portrait only when the
                        // view thinks it is landscape, so repeated upright readings request
                        // nothing.
                        if (mIsLand) {
                            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            mIsLand = false;
                            mClick = false;
                        }
                    }
                } else if (((rotation >= 230) && (rotation <= 310))) { //设置横屏
                    // After the button has switched to portrait, mClickPort is false, so sideways
                    // readings return early; once the device is turned landscape after a button
                    // switch to landscape, the press is confirmed and mClick is cleared.
                    if (mClick) {
                        if (mIsLand || mClickPort) {
                            mClickLand = true;
                            mClick = false;
                            mIsLand = true;
                        } else {
                            return;
                        }
                    } else {
                        // With no pending button press, the sensor requests landscape only when
                        // the view thinks it is portrait.
                        if (!mIsLand) {
                            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            mIsLand = true;
                            mClick = false;
                        }
                    }
                }
            }
        };
    }

    /**
     * 启动或者禁止屏幕方向监听器。
     */
    public void enableOrientation(boolean enable) {
        // 启动或者禁止屏幕方向监听器。
        if (mOrientationListener != null) {
            if (enable) {
                // 启动监听器。
                mOrientationListener.enable();
            } else {
                // 禁止监听器。
                mOrientationListener.disable();
            }
        }
    }

    /**
     * The two orientation buttons and the landscape back button all toggle the orientation; any
     * other id falls through with no effect.
     */
    @Override
    // 播放控制层的点击事件监听
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_video_view_orientation: //转换屏幕方向
                changeScreenOrientation();
                break;

            case R.id.play_video_view_landscape_back: // 点击标题栏阴影回退
                changeScreenOrientation();
                break;

            case R.id.play_video_view_portrait_orientation:
                changeScreenOrientation();
                break;

            default:
                break;
        }
    }

    /**
     * 改变全屏横竖屏
     */
    public void changeScreenOrientation() {
        if (mLivePlayer == null) { // 播放器尚未创建
            return;
        }
        mClick = true;
        if (!mIsLand) {
            ((Activity) mContext).setRequestedOrientation
                    (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIsLand = true;
            mClickLand = false;
            mSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            ((Activity) mContext).setRequestedOrientation
                    (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = false;
            mClickPort = false;
            mSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
    }

    public void showMorePop(View v) {
    }

    /**
     * Reads the view's current resources configuration, not newConfig. Landscape sets the
     * fullscreen window flag and shows the landscape title, progress and play button; portrait
     * clears the flag, hides the define panel and shows the portrait progress. The small portrait
     * seek bar is hidden in both cases.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 当前为横屏
            ((Activity) mContext).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
            mLandScapeTitleLayout.setVisibility(VISIBLE);
            mLandProgressLayout.setVisibility(VISIBLE);
            mLittlePrtraitSeekBar.setVisibility(GONE);
            mPortriatProgressLayout.setVisibility(GONE);
            mBtnPlay.setVisibility(VISIBLE);
            mDuration.setVisibility(GONE);
            hidePortraitTitleLayout();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { // 当前为竖屏
            ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);  // 退出全屏
            mLandScapeTitleLayout.setVisibility(GONE); // 横屏标题消失
            mDefineLayout.setVisibility(GONE);
            mDuration.setVisibility(VISIBLE);
            mBtnPlay.setVisibility(VISIBLE);
            showPortraitTitleLayout(); // 竖屏头部标题显示
            mLandProgressLayout.setVisibility(GONE);
            mLittlePrtraitSeekBar.setVisibility(GONE);
            mPortriatProgressLayout.setVisibility(VISIBLE);
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Requests audio focus each time it is called; the focus listener itself is created only once.
     */
    public void onStart() {
        requestTheAudioFocus();
    }

    /**
     * Abandons focus using the stored listener once the view leaves its window; if onStart never
     * ran, the listener is null and nothing is abandoned.
     */
    @Override
    protected void onDetachedFromWindow() {
        releaseTheAudioFocus(mAudioFocusChangeListener);
        super.onDetachedFromWindow();
    }

    /**
     * Resumes only a player that was playing and not paused, and resets the play button icon and
     * the play animation to match.
     */
    public void onResume() {
        if (mLivePlayer != null && mVideoPlay) {
            if (!mVideoPause) {
                mLivePlayer.resume();
                mBtnPlay.setImageResource(R.drawable.icon_pause);
                mPlayAnim.setAnimation("video_play.json");
                mPlayAnim.playAnimation();
            }
        }
    }

    /**
     * Rate multiples; mCurrenMultiple starts at the normal value, 1.
     */
    private final static int DOUBLE_MULTIPLE = 2;
    private final static int THREEE_MULTIPLE = 3;
    private final static int NORNAM_MULTIPLE = 1;

    // Audio Focus Helper--------------------------------------------------------------------------------------------------------------------
    private int requestTheAudioFocus() {
        if (Build.VERSION.SDK_INT < 8) {
            return 0;
        }
        // 兼容性改造
        if (mAudioFocusChangeListener == null) {
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        default:
                            break;
                    }
                }
            };
        }

        // Request audio focus for playback
        return audiomanager.requestAudioFocus(mAudioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request transient focus.
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

    }

    /**
     * The parameter shadows the field of the same name; nothing is abandoned when the manager or
     * the listener is null.
     */
    private void releaseTheAudioFocus(AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener) {

        if (audiomanager != null && mAudioFocusChangeListener != null) {
            // 兼容性改造
            audiomanager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }

    // 设置收藏icon
    public void satFavIcon(boolean sign) {
        if (sign) {
            mLandScapeCollect.setVisibility(GONE);
            mLandScapeCollectSel.setVisibility(VISIBLE);
        } else {
            mLandScapeCollect.setVisibility(VISIBLE);
            mLandScapeCollectSel.setVisibility(GONE);
        }
    }
}
