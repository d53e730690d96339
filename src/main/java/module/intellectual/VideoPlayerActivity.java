package module.intellectual;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.SESSION;

import bootstrap.appContainer.AlicloudUtils;
import bootstrap.appContainer.AppDataCenter;
import bootstrap.appContainer.ImageUtils;
import bootstrap.appContainer.StatusBarUtil;
import bootstrap.appContainer.TimeUtils;
import bootstrap.appContainer.UserAppConst;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.WXEntryActivity;

import foundation.helper.LocaleManger;
import foundation.helper.ToastUtil;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import module.aliyun.bean.QualityBean;
import module.aliyun.videoplayerview.constants.PlayParameter;
import module.aliyun.videoplayerview.utils.FixedToastUtils;
import module.aliyun.videoplayerview.utils.ScreenUtils;
import module.aliyun.videoplayerview.view.control.ControlView;
import module.aliyun.videoplayerview.widget.AliyunScreenMode;
import module.aliyun.videoplayerview.widget.AliyunVodPlayerView;
import module.intellectual.adapter.IntellectualListAdapter;
import module.intellectual.adapter.IntellectualReadsAdapter;
import module.intellectual.model.IntellectualCollectionModel;
import module.intellectual.model.IntellectualNotesWriteModel;
import module.intellectual.model.IntellectualViewGetModel;
import module.intellectual.subclass.CustomDialogFragment;
import module.protocol.ENUM_IS_VIP;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.GALLERY_ARTICLE;
import module.protocol.INTELLECTUAL;
import module.protocol.INTELLECTUAL_NOTES;
import module.protocol.V1IntellectualCollectionApi;
import module.protocol.V1IntellectualNotesWriteApi;
import module.protocol.V1IntellectualViewGetApi;
import module.tradecore.TradeCore;
import module.usermember.activity.UserMemberActivity;

import uikit.component.BaseFragmentActivity;
import uikit.component.MyDialog;

/**
 * Implements HttpApiResponse so that each model built with this activity reports back through
 * OnHttpResponse. The fields below are the shared state that the handler writes and that the click
 * handlers and player callbacks read.
 */
public class VideoPlayerActivity extends BaseFragmentActivity implements HttpApiResponse {

    /**
     * Intent extra key for the item id, read with getIntExtra. A missing extra gives 0, and the
     * code treats 0 as no item: no view request is sent and collection clicks do nothing.
     */
    public static final String VIDEO_ID = "VideoId";
    /**
     * ButterKnife.bind in onCreate fills these views after setContentView, so they must not be
     * touched before that call.
     */
    @BindView(R.id.videoplayer_collection_img)
    ImageView videoplayerCollectionImg;
    @BindView(R.id.videoplayer_collection_tv)
    TextView videoplayerCollectionTv;
    @BindView(R.id.videoplayer_collection_lilayout)
    LinearLayout videoplayerCollectionLilayout;
    @BindView(R.id.videoplayer_name)
    TextView videoplayerName;
    @BindView(R.id.videoplayer_num)
    TextView videoplayerNum;
    @BindView(R.id.videoplayer_content)
    TextView videoplayerContent;
    @BindView(R.id.videoplayer_is_vip)
    LinearLayout videoplayerIsVip;
    @BindView(R.id.videoplayer_is_vip_tv)
    TextView videoplayerIsVipTv;
    @BindView(R.id.videoplayer_mynote_content)
    TextView videoplayerMynoteContent;
    @BindView(R.id.videoplayer_mynote_time)
    TextView videoplayerMynoteTime;
    @BindView(R.id.videoplayer_mynote_lilayout)
    LinearLayout videoplayerMynoteLilayout;
    @BindView(R.id.videoplayer_addnote_lilayout)
    LinearLayout videoplayerAddnoteLilayout;
    @BindView(R.id.videoplayer_read_recycler)
    RecyclerView videoplayerReadRecycler;
    @BindView(R.id.videoplayer_read_lilayout)
    LinearLayout videoplayerReadLilayout;
    @BindView(R.id.videoplayer_related_videos_recycler)
    RecyclerView videoplayerRelatedVideosRecycler;
    @BindView(R.id.videoplayer_related_videos_lilayout)
    LinearLayout videoplayerRelatedVideosLilayout;
    @BindView(R.id.videoplayer_editnote_lilayout)
    LinearLayout videoplayerEditnoteLilayout;
    /**
     * Three request models, each built with this activity. Their results are read back from their
     * public fields inside OnHttpResponse.
     */
    private IntellectualViewGetModel mIntellectualViewGetModel;
    /**
     * Item id from the intent. 0 is the "nothing to load" sentinel that onCreate, onViewClicked,
     * ShowCollection and the note listener all check.
     */
    private int mVideoId;
    private IntellectualCollectionModel mIntellectualCollectionModel;
    private IntellectualNotesWriteModel mIntellectualNotesWriteModel;
    private IntellectualReadsAdapter mReadsAdapter;
    /**
     * Starts as an empty list so the recycler can attach before data arrives. The view response
     * replaces it with the model's list and also assigns that list to the adapter, because the
     * adapter still holds the original object.
     */
    private List<GALLERY_ARTICLE> mReadsList;
    private IntellectualListAdapter mRelatedVideosAdapter;
    /**
     * Filled the same way as mReadsList. The related-video click listener indexes into this field,
     * so the position is read against the list that was last assigned.
     */
    private List<INTELLECTUAL> mRelatedVideosList;
    /**
     * Local copy of the item's collection state. It is set from is_collection when the item loads
     * and flipped on every collection response, which decides both the icon and the toast text.
     */
    private boolean IS_COLLECTION = false;
    /**
     * True only when the item is flagged VIP and AppDataCenter reports membership restrictions as
     * open. The value is passed to the player through setIsVipCanSee.
     */
    private boolean IS_VIP = false;
    /**
     * The user's note for this item, from the view response or the note-write response.
     * showNoteProp opens no dialog while it is null, even for a logged-in user.
     */
    private INTELLECTUAL_NOTES mNotes = null;
    private INTELLECTUAL mIntellectual = null;
    /**
     * The note dialog that is currently open, if any. onConfigurationChanged clears it, and a
     * successful note write dismisses and clears it.
     */
    private CustomDialogFragment dialogFragment;

