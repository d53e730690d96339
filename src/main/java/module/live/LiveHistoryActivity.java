/*
 * Plays one past live full screen. onCreate sets up the player and its share and membership
 * listeners, then, for a nonzero id, requests the live's details and a live-num call.
 * OnHttpResponse takes only the detail reply and uses it to set the title, cover, membership gate,
 * quality list and play source. The static PlayParameter.PLAY_PARAM_URL carries the chosen url
 * into the source. Share and the membership dialog run from the player's callbacks, and resume,
 * stop and destroy are passed on to the player.
 */
package module.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.SESSION;

import bootstrap.appContainer.AppDataCenter;
import bootstrap.appContainer.ImageUtils;
import bootstrap.appContainer.UserAppConst;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.WXEntryActivity;

import foundation.helper.LocaleManger;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.aliyun.bean.QualityBean;
import module.aliyun.videoplayerview.constants.PlayParameter;
import module.aliyun.videoplayerview.view.control.ControlView;
import module.aliyun.videoplayerview.widget.AliyunScreenMode;
import module.aliyun.videoplayerview.widget.AliyunVodPlayerView;
import module.live.model.LiveGetModel;
import module.live.model.LiveNumModel;
import module.protocol.ENUM_IS_VIP;
import module.protocol.ENUM_LIVE_STATUS;
import module.protocol.LIVE;
import module.protocol.LIVE_URL;
import module.protocol.V1LiveGetApi;
import module.tradecore.TradeCore;
import module.usermember.activity.UserMemberActivity;

import uikit.component.BaseActivity;
import uikit.component.MyDialog;

/**
 * Full-screen player for a past live (extra LIVEID, an int). The recording plays from the live's
 * hls urls with their qualities; past lives are members-only while membership restrictions are on.
 */
public class LiveHistoryActivity extends BaseActivity implements HttpApiResponse {

    /**
     * Intent key for the live id. A missing extra reads as 0, which onCreate treats as no live.
     */
    public static String LIVEID = "id";

    private AliyunVodPlayerView mAliyunVodPlayerView;
    private LiveGetModel mLiveGetModel;
    private LIVE mLive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_history);
        mAliyunVodPlayerView = (AliyunVodPlayerView) findViewById(R.id.video_view);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.hideScreenModeBtnButton();
        mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Full);
        mAliyunVodPlayerView.setShareClickListener(new ControlView.OnShareClickListener() {
            @Override
            public void toShare() {
                share();
            }
        });
        mAliyunVodPlayerView.setOnIsVipCanSeeListener(new AliyunVodPlayerView.IsVipCanSeeListener() {
            @Override
            public void showPop() {
                showBecomeVip();
            }
        });
        mAliyunVodPlayerView.disableNativeLog();
        // With 0 no request is made, so the player stays set up but never gets a source.
        int liveId = getIntent().getIntExtra(LIVEID, 0);
        if (liveId != 0) {
            mLiveGetModel = new LiveGetModel(this);
            mLiveGetModel.LiveGet(this, liveId);
            // This object is passed as the response handler here too, so OnHttpResponse must
            // filter replies by API class.
            new LiveNumModel(this).LiveNum(this, liveId);
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        // An exact class match, so a subclass of V1LiveGetApi would be ignored. A reply without a
        // live leaves the player untouched.
        if (api.getClass() != V1LiveGetApi.class || mLiveGetModel.mLive == null) {
            return;
        }
        mLive = mLiveGetModel.mLive;
        mAliyunVodPlayerView.setTitleCanShow(true, mLive.title);
        mAliyunVodPlayerView.setCoverUri(ImageUtils.getPhoto(mLive.photo));
        // Example: with restrictions on and live_status HISTORY, the gate is true even if is_vip
        // is false. With restrictions off, it is false whatever the live's fields say.
        mAliyunVodPlayerView.setIsVipCanSee(AppDataCenter.getInstance().isOpenMembershipRestrictions()
                && (mLive.live_status == ENUM_LIVE_STATUS.HISTORY.value() || mLive.is_vip == ENUM_IS_VIP.TRUE.value()));
        LIVE_URL hls = mLive.hls;
        // The hd url is the default stream. With no hls it becomes "", and the source below is
        // still built from it.
        PlayParameter.PLAY_PARAM_URL = hls == null ? "" : hls.hd;
        if (hls != null) {
            List<QualityBean> qualities = new ArrayList<>();
            qualities.add(new QualityBean(getString(R.string.quality_code_ld), hls.ld, 1));
            qualities.add(new QualityBean(getString(R.string.quality_code_sd), hls.sd, 2));
            qualities.add(new QualityBean(getString(R.string.quality_code_hd), hls.hd, 3));
            qualities.add(new QualityBean(getString(R.string.quality_code_ud), hls.ud, 4));
            // Entry 2 is hd, the same url stored in PLAY_PARAM_URL, so the selected quality
            // matches what starts playing. The codes 1 to 4 rise from ld to ud.
            mAliyunVodPlayerView.setQualities(qualities, qualities.get(2));
        }
        AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        // This reads the static field just written, so it must stay after the assignment above.
        builder.setSource(PlayParameter.PLAY_PARAM_URL);
        mAliyunVodPlayerView.setLocalSource(builder.build());
    }

    private void share() {
        // A logged-out user is sent to login and nothing is shared. A logged-in user before the
        // detail reply arrives gets nothing either.
        if (!SESSION.getInstance().getIsLogin()) {
            TradeCore.getInstance().userLogin();
        } else if (mLive != null) {
            Intent intent = new Intent(this, WXEntryActivity.class);
            // The url is SHARE_LIVE, then the live id, then the language suffix, with no separator
            // added here.
            intent.putExtra("SHARE_URL", UserAppConst.SHARE_LIVE + mLive.live_id + LocaleManger.getShareLanguage(this));
            intent.putExtra("SHARE_TITLE", mLive.title);
            intent.putExtra("SHARE_CONTENT", mLive.content);
            intent.putExtra("SHARE_IMG", ImageUtils.getPhoto(mLive.photo));
            intent.putExtra("SHARE_FROM_WHRER", "liveHistory");
            startActivity(intent);
        }
    }

    private void showBecomeVip() {
        // Both buttons dismiss the dialog, and only the positive one opens the membership screen.
        final MyDialog dialog = new MyDialog(this, getString(R.string.videoplayer_become_vip_title),
                getString(R.string.videoplayer_become_vip_message), getString(R.string.videoplayer_become_vip_yes),
                getString(R.string.videoplayer_become_vip_no));
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LiveHistoryActivity.this, UserMemberActivity.class));
                dialog.dismiss();
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fullscreen and immersive flags are set again on each resume. Devices for which
        // isStrangePhone is true skip them and keep the default window.
        if (!isStrangePhone()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        mAliyunVodPlayerView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAliyunVodPlayerView.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy.
        mAliyunVodPlayerView.onDestroy();
        super.onDestroy();
    }
}
