package module.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.SESSION;

import bootstrap.appContainer.AlicloudUtils;
import bootstrap.appContainer.ImageUtils;
import bootstrap.appContainer.TimeUtils;
import bootstrap.appContainer.UserAppConst;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.WXEntryActivity;

import foundation.helper.LocaleManger;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.lang.ref.WeakReference;
import java.text.ParseException;

import module.aliyun.videoplayerview.constants.PlayParameter;
import module.aliyun.videoplayerview.view.control.ControlView;
import module.aliyun.videoplayerview.widget.AliyunScreenMode;
import module.aliyun.videoplayerview.widget.AliyunVodPlayerView;
import module.live.model.LiveGetModel;
import module.live.model.LiveGetRefreshModel;
import module.live.model.LiveLikeModel;
import module.live.model.LiveNumModel;
import module.protocol.ENUM_SHOW_OR_STOP;
import module.protocol.LIVE;
import module.protocol.V1LiveGetApi;
import module.protocol.V1LiveGetRefreshApi;
import module.protocol.V1LiveLikeApi;
import module.protocol.V1LiveNumApi;
import module.tradecore.TradeCore;

import uikit.component.BaseActivity;

/**
 * Full-screen player for one live stream. It also handles the responses of four APIs, telling them
 * apart by the exact request class in OnHttpResponse.
 */
public class LiveOnLineActivity extends BaseActivity implements HttpApiResponse {

    /**
     * Intent extra key for the live id. A missing extra reads as 0, and 0 suppresses every request
     * in this screen.
     */
    public static String LIVEID = "id";

    private AliyunVodPlayerView mAliyunVodPlayerView;
    private int LiveId;

    private LiveGetModel mLiveGetModel;

    private LiveGetRefreshModel mLiveGetRefreshModel;

    private LiveNumModel mLiveNumModel;

    private LiveLikeModel mLiveLikeModel;
    private LIVE mLive;
    private boolean IsLike = false;

    private TimeUpdateTimer mTimeUpdateTimer = new TimeUpdateTimer(this);