    /**
     * Updated only by updatePlayerViewMode. The share listener reads it to pick a slide-in
     * transition.
     */
    private boolean mIsLand = false;

    /**
     * Set to null in onDestroy, so the null checks in every later callback skip the player once it
     * has been released.
     */
    private AliyunVodPlayerView mAliyunVodPlayerView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar setup runs before super.onCreate, while the window is still being set up by
        // the base class.
        noSetStatusBar();
        StatusBarUtil.setStatusBarColor(VideoPlayerActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent, which turns off loading below.
        mVideoId = getIntent().getIntExtra(VIDEO_ID, 0);
        // The player must exist before any view response can arrive, because OnHttpResponse pushes
        // the cover, title, qualities and source into it.
        initAliyunPlayerView();

        mIntellectualViewGetModel = new IntellectualViewGetModel(this);
        if (mVideoId != 0) {
            // The response is handled in OnHttpResponse's V1IntellectualViewGetApi branch, which
            // reads mReadsList, mRelatedVideosList, mIntellectual and mNotes from this model.
            mIntellectualViewGetModel.IntellectualViewGet(this, mVideoId);
        }
        mIntellectualCollectionModel = new IntellectualCollectionModel(this);
        mIntellectualNotesWriteModel = new IntellectualNotesWriteModel(this);

        mReadsList = new ArrayList<>();
        mReadsAdapter = new IntellectualReadsAdapter(this, mReadsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Both lists scroll sideways, and each needs its own LayoutManager instance, because a
        // RecyclerView cannot share one.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoplayerReadRecycler.setLayoutManager(linearLayoutManager);
        videoplayerReadRecycler.setAdapter(mReadsAdapter);

        mRelatedVideosList = new ArrayList<>();
        mRelatedVideosAdapter = new IntellectualListAdapter(this, mRelatedVideosList);
        mRelatedVideosAdapter.setHorizontalLayoutParams();
        LinearLayoutManager relatedlinearlayoutmanager = new LinearLayoutManager(this);
        relatedlinearlayoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoplayerRelatedVideosRecycler.setLayoutManager(relatedlinearlayoutmanager);
        videoplayerRelatedVideosRecycler.setAdapter(mRelatedVideosAdapter);
        // Tapping a related video starts another VideoPlayerActivity with that item's
        // intellectual_id instead of reloading this one, so this page keeps its current item and
        // player.
        mRelatedVideosAdapter.setRecyclerItemClickListener(new IntellectualListAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The analytics event is sent with the tapped item's title before navigating. Both
                // lookups use the same position in mRelatedVideosList.
                AlicloudUtils.sendAnalytics("click_digitalCenter_video", mRelatedVideosList.get(position).title);

                int intellectual_id = mRelatedVideosList.get(position).intellectual_id;
                Intent intent = new Intent(VideoPlayerActivity.this, VideoPlayerActivity.class);
                intent.putExtra(VideoPlayerActivity.VIDEO_ID, intellectual_id);
                startActivity(intent);//跳转到VideoPlayerActivity
            }
        });

    }

    /**
     * One handler for four bound views. Collection and the two note rows need login; the VIP row
     * opens the membership screen without a login check.
     */
    @OnClick({R.id.videoplayer_collection_lilayout, R.id.videoplayer_is_vip,
            R.id.videoplayer_addnote_lilayout, R.id.videoplayer_editnote_lilayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.videoplayer_collection_lilayout:
                // With no item id the collection tap is ignored completely, without even asking
                // the user to log in.
                if (mVideoId != 0) {
                    if (SESSION.getInstance().getIsLogin()) {
                        if (mIntellectual != null) {
                            AlicloudUtils.sendAnalytics("click_digitalCenter_video_like", mIntellectual.title);
                        }
                        // The icon is not changed here. The UI flips only when the collection
                        // response arrives, in OnHttpResponse.
                        mIntellectualCollectionModel.IntellectualCollection(this, mVideoId);
                    } else {
                        TradeCore.getInstance().userLogin();
                    }
                }
                break;
            case R.id.videoplayer_is_vip:

                Intent userMemberIntent = new Intent(this, UserMemberActivity.class);
                startActivity(userMemberIntent);

                break;
            case R.id.videoplayer_addnote_lilayout:
                // Add and edit go through the same showNoteProp path. Which row is visible is
                // decided by the note layout code in OnHttpResponse.
                if (SESSION.getInstance().getIsLogin()) {
                    showNoteProp();
                } else {
                    TradeCore.getInstance().userLogin();
                }
                break;
            case R.id.videoplayer_editnote_lilayout:
                if (SESSION.getInstance().getIsLogin()) {
                    showNoteProp();
                } else {
                    TradeCore.getInstance().userLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the note editor preloaded with the existing note text, but only when the view or write
     * response has supplied a note object. Saving sends the text through the note-write model; its
     * response closes the dialog and updates the page.
     */
    public void showNoteProp() {
        // The previous reference is dropped first, so when mNotes is null the field stays null and
        // nothing is shown.
        dialogFragment = null;
        if (mNotes != null) {
            dialogFragment = new CustomDialogFragment(this, mNotes.content, true);
            FragmentManager fragmentManager = getSupportFragmentManager();
            dialogFragment.show(fragmentManager, "custom");
            // The keep listener is registered through a static setter on CustomDialogFragment, not
            // on this dialog instance, and it is registered again on every call.
            CustomDialogFragment.SetOnNoteKeepListener(new CustomDialogFragment.OnNoteKeepListener() {
                @Override
                public void IsNoteKeep(String content) {
                    if (mVideoId != 0) {
                        // Empty input is not sent. The user gets a prompt toast and the dialog is
                        // left as it is. A zero id sends nothing and shows no toast.
                        if (!TextUtils.isEmpty(content)) {
                            mIntellectualNotesWriteModel.IntellectualNotesWrite(VideoPlayerActivity.this, mVideoId, content);
                        } else {
                            ToastUtil.toastShow(VideoPlayerActivity.this, getResources().getString(R.string.please_input_note));
                        }
                    }
                }
            });
        }
    }

    /**
     * 初始化阿里云播放器View
     */
    private void initAliyunPlayerView() {
        /**
         * 初始化控件
         */
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        //保持屏幕常亮
        mAliyunVodPlayerView.setKeepScreenOn(true);
        //界面主题样式
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        //重要：默认为false，如果为true之后会自动播放
        mAliyunVodPlayerView.setAutoPlay(false);

        // Called before the listeners are attached, together with the other player options, so the
        // settings are in place before any source is loaded.
        mAliyunVodPlayerView.setPlayerTypeIsIntellectual(true);

        // The player's title is hidden here. OnHttpResponse later calls setTitle with the item's
        // title once it is known.
        mAliyunVodPlayerView.setTitleCanShow(false, "");

        //监听器
        //重要：播放器准备完成
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        //重要：播放器播放完成
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        //切换清晰度监听器
        mAliyunVodPlayerView.setOnChangeQualityListener(new MyChangeQualityListener(this));
        //重要：播放器被告知停止播放
        mAliyunVodPlayerView.setOnStoppedListener(new MyStoppedListener(this));

        // Layout for each orientation is applied by updatePlayerViewMode, which runs from
        // onResume, onConfigurationChanged and onWindowFocusChanged.
        mAliyunVodPlayerView.setOrientationChangeListener(new MyOrientationChangeListener(this));


        // The player's own like control goes to ShowCollection, which makes the same checks and
        // request as the page's collection button.
        mAliyunVodPlayerView.setOnShowCollectionClickListener(new MyShowCollectionClickLisener(this));

        // Share from the player controls. This listener is an inner class, so it also reads this
        // activity's mIsLand.
        mAliyunVodPlayerView.setShareClickListener(new MyOnShareClickListener(this));

        // OnHttpResponse passes the member-only flag to the player through setIsVipCanSee. When
        // the player calls showPop, the membership dialog below is shown.
        mAliyunVodPlayerView.setOnIsVipCanSeeListener(new OnIsVipCanSeeListener(this));

        //关闭本地日志记录
        mAliyunVodPlayerView.disableNativeLog();
    }

    /**
     * Builds a two-button MyDialog from four string resources. The positive button opens
     * UserMemberActivity and then dismisses; the negative button only dismisses.
     */
    private static class OnIsVipCanSeeListener implements AliyunVodPlayerView.IsVipCanSeeListener {
        WeakReference<VideoPlayerActivity> weakReference;

        public OnIsVipCanSeeListener(VideoPlayerActivity requestPlayVideoActivity) {
            weakReference = new WeakReference<>(requestPlayVideoActivity);
        }

        @Override
        public void showPop() {
            VideoPlayerActivity requestPlayVideoActivity = weakReference.get();
            // If the activity has already been collected, no dialog is built.
            if (requestPlayVideoActivity != null) {
                final MyDialog mDialog = new MyDialog(requestPlayVideoActivity, requestPlayVideoActivity.getResources().getString(R.string.videoplayer_become_vip_title),
                        requestPlayVideoActivity.getResources().getString(R.string.videoplayer_become_vip_message)
                        , requestPlayVideoActivity.getResources().getString(R.string.videoplayer_become_vip_yes), requestPlayVideoActivity.getResources().getString(R.string.videoplayer_become_vip_no));

                // Only the negative button's text colour is changed; the positive button keeps
                // MyDialog's style.
                mDialog.negative.setTextColor(requestPlayVideoActivity.getResources().getColor(R.color.text_color_999999));
                mDialog.positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(weakReference.get(), UserMemberActivity.class);
                        weakReference.get().startActivity(intent);
                        mDialog.dismiss();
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
    }

    /**
     * 视频播放准备完成监听
     */
    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {

        /**
         * A weak reference lets the player view hold this listener without keeping a finished
         * activity reachable. Each callback forwards to the activity only while get() is non-null.
         * The other listener classes below use the same pattern.
         */
        private WeakReference<VideoPlayerActivity> activityWeakReference;

        public MyPrepareListener(VideoPlayerActivity playLocalVideoActivity) {
            activityWeakReference = new WeakReference<>(playLocalVideoActivity);
        }

        @Override
        public void onPrepared() {
            VideoPlayerActivity playLocalVideoActivity = activityWeakReference.get();
            if (playLocalVideoActivity != null) {
                playLocalVideoActivity.onPrepared();
            }
        }
    }

    /**
     * 视频播放完成监听
     */
    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {

        private WeakReference<VideoPlayerActivity> activityWeakReference;

        public MyCompletionListener(VideoPlayerActivity playLocalVideoActivity) {
            activityWeakReference = new WeakReference<>(playLocalVideoActivity);
        }

        @Override
        public void onCompletion() {
            VideoPlayerActivity playLocalVideoActivity = activityWeakReference.get();
            if (playLocalVideoActivity != null) {
                playLocalVideoActivity.onCompletion();
            }
        }
    }

    /**
     * 清晰度切换监听
     */
    private static class MyChangeQualityListener implements IAliyunVodPlayer.OnChangeQualityListener {

        private WeakReference<VideoPlayerActivity> activityWeakReference;

        public MyChangeQualityListener(VideoPlayerActivity playLocalVideoActivity) {
            this.activityWeakReference = new WeakReference<>(playLocalVideoActivity);
        }

        /**
         * finalQuality is passed on, but the activity shows a fixed success message.
         */
        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            VideoPlayerActivity playLocalVideoActivity = activityWeakReference.get();
            if (playLocalVideoActivity != null) {
                playLocalVideoActivity.onChangeQualitySuccess(finalQuality);
            }
        }

        /**
         * code and msg are passed on, but the toast text is fixed, so neither value is shown to
         * the user.
         */
        @Override
        public void onChangeQualityFail(int code, String msg) {
            VideoPlayerActivity playLocalVideoActivity = activityWeakReference.get();
            if (playLocalVideoActivity != null) {
                playLocalVideoActivity.onChangeQualityFail(code, msg);
            }
        }
    }

    /**
     * 播放器停止监听
     */
    private static class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {

        private WeakReference<VideoPlayerActivity> activityWeakReference;

        public MyStoppedListener(VideoPlayerActivity playLocalVideoActivity) {
            activityWeakReference = new WeakReference<>(playLocalVideoActivity);
        }

        @Override
        public void onStopped() {
            VideoPlayerActivity playLocalVideoActivity = activityWeakReference.get();
            if (playLocalVideoActivity != null) {
                playLocalVideoActivity.onStopped();
            }
        }
    }

    private static class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {

        private final WeakReference<VideoPlayerActivity> weakReference;

        public MyOrientationChangeListener(VideoPlayerActivity playLocalVideoActivity) {
            weakReference = new WeakReference<>(playLocalVideoActivity);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            VideoPlayerActivity playLocalVideoActivity = weakReference.get();
        }

    }

    private void onPrepared() {
    }

    /**
     * Sends a play-count analytics event each time playback reaches the end, for example twice if
     * the user replays the video once. Nothing is sent before the item has loaded.
     */
    private void onCompletion() {
        if (mIntellectual != null) {
            AlicloudUtils.sendAnalytics("digitalCenter_video_play_times", mIntellectual.title);
        }

    }

    private void onChangeQualitySuccess(String finalQuality) {
        // Uses the application context and a resource string, so the message does not depend on
        // the activity's window.
        FixedToastUtils.show(getApplicationContext(), getString(R.string.log_change_quality_success));
    }

    void onChangeQualityFail(int code, String msg) {
        FixedToastUtils.show(getApplicationContext(), getString(R.string.log_change_quality_fail));
    }

    /**
     * Forwards the player's like-control tap to ShowCollection on the referenced activity.
     */
    private static class MyShowCollectionClickLisener implements ControlView.OnShowCollectionClickListener {

        WeakReference<VideoPlayerActivity> weakReference;

        MyShowCollectionClickLisener(final VideoPlayerActivity requestedPlayVideoActivity) {
            weakReference =
                    new WeakReference<>(requestedPlayVideoActivity);
        }

        @Override
        public void showCollection() {
            VideoPlayerActivity requestPlayVideoActivity = weakReference.get();
            requestPlayVideoActivity.ShowCollection(requestPlayVideoActivity);
        }
    }

    /**
     * Non-static inner class, so it can read mIsLand and use VideoPlayerActivity.this for the
     * share language, as well as the weakly referenced instance.
     */
    private class MyOnShareClickListener implements ControlView.OnShareClickListener {

        WeakReference<VideoPlayerActivity> weakReference;

        MyOnShareClickListener(final VideoPlayerActivity requestedPlayVideoActivity) {
            weakReference =
                    new WeakReference<>(requestedPlayVideoActivity);
        }

        @Override
        public void toShare() {

            // Sharing needs login. A guest is sent to TradeCore.userLogin and no share activity is
            // started.
            if (SESSION.getInstance().getIsLogin()) {

                VideoPlayerActivity videoPlayerActivity = weakReference.get();
                // Before the view response has set mIntellectual there is nothing to share, so the
                // tap does nothing.
                if (videoPlayerActivity.mIntellectual == null) {
                    return;
                }
                AlicloudUtils.sendAnalytics("click_digitalCenter_video_share", videoPlayerActivity.mIntellectual.title);
                Intent intent = new Intent(videoPlayerActivity, WXEntryActivity.class);
                // The share URL is built by concatenation: UserAppConst.SHARE_VIDEO, then the item
                // id as decimal text, then the language part from LocaleManger. For id 42 the URL
                // is the prefix, then "42", then the language suffix.
                intent.putExtra("SHARE_URL", UserAppConst.SHARE_VIDEO + videoPlayerActivity.mIntellectual.intellectual_id + LocaleManger.getShareLanguage(VideoPlayerActivity.this));
                intent.putExtra("SHARE_TITLE", videoPlayerActivity.mIntellectual.title);
                intent.putExtra("SHARE_CONTENT", videoPlayerActivity.mIntellectual.content);
                // Uses the same image helper that the response handler uses for the player cover.
                intent.putExtra("SHARE_IMG", ImageUtils.getPhoto(videoPlayerActivity.mIntellectual.photo));
                //分享来源
                intent.putExtra("SHARE_FROM_WHRER", "digitalCenter_video");
                videoPlayerActivity.startActivity(intent);
                // The transition must follow startActivity. In landscape the share screen slides
                // in from the right; in portrait it comes up from the bottom.
                if (mIsLand) {
                    videoPlayerActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                } else {
                    videoPlayerActivity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                }

            } else {
                TradeCore.getInstance().userLogin();
            }
        }
    }

    /**
     * Used by the player's like control. It has the same id check, login check, analytics and
     * request as the page's collection case. The videoActivity argument is not read; the method
     * works on this instance.
     */
    private void ShowCollection(VideoPlayerActivity videoActivity) {
        if (mVideoId != 0) {
            if (SESSION.getInstance().getIsLogin()) {
                if (mIntellectual != null) {
                    AlicloudUtils.sendAnalytics("click_digitalCenter_video_like", mIntellectual.title);
                }
                // As with the button, the like state changes only in the
                // V1IntellectualCollectionApi branch of OnHttpResponse.
                mIntellectualCollectionModel.IntellectualCollection(this, mVideoId);
            } else {
                TradeCore.getInstance().userLogin();
            }
        }
    }

    /**
     * 播放器停止监听
     */
    private void onStopped() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout is reapplied before the player resumes, in case the orientation changed while
        // the activity was in the background.
        updatePlayerViewMode();

        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    /**
     * After a rotation the note dialog is dismissed and forgotten. A later note-write response
     * then finds dialogFragment null and skips the dismiss step.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
    }

    /**
     * 更新播放器View的位置
     */
    private void updatePlayerViewMode() {
        // Sizes the player for the current orientation and records it in mIsLand. Portrait keeps a
        // 16:9 box at full width with system bars shown; landscape fills the screen and, unless
        // isStrangePhone() is true, also hides the status and navigation bars.
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                mIsLand = false;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                //重新设置view的大小
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                // Height is width × 9 / 16, cast down to int. For a 1080 px wide screen, 1080 × 9
                // = 9720 and 9720 / 16 = 607.5, so the height is 607 px.
                aliVcVideoViewLayoutParams.height = (int) ((ScreenUtils.getWidth(this) * 9.0f) / 16);
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mIsLand = true;
                // When isStrangePhone() returns true, the fullscreen window flag and the immersive
                // UI flags are skipped, but the size change below still applies.
                if (!isStrangePhone()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // IMMERSIVE_STICKY lets a swipe show the bars for a short time and then hide
                    // them again, without clearing the hide flags.
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
                // The cast assumes the player sits in a LinearLayout, as in the portrait branch.
                LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            }
        }
    }

    /**
     * Picks a branch by the exact runtime class of the finished API object. Each branch reads its
     * results from the matching model's public fields, not from httpApi.
     */
    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        if (httpApi.getClass() == V1IntellectualViewGetApi.class) {
            // The whole view branch runs inside one try. Any exception is printed and every UI
            // step after the failing one is skipped for this response.
            try {
                mReadsList = mIntellectualViewGetModel.mReadsList;
                mRelatedVideosList = mIntellectualViewGetModel.mRelatedVideosList;
                mIntellectual = mIntellectualViewGetModel.mIntellectual;
                mNotes = mIntellectualViewGetModel.mNotes;

                // An empty list hides the whole section, including its heading layout, instead of
                // showing an empty row.
                if (mReadsList.size() <= 0) {
                    videoplayerReadLilayout.setVisibility(View.GONE);
                } else {
                    videoplayerReadLilayout.setVisibility(View.VISIBLE);
                    // mReadsList now points to the model's list, not the one given to the adapter
                    // constructor, so the adapter's field is reassigned before
                    // notifyDataSetChanged.
                    mReadsAdapter.mReadsList = mReadsList;
                    mReadsAdapter.notifyDataSetChanged();
                }

                if (mRelatedVideosList.size() <= 0) {
                    videoplayerRelatedVideosLilayout.setVisibility(View.GONE);
                } else {
                    videoplayerRelatedVideosLilayout.setVisibility(View.VISIBLE);
                    mRelatedVideosAdapter.mList = mRelatedVideosList;
                    mRelatedVideosAdapter.notifyDataSetChanged();
                }

                // PLAY_PARAM_URL is static and shared. It is reset here for every load, so a URL
                // left over from another item is not reused when this item has no link.
                if (mIntellectual == null) {
                    PlayParameter.PLAY_PARAM_URL = "";
                } else if (mIntellectual.link == null) {
                    PlayParameter.PLAY_PARAM_URL = "";
                } else {
                    // The HD link is the default play URL, which matches the initial quality
                    // chosen below.
                    PlayParameter.PLAY_PARAM_URL = mIntellectual.link.hd;
                }

                if (mAliyunVodPlayerView != null) {
                    if (mIntellectual != null) {
                        mAliyunVodPlayerView.setCoverUri(ImageUtils.getPhoto(mIntellectual.photo));
                        mAliyunVodPlayerView.setTitle(mIntellectual.title);
                        if (mIntellectual.link != null) {
                            PlayParameter.PLAY_PARAM_URL = mIntellectual.link.hd;
                            List<QualityBean> qualityItemList = new ArrayList<>();
                            // Qualities are ranked 1 (LD) to 4 (UD), and each uses the matching
                            // link field and label string.
                            QualityBean qualityBeanLD = new QualityBean(getResources().getString(R.string.quality_code_ld), mIntellectual.link.ld, 1);
                            QualityBean qualityBeanSD = new QualityBean(getResources().getString(R.string.quality_code_sd), mIntellectual.link.sd, 2);
                            QualityBean qualityBeanHD = new QualityBean(getResources().getString(R.string.quality_code_hd), mIntellectual.link.hd, 3);
                            QualityBean qualityBeanUD = new QualityBean(getResources().getString(R.string.quality_code_ud), mIntellectual.link.ud, 4);
                            qualityItemList.add(qualityBeanLD);
                            qualityItemList.add(qualityBeanSD);
                            qualityItemList.add(qualityBeanHD);
                            qualityItemList.add(qualityBeanUD);
                            // The list is ordered LD, SD, HD, UD with ranks 1 to 4, so index 2
                            // passes the HD entry, the link the source plays, as the initial quality.
                            mAliyunVodPlayerView.setQualities(qualityItemList, qualityItemList.get(2));
                        }
                    }

                    // Whenever the player exists, a local source is built from whatever URL the
                    // steps above left in PLAY_PARAM_URL.
                    AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                    alsb.setSource(PlayParameter.PLAY_PARAM_URL);
                    AliyunLocalSource inputSource = alsb.build();
                    mAliyunVodPlayerView.setLocalSource(inputSource);
                }
                if (mIntellectual != null) {

                    videoplayerName.setText(mIntellectual.title);
                    // Concatenating with "" turns the int into text. setText(int) would instead
                    // treat the number as a string resource id.
                    videoplayerNum.setText("" + mIntellectual.play_amount);
                    videoplayerContent.setText(mIntellectual.content);

                    // An item is counted as collected when is_collection equals
                    // ENUM_SHOW_OR_STOP.SHOW.value(). The page icon, the page label and the
                    // player's control are all set from that result.
                    if (mIntellectual.is_collection == ENUM_SHOW_OR_STOP.SHOW.value()) {
                        IS_COLLECTION = true;
                        videoplayerCollectionImg.setImageResource(R.drawable.icon_like_sel_full);
                        videoplayerCollectionTv.setText(this.getResources().getString(R.string.is_collection));

                        if (mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.setCollection(IS_COLLECTION);
                        }
                    } else {
                        IS_COLLECTION = false;
                        videoplayerCollectionImg.setImageResource(R.drawable.icon_like_nor);
                        videoplayerCollectionTv.setText(this.getResources().getString(R.string.collection));

                        if (mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.setCollection(IS_COLLECTION);
                        }
                    }

                    // Both conditions must hold. For example, an item flagged VIP while
                    // restrictions are closed gives IS_VIP false, and the badge is hidden.
                    if (mIntellectual.is_vip == ENUM_IS_VIP.TRUE.value() && AppDataCenter.getInstance().isOpenMembershipRestrictions()) {

                        IS_VIP = true;

                        if (mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.setIsVipCanSee(IS_VIP);
                        }

                        videoplayerIsVip.setVisibility(View.VISIBLE);

                        // The badge text depends on the viewer's own status. A VIP user sees the
                        // is-VIP text; a non-VIP user, or one with no user info, sees the
                        // become-VIP text.
                        if(SESSION.getInstance().getUserInfo() != null){
                            if (SESSION.getInstance().getUserInfo().is_vip == ENUM_IS_VIP.TRUE.value()) {
                                videoplayerIsVipTv.setText(this.getResources().getString(R.string.videoplayer_is_vip));
                            } else {
                                videoplayerIsVipTv.setText(this.getResources().getString(R.string.videoplayer_become_vip));
                            }
                        }else {
                            videoplayerIsVipTv.setText(this.getResources().getString(R.string.videoplayer_become_vip));
                        }
                    } else {

                        IS_VIP = false;

                        if (mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.setIsVipCanSee(IS_VIP);
                        }

                        videoplayerIsVip.setVisibility(View.GONE);
                    }
                }
                // Note rows: empty content shows only the add row; non-empty content shows the
                // note text and the edit row. When mNotes is null, the rows keep their layout
                // defaults.
                if (mNotes != null) {
                    if (TextUtils.isEmpty(mNotes.content) || mNotes.content.equals("")) {
                        videoplayerAddnoteLilayout.setVisibility(View.VISIBLE);
                        videoplayerMynoteLilayout.setVisibility(View.GONE);
                        videoplayerEditnoteLilayout.setVisibility(View.GONE);
                    } else {
                        videoplayerAddnoteLilayout.setVisibility(View.GONE);
                        videoplayerMynoteLilayout.setVisibility(View.VISIBLE);
                        videoplayerEditnoteLilayout.setVisibility(View.VISIBLE);
                        videoplayerMynoteContent.setText(mNotes.content);
                        // The time shown is updated_at when it is set, and created_at otherwise.
                        // An edited note therefore shows its last edit time.
                        if (TextUtils.isEmpty(mNotes.updated_at) || mNotes.updated_at.equals("")) {
                            videoplayerMynoteTime.setText(TimeUtils.getNotesTIme(mNotes.created_at));
                        } else {
                            videoplayerMynoteTime.setText(TimeUtils.getNotesTIme(mNotes.updated_at));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (httpApi.getClass() == V1IntellectualCollectionApi.class) {
            // The response body is not read here. The local flag is flipped: false becomes true
            // with the full icon and a success toast, and true becomes false with the outline icon
            // and a cancel toast.
            if (!IS_COLLECTION) {
                IS_COLLECTION = true;
                videoplayerCollectionImg.setImageResource(R.drawable.icon_like_sel_full);
                videoplayerCollectionTv.setText(this.getResources().getString(R.string.is_collection));
                ToastUtil.toastShow(this, this.getResources().getString(R.string.collection_successful));
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setCollection(IS_COLLECTION);
                }
            } else {
                IS_COLLECTION = false;
                videoplayerCollectionImg.setImageResource(R.drawable.icon_like_nor);
                videoplayerCollectionTv.setText(this.getResources().getString(R.string.collection));
                ToastUtil.toastShow(this, this.getResources().getString(R.string.collection_cancel));
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setCollection(IS_COLLECTION);
                }
            }
        } else if (httpApi.getClass() == V1IntellectualNotesWriteApi.class) {

            // The dialog is closed only if it is still tracked. After a rotation it was already
            // dismissed and set to null in onConfigurationChanged.
            if (dialogFragment != null) {
                dialogFragment.setPopDismiss(true);
                dialogFragment.dismiss();
                dialogFragment = null;
            }

            ToastUtil.toastShow(this, this.getResources().getString(R.string.keep_success));

            // The saved note comes from the write model and is drawn with the same row rules and
            // time choice as the load branch.
            mNotes = mIntellectualNotesWriteModel.mNotes;
            if (mNotes != null) {
                if (TextUtils.isEmpty(mNotes.content) || mNotes.content.equals("")) {
                    videoplayerAddnoteLilayout.setVisibility(View.VISIBLE);
                    videoplayerMynoteLilayout.setVisibility(View.GONE);
                    videoplayerEditnoteLilayout.setVisibility(View.GONE);
                } else {
                    videoplayerAddnoteLilayout.setVisibility(View.GONE);
                    videoplayerMynoteLilayout.setVisibility(View.VISIBLE);
                    videoplayerEditnoteLilayout.setVisibility(View.VISIBLE);
                    videoplayerMynoteContent.setText(mNotes.content);
                    if (TextUtils.isEmpty(mNotes.updated_at) || mNotes.updated_at.equals("")) {
                        videoplayerMynoteTime.setText(TimeUtils.getNotesTIme(mNotes.created_at));
                    } else {
                        videoplayerMynoteTime.setText(TimeUtils.getNotesTIme(mNotes.updated_at));
                    }
                }
            }
        }
    }

    /**
     * Sets or clears only the FLAG_TRANSLUCENT_STATUS bit and keeps every other window flag. OR
     * adds the bit; AND with its complement removes it.
     */
    @TargetApi(19)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }

        win.setAttributes(winParams);
    }

    @Override
    protected void onDestroy() {
        // The player is released and set to null before super.onDestroy. After this, any callback
        // or lifecycle method that checks for null skips it.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAliyunVodPlayerView != null) {
            // The player sees each key first. If it returns false, this method returns false at
            // once and super.onKeyDown is skipped, so the activity's default handling for that
            // key, such as back, does not run here.
            if (!mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When focus comes back, for example after a dialog closes, the layout and the landscape
        // system UI flags are applied again.
        updatePlayerViewMode();
    }

}
