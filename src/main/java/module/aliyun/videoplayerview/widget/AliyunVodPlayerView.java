/*
 * The playback state lives in three flags: mPlaying holds what the user wants, mPrepared is set
 * once the player has loaded mSource, and mStarted once it has been started. Each change ends in
 * refresh, which redraws the spinner, big play button, cover and play icon from these flags. A tap
 * goes through start, which loads via prepare when needed; prepare calls prepareAsync and arms the
 * live timeout, and onPlayerPrepared starts playback if the user still wants it. New sources,
 * quality changes and lifecycle calls reset or reuse the same flags, and onDestroy releases the
 * player and sets it to null, which later paths check.
 */
package module.aliyun.videoplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.SESSION;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import module.aliyun.bean.QualityBean;
import module.aliyun.videoplayerview.view.control.ControlView;
import module.protocol.ENUM_IS_VIP;
import module.protocol.ENUM_LIVE_STATUS;
import module.protocol.USER;

/**
 * The app's video player view, built in code: the picture area with the cover image until the
 * first frame, a loading spinner, a big play button, the live info (play count, duration,
 * description) and the ControlView bar. It drives an AliyunVodPlayer, which reports prepared on
 * the main thread.
 * A video marked VIP-only (setIsVipCanSee(true)) plays only for a signed-in member; for anyone
 * else play asks IsVipCanSeeListener.showPop instead.
 * A live (setPlayerTypeIsOnLine) stays in portrait, and when it has not started playing after
 * LOADING_TIMEOUT the OnLoadingTImeOutListener is asked for the live's status: still on air,
 * it tries again; ended, it stops.
 */
public class AliyunVodPlayerView extends FrameLayout {

    /**
     * The one theme's ARGB color tints the quality label and the play-count text.
     */
    public enum Theme {
        Blue(0xFF00C1DE);

        final int color;

        Theme(int color) {
            this.color = color;
        }
    }

    public interface IsVipCanSeeListener {
        void showPop();
    }

    public interface OnOrientationChangeListener {
        /**
         * from is true when the view was Small before the change.
         */
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnLoadingTImeOutListener {
        void getLiveStatus(CallBack callBack);
    }

    /**
     * The status is compared with ENUM_LIVE_STATUS.ONLINE.value(); any other value ends the live.
     */
    public interface CallBack {
        void onSuccess(int liveStatus);
    }

    /**
     * Milliseconds a live may spend between prepare and prepared before its status is asked for.
     */
    private static final long LOADING_TIMEOUT = 15000;
    /**
     * Code handed to onChangeQualityFail when the chosen quality has no url.
     */
    private static final int QUALITY_NO_URL = -1;

    /**
     * Delayed work runs on the main looper, the same thread as the view's clicks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SimpleDraweeView mCover;
    private final ProgressBar mLoading;
    private final ImageView mBigPlay;
    private final LinearLayout mOnLineLayout;
    private final TextView mAmountView, mDurationView, mContentView;
    private final ControlView mControl;

    private AliyunVodPlayer mPlayer;
    private AliyunLocalSource mSource;
    /**
     * Never null: setQualities replaces a null list with an empty one.
     */
    private List<QualityBean> mQualities = new ArrayList<>();
    /**
     * mPendingQuality is the quality whose source is loading; onPlayerPrepared reports it and
     * clears it.
     */
    private QualityBean mQuality, mPendingQuality;
    /**
     * Like count shown after the heart in the like label.
     */
    private String mLikes = "";
    /**
     * mSuspended marks playback paused by onStop for onResume to restart; mLiveEnded blocks
     * auto-play after a live is found ended, until the user taps play.
     */
    private boolean mAutoPlay, mOnLine, mVipOnly, mLiked, mPrepared, mStarted, mPlaying, mSuspended, mLiveEnded;
    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;

    private IAliyunVodPlayer.OnPreparedListener mPreparedListener;
    private IAliyunVodPlayer.OnChangeQualityListener mQualityListener;
    private IAliyunVodPlayer.OnStoppedListener mStoppedListener;
    private IAliyunVodPlayer.LockPortraitListener mLockPortraitListener;
    private OnOrientationChangeListener mOrientationListener;
    private IsVipCanSeeListener mVipListener;
    private OnLoadingTImeOutListener mLoadingTimeOutListener;