    private String mPlayTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_onlive);
        initData();
        initAliyunPlayerView();

    }

    private void initData() {
        // A LiveId of 0 means no id was passed. The get and count requests are then skipped and
        // the player never gets a source.
        LiveId = getIntent().getIntExtra(LIVEID, 0);
        mLiveGetModel = new LiveGetModel(this);
        mLiveGetRefreshModel = new LiveGetRefreshModel(this);
        mLiveNumModel = new LiveNumModel(this);
        mLiveLikeModel = new LiveLikeModel(this);
        if (LiveId != 0) {
            mLiveGetModel.LiveGet(this, LiveId);
            mLiveNumModel.LiveNum(this, LiveId);
        }
    }

    private void initAliyunPlayerView() {
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setPlayerTypeIsOnLine(true);
        mAliyunVodPlayerView.showOnLineLayout();
        mAliyunVodPlayerView.hideScreenModeBtnButton();
        mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Full);
        mAliyunVodPlayerView.setLockPortraitMode(new IAliyunVodPlayer.LockPortraitListener() {
            @Override
            public void onLockScreenMode(int mode) {
            }
        });
        //设置分享按钮的点击事件
        mAliyunVodPlayerView.setShareClickListener(new MyOnShareClickListener(this));
        mAliyunVodPlayerView.setOnLikeClickListener(new ControlView.OnLikeClickListener() {
            @Override
            public void likeClick() {
                if(mLive != null){
                    AlicloudUtils.sendAnalytics("click_liveOnlive_video_like", mLive.title);
                }
                if (LiveId != 0) {
                    // A like request is sent only when not already liked. addFavor below still
                    // runs on every click.
                    if (!IsLike) {
                        mLiveLikeModel.LiveLike(LiveOnLineActivity.this, LiveId);
                    }
                }
                mAliyunVodPlayerView.addFavor();
            }
        });

        mAliyunVodPlayerView.setOnLoadingTImeOutListener(new AliyunVodPlayerView.OnLoadingTImeOutListener() {
            @Override
            public void getLiveStatus(AliyunVodPlayerView.CallBack callBack) {
                if (LiveId != 0) {
                    if(mLiveGetModel != null){
                        mLiveGetModel.LiveGet(LiveOnLineActivity.this, LiveId);
                        // The callback is kept and answered by the next V1LiveGetApi response that
                        // carries a live. It is never cleared, so later get responses call it
                        // again.
                        LiveOnLineActivity.this.callBack = callBack;
                    }
                }
            }
        });
    }

    private AliyunVodPlayerView.CallBack callBack;

    @Override
    protected void onResume() {
        super.onResume();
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
     * 全屏显示播放器并隐藏系统栏
     */

    private void updatePlayerViewMode() {
        // Screens for which isStrangePhone() is true keep their system bars. They still get the
        // MATCH_PARENT size below.
        if (!isStrangePhone()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // The cast requires the player's parent to be a LinearLayout. Any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams aliVcVideoViewLayoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
        aliVcVideoViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        aliVcVideoViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * what 0 ticks the duration every 1000 ms. what 1 asks for refreshed counts after 5 * 60 *
     * 1000 = 300000 ms. Removing before sending keeps at most one pending message per what.
     */
    private void startTimeUpdateTimer() {
        if (mTimeUpdateTimer != null) {
            mTimeUpdateTimer.removeMessages(0);
            mTimeUpdateTimer.sendEmptyMessageDelayed(0, 1000);//直播时长
            mTimeUpdateTimer.removeMessages(1);
            mTimeUpdateTimer.sendEmptyMessageDelayed(1, 5 * 60 * 1000);//直播人氣总数
        }
    }

    private void stopTimeUpdateTimer() {
        if (mTimeUpdateTimer != null) {
            mTimeUpdateTimer.removeMessages(0);
            mTimeUpdateTimer.removeMessages(1);
        }
    }

    /**
     * Holds the activity weakly so delayed messages do not keep it reachable. Once it is gone,
     * messages are dropped.
     */
    private static class TimeUpdateTimer extends Handler {
        private WeakReference<LiveOnLineActivity> viewWeakReference;

        TimeUpdateTimer(LiveOnLineActivity activity) {
            viewWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveOnLineActivity activity = viewWeakReference.get();
            if (activity != null) {
                activity.handleTimeUpdateMessage(msg);
            }
            super.handleMessage(msg);
        }
    }

    private void handleTimeUpdateMessage(Message msg) {
        if (msg.what == 0) {
            // A ParseException leaves mPlayTime as it was. Rescheduling below still happens, so
            // the tick loop keeps running.
            if (!TextUtils.isEmpty(mPlayTime) && mAliyunVodPlayerView != null) {
                try {
                    mPlayTime = TimeUtils.getOnLineLiveTime(mPlayTime);
                    mAliyunVodPlayerView.setOnLineLayout("", mPlayTime, "", "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if ((mLiveGetRefreshModel != null) && LiveId != 0) {
                mLiveGetRefreshModel.LiveGetRefresh(this, LiveId);
            }
        }
        // Each message reschedules only itself (the loop stops only through stopTimeUpdateTimer):
        // re-sending both here pushed the 5-minute refresh back on every 1-second tick.
        mTimeUpdateTimer.sendEmptyMessageDelayed(msg.what, msg.what == 0 ? 1000 : 5 * 60 * 1000);
    }


    /**
     * Static with a weak reference, so the listener stored in the player view does not hold the
     * activity.
     */
    private static class MyOnShareClickListener implements ControlView.OnShareClickListener {
        WeakReference<LiveOnLineActivity> weakReference;

        MyOnShareClickListener(LiveOnLineActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void toShare() {
            // Users who are not logged in are sent to login and nothing is shared.
            if (SESSION.getInstance().getIsLogin()) {
                LiveOnLineActivity activity = weakReference.get();
                if (activity == null || activity.mLive == null) {
                    return;
                }
                AlicloudUtils.sendAnalytics("click_liveOnlive_video_share", activity.mLive.title);
                Intent intent = new Intent(activity, WXEntryActivity.class);
                // Share URL is SHARE_LIVE, then live_id, then the language suffix.
                intent.putExtra("SHARE_URL", UserAppConst.SHARE_LIVE + activity.mLive.live_id+ LocaleManger.getShareLanguage(activity));
                intent.putExtra("SHARE_TITLE", activity.mLive.title);
                intent.putExtra("SHARE_CONTENT", activity.mLive.content);
                intent.putExtra("SHARE_IMG", ImageUtils.getPhoto(activity.mLive.photo));
                intent.putExtra("SHARE_FROM_WHRER", "liveOnlive");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            } else {
                TradeCore.getInstance().userLogin();
            }

        }
    }

    @Override
    public void OnHttpResponse(HttpApi httpApi) {
        // This is an exact class match, so subclasses of these APIs fall through all branches.
        if (httpApi.getClass() == V1LiveGetApi.class) {
            mLive = mLiveGetModel.mLive;
            // With no live or no flv stream the URL becomes "". A source is still built from it
            // below.
            if(mLive == null){
                // PLAY_PARAM_URL is a static field, so its value outlives this screen.
                PlayParameter.PLAY_PARAM_URL ="";
            }else if(mLive.flv == null){
                PlayParameter.PLAY_PARAM_URL ="";
            }else{
                PlayParameter.PLAY_PARAM_URL = mLive.flv.url;
            }
            if (mAliyunVodPlayerView != null) {
                if (mLive != null) {
                    mPlayTime = mLive.duration_of_play;
                    // This runs on every get response, including re-fetches after a loading
                    // timeout. removeMessages prevents duplicate timers.
                    startTimeUpdateTimer();
                    mAliyunVodPlayerView.setTitleCanShow(true, mLive.title);
                    mAliyunVodPlayerView.setOnLineLayout(mLive.play_amount + "", mLive.duration_of_play, mLive.content, mLive.like + "");
                    // Liked only when is_like equals the SHOW value.
                    if (mLive.is_like==ENUM_SHOW_OR_STOP.SHOW.value()) {
                        IsLike = true;
                    } else {
                        IsLike = false;
                    }
                    mAliyunVodPlayerView.setIsLike(IsLike);
                    if (callBack != null) {
                        callBack.onSuccess(mLive.live_status);
                    }
                }

                AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
                asb.setSource(PlayParameter.PLAY_PARAM_URL);
                AliyunLocalSource as = asb.build();
                mAliyunVodPlayerView.setLocalSource(as);
            }
        } else if (httpApi.getClass() == V1LiveGetRefreshApi.class) {
            // This local shadows the field, so mLive from the first get is not replaced. Sharing
            // keeps using it.
            LIVE mLive = mLiveGetRefreshModel.mLive;
            if (mLive != null && mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setOnLineLayout(mLive.play_amount + "", "", "", mLive.like + "");
            }
        } else if (httpApi.getClass() == V1LiveLikeApi.class) {
            LIVE mLive = mLiveLikeModel.mLive;
            if (mLive != null && mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setOnLineLayout(mLive.play_amount + "", "", "", mLive.like + "");
            }
            // Marked liked on any like response, even one without a live body.
            IsLike = true;
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setIsLike(true);
            }
        } else if (httpApi.getClass() == V1LiveNumApi.class) {
            // The count fills the first layout slot, the one get and refresh fill with
            // play_amount.
            int num = mLiveNumModel.num;
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.setOnLineLayout(num + "", "", "", "");
            }
        }
    }
    @Override
    protected void onDestroy() {
        // The timer is stopped before the player is destroyed and nulled. The tick handler also
        // checks the player for null.
        stopTimeUpdateTimer();
        if (mPlayTime != null) {
            mPlayTime = null;
        }
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit event is logged only when a live was loaded.
        if(mLive != null){
            AlicloudUtils.sendAnalytics("click_liveOnlive_video_exit", mLive.title);
        }
    }
}