    private final Runnable mLoadingTimeOut = new Runnable() {
        @Override
        public void run() {
            // Nothing to do if loading finished meanwhile, the view was destroyed or no one can
            // report the live status.
            if (mPrepared || mPlayer == null || mLoadingTimeOutListener == null) {
                return;
            }
            mLoadingTimeOutListener.getLiveStatus(new CallBack() {
                @Override
                public void onSuccess(int liveStatus) {
                    // The answer may come after preparing succeeded or after onDestroy; either
                    // ends here.
                    if (mPrepared || mPlayer == null) {
                        return;
                    }
                    if (liveStatus == ENUM_LIVE_STATUS.ONLINE.value()) {
                        // Still on air: load again if the user still wants playback; prepare arms
                        // a new timeout.
                        if (mPlaying) {
                            prepare();
                        }
                    } else {
                        // Ended: clearing mPlaying hides the spinner and shows the big play
                        // button, and mLiveEnded stops later sources from auto-playing.
                        mLiveEnded = true;
                        mPlaying = false;
                        mHandler.removeCallbacks(mLoadingTimeOut);
                        refresh();
                    }
                }
            });
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children stack in add order: cover at the bottom, then spinner, big play button, live
        // info and the control bar on top.
        setBackgroundColor(Color.BLACK);
        mCover = new SimpleDraweeView(context);
        addView(mCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoading = new ProgressBar(context);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mBigPlay = new ImageView(context);
        mBigPlay.setImageResource(android.R.drawable.ic_media_play);
        addView(mBigPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mOnLineLayout = new LinearLayout(context);
        mOnLineLayout.setOrientation(LinearLayout.VERTICAL);
        mOnLineLayout.setVisibility(GONE);
        mAmountView = infoText();
        mDurationView = infoText();
        mContentView = infoText();
        addView(mOnLineLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mControl = new ControlView(context);
        addView(mControl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Quality, collect and like appear only through setQualities, setPlayerTypeIsIntellectual
        // and setPlayerTypeIsOnLine; the title is INVISIBLE rather than GONE, so it still takes
        // its width.
        mControl.qualityView.setVisibility(GONE);
        mControl.collectButton.setVisibility(GONE);
        mControl.likeView.setVisibility(GONE);
        mControl.titleView.setVisibility(INVISIBLE);

        // A tap toggles; tapping play also clears mLiveEnded, so the user can retry an ended live.
        OnClickListener playPause = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlaying) {
                    pause();
                } else {
                    mLiveEnded = false;
                    start();
                }
            }
        };
        mBigPlay.setOnClickListener(playPause);
        mControl.playButton.setOnClickListener(playPause);
        mControl.screenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between Full and Small from the current mode.
                changeScreenMode(mScreenMode == AliyunScreenMode.Full ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            }
        });
        mControl.qualityView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showQualityMenu();
            }
        });

        // One player per view; onDestroy releases it and sets it to null.
        mPlayer = new AliyunVodPlayer(context);
        mPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                onPlayerPrepared();
            }
        });
        // Initial state is not playing, so the cover and big play button show.
        refresh();
    }

    private TextView infoText() {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setShadowLayer(2, 1, 1, Color.BLACK);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        // Side insets are 12 dp and the top inset 4 dp, from a 4 dp unit.
        view.setPadding(pad * 3, pad, pad * 3, 0);
        mOnLineLayout.addView(view);
        return view;
    }

    private void refresh() {
        mControl.playButton.setImageResource(mPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // loading implies mPlaying, so the big button shows exactly when the user does not want
        // playback.
        boolean loading = mPlaying && !mPrepared;
        mLoading.setVisibility(loading ? VISIBLE : GONE);
        mBigPlay.setVisibility(!mPlaying && !loading ? VISIBLE : GONE);
        // The cover returns whenever mStarted is reset, as by a new source or quality.
        mCover.setVisibility(mStarted ? GONE : VISIBLE);
        // A filled or hollow heart by mLiked, then the count, e.g. "♥ 12".
        mControl.likeView.setText((mLiked ? "\u2665 " : "\u2661 ") + mLikes);
    }

    /** A member can see VIP-only videos; anyone else can see only the others. */
    private boolean canSee() {
        if (!mVipOnly) {
            return true;
        }
        // A logged-out user counts as no user, so VIP-only videos are withheld.
        USER user = SESSION.getInstance().getIsLogin() ? SESSION.getInstance().getUserInfo() : null;
        return user != null && user.is_vip == ENUM_IS_VIP.TRUE.value();
    }

    private void start() {
        // No source, an empty url or a destroyed player: the tap does nothing.
        if (mSource == null || TextUtils.isEmpty(mSource.getSource()) || mPlayer == null) {
            return;
        }
        // Not allowed: stay stopped and let the listener show its popup.
        if (!canSee()) {
            mPlaying = false;
            refresh();
            if (mVipListener != null) {
                mVipListener.showPop();
            }
            return;
        }
        mPlaying = true;
        // Three cases: not loaded, so load and let onPlayerPrepared start; started and paused, so
        // resume; loaded but never started, so start.
        if (!mPrepared) {
            prepare();
        } else if (mStarted) {
            mPlayer.resume();
        } else {
            mPlayer.start();
            mStarted = true;
        }
        refresh();
    }

    private void pause() {
        mPlaying = false;
        // Before the first start there is nothing to pause; clearing mPlaying alone keeps
        // onPlayerPrepared from starting.
        if (mStarted && mPlayer != null) {
            mPlayer.pause();
        }
        refresh();
    }

    private void prepare() {
        // Resetting first shows the spinner and the cover until this load reports prepared.
        mPrepared = false;
        mStarted = false;
        mPlayer.prepareAsync(mSource);
        // Any earlier timeout is dropped, so at most one is pending, and only lives get one.
        mHandler.removeCallbacks(mLoadingTimeOut);
        if (mOnLine) {
            mHandler.postDelayed(mLoadingTimeOut, LOADING_TIMEOUT);
        }
        refresh();
    }

    private void onPlayerPrepared() {
        // A callback after onDestroy is ignored.
        if (mPlayer == null) {
            return;
        }
        mPrepared = true;
        mHandler.removeCallbacks(mLoadingTimeOut);
        // If the user paused during loading the video stays ready, and the next tap starts it
        // without reloading.
        if (mPlaying) {
            mPlayer.start();
            mStarted = true;
        }
        refresh();
        // A quality switch is reported only once its new source has prepared.
        if (mPendingQuality != null && mQualityListener != null) {
            mQualityListener.onChangeQualitySuccess(mPendingQuality.name);
        }
        // Cleared even with no listener, so a later ordinary load reports no change.
        mPendingQuality = null;
        if (mPreparedListener != null) {
            mPreparedListener.onPrepared();
        }
    }

    private void showQualityMenu() {
        PopupMenu menu = new PopupMenu(getContext(), mControl.qualityView);
        for (QualityBean q : mQualities) {
            // The index serves as item id and order, so the menu sorts by rank and a click finds
            // its quality by id.
            menu.getMenu().add(0, q.index, q.index, q.name);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                for (QualityBean q : mQualities) {
                    if (q.index == item.getItemId()) {
                        changeQuality(q);
                    }
                }
                return true;
            }
        });
        menu.show();
    }

    private void changeQuality(QualityBean q) {
        // Choosing the current quality, the same object, does nothing.
        if (q == mQuality) {
            return;
        }
        // A quality with no url is refused before any state changes.
        if (TextUtils.isEmpty(q.url)) {
            if (mQualityListener != null) {
                mQualityListener.onChangeQualityFail(QUALITY_NO_URL, q.name);
            }
            return;
        }
        mQuality = q;
        mControl.qualityView.setText(q.name);
        // The quality's url becomes the source, replacing the one from setLocalSource.
        AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        builder.setSource(q.url);
        mSource = builder.build();
        mPendingQuality = q;
        // Playing: reload now and play once prepared. Paused: only mark it unloaded, so the next
        // tap loads the new source.
        if (mPlaying) {
            prepare();
        } else {
            mPrepared = false;
            mStarted = false;
            refresh();
        }
    }

    public void setTheme(Theme theme) {
        // Only the quality label and the play count take the theme color.
        mControl.qualityView.setTextColor(theme.color);
        mAmountView.setTextColor(theme.color);
    }

    public void setAutoPlay(boolean autoPlay) {
        // Read only in setLocalSource, so set it before the source.
        mAutoPlay = autoPlay;
    }

    /** A video of the intellectual section: it can be collected and switched between qualities. */
    public void setPlayerTypeIsIntellectual(boolean intellectual) {
        // Only the collect button depends on this flag.
        mControl.collectButton.setVisibility(intellectual ? VISIBLE : GONE);
    }

    /** A live: it can be liked, it stays in portrait and its loading is watched. */
    public void setPlayerTypeIsOnLine(boolean onLine) {
        // mOnLine also decides the loading timeout, orientation handling and the back key; a live
        // hides the quality label even with qualities set.
        mOnLine = onLine;
        mControl.likeView.setVisibility(onLine ? VISIBLE : GONE);
        mControl.qualityView.setVisibility(!onLine && !mQualities.isEmpty() ? VISIBLE : GONE);
    }

    public void setTitleCanShow(boolean show, String title) {
        mControl.titleView.setVisibility(show ? VISIBLE : INVISIBLE);
        // The text is set even when hidden, so a later show needs no new title.
        mControl.titleView.setText(title);
    }

    public void setTitle(String title) {
        mControl.titleView.setText(title);
    }

    public void setCoverUri(String url) {
        mCover.setImageURI(url);
    }

    /** A new source replaces the one playing; it starts at once when auto-play is on. */
    public void setLocalSource(AliyunLocalSource source) {
        mSource = source;
        // Stopping and resetting before the decision keeps the old video from playing on under the
        // new source.
        if (mPlayer != null) {
            mPlayer.stop();
        }
        mPrepared = false;
        mStarted = false;
        // A pending live timeout belongs to the old source.
        mHandler.removeCallbacks(mLoadingTimeOut);
        // mLiveEnded overrides auto-play, so after a live is found ended the view waits for a tap.
        if (mAutoPlay && !mLiveEnded) {
            start();
        } else {
            mPlaying = false;
            refresh();
        }
    }

    public void setQualities(List<QualityBean> qualities, QualityBean current) {
        // The caller's list itself is kept, so later changes to it show in the menu.
        mQualities = qualities == null ? new ArrayList<QualityBean>() : qualities;
        // current is taken as already playing, without reloading; changeQuality compares against
        // it by identity.
        mQuality = current;
        mControl.qualityView.setText(current == null ? "" : current.name);
        mControl.qualityView.setVisibility(!mOnLine && !mQualities.isEmpty() ? VISIBLE : GONE);
    }

    public void setCollection(boolean collected) {
        mControl.collectButton.setImageResource(collected ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    /** Marks the video VIP-only; a video already playing stops for someone who may not see it. */
    public void setIsVipCanSee(boolean vipOnly) {
        mVipOnly = vipOnly;
        // Only a video already playing is checked here; a paused one is checked at its next start.
        if (mPlaying && !canSee()) {
            pause();
            if (mVipListener != null) {
                mVipListener.showPop();
            }
        }
    }

    public void setIsLike(boolean liked) {
        mLiked = liked;
        refresh();
    }

    /** A heart floats up from the like button and fades. */
    public void addFavor() {
        // Each call adds its own heart, so quick taps float several at once, and each removes
        // itself when its animation ends.
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextColor(Color.RED);
        heart.setTextSize(24);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        // Offset left by two share-button widths and up by the bar's height; both read 0 before
        // layout.
        heart.setTranslationX(-mControl.shareButton.getWidth() * 2);
        heart.setTranslationY(-mControl.getHeight());
        // Rises a third of the view's height while fading out over 1.2 seconds.
        heart.animate().translationYBy(-getHeight() / 3f).alpha(0f).setDuration(1200).withEndAction(new Runnable() {
            @Override
            public void run() {
                removeView(heart);
            }
        }).start();
    }

    public void showOnLineLayout() {
        mOnLineLayout.setVisibility(VISIBLE);
    }

    public void hideScreenModeBtnButton() {
        mControl.screenButton.setVisibility(GONE);
    }

    /** Fills the live info; an empty value leaves that item as it was. */
    public void setOnLineLayout(String playAmount, String duration, String content, String likes) {
        // TextUtils.isEmpty treats null and "" alike, so either keeps the old text.
        if (!TextUtils.isEmpty(playAmount)) {
            mAmountView.setText(playAmount);
        }
        if (!TextUtils.isEmpty(duration)) {
            mDurationView.setText(duration);
        }
        if (!TextUtils.isEmpty(content)) {
            mContentView.setText(content);
        }
        if (!TextUtils.isEmpty(likes)) {
            // Only the like count needs refresh, as it is drawn with the heart there.
            mLikes = likes;
            refresh();
        }
    }

    /**
     * Full screen turns a video to landscape and small back to portrait; a live keeps portrait
     * and only tells its LockPortraitListener (mode is the ordinal of the new mode).
     */
    public void changeScreenMode(AliyunScreenMode mode) {
        AliyunScreenMode old = mScreenMode;
        mScreenMode = mode;
        // The icon shows the way back: revert in full screen, crop in small.
        mControl.screenButton.setImageResource(mode == AliyunScreenMode.Full ? android.R.drawable.ic_menu_revert : android.R.drawable.ic_menu_crop);
        if (mOnLine) {
            if (mLockPortraitListener != null) {
                // The listener gets the ordinal, so reordering AliyunScreenMode changes what it
                // receives.
                mLockPortraitListener.onLockScreenMode(mode.ordinal());
            }
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Called on every change, even to the same mode.
        if (mOrientationListener != null) {
            mOrientationListener.orientationChange(old == AliyunScreenMode.Small, mode);
        }
    }

    /** Back in full screen returns to small and is consumed (false); any other key is not. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a non-live in full screen reacts to back, switching to small.
        if (keyCode == KeyEvent.KEYCODE_BACK && mScreenMode == AliyunScreenMode.Full && !mOnLine) {
            changeScreenMode(AliyunScreenMode.Small);
            return false;
        }
        return true;
    }

    /** The device keeps no native log here, so there is nothing to switch off. */
    public void disableNativeLog() {
    }

    public void onResume() {
        // Only playback paused by onStop resumes; a video the user paused stays paused.
        if (mSuspended) {
            mSuspended = false;
            // start applies the VIP check again, in case the login changed meanwhile.
            start();
        }
    }

    public void onStop() {
        if (mPlaying) {
            // Set only when playing, so it records that playback was on.
            mSuspended = true;
            pause();
        }
    }

    public void onDestroy() {
        // Drops the pending live timeout and any other posted work.
        mHandler.removeCallbacksAndMessages(null);
        // The stopped listener hears only about a video that actually started.
        if (mStarted && mStoppedListener != null) {
            mStoppedListener.onStopped();
        }
        mPlaying = false;
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
        // Null marks the view destroyed; start, onPlayerPrepared and the live timeout check it.
        mPlayer = null;
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    /** The device reports no end of playback, so there is nothing to hand the listener to. */
    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
    }

    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener listener) {
        mQualityListener = listener;
    }

    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener listener) {
        mStoppedListener = listener;
    }

    public void setLockPortraitMode(IAliyunVodPlayer.LockPortraitListener listener) {
        mLockPortraitListener = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        mOrientationListener = listener;
    }

    public void setOnShowCollectionClickListener(final ControlView.OnShowCollectionClickListener listener) {
        // The listener must not be null: every tap calls it without a check.
        mControl.collectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showCollection();
            }
        });
    }

    public void setShareClickListener(final ControlView.OnShareClickListener listener) {
        mControl.shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.toShare();
            }
        });
    }

    public void setOnLikeClickListener(final ControlView.OnLikeClickListener listener) {
        mControl.likeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.likeClick();
            }
        });
    }

    public void setOnIsVipCanSeeListener(IsVipCanSeeListener listener) {
        mVipListener = listener;
    }

    public void setOnLoadingTImeOutListener(OnLoadingTImeOutListener listener) {
        mLoadingTimeOutListener = listener;
    }
}
