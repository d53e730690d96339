/*
 * The activity picks its role on each launch: onCreate first offers the intent to the WeChat SDK,
 * and builds the sheet only when the SDK does not take it. The channel numbers come from the
 * feature flags and reach share() through the adapter's click callback. share() reads the SHARE_*
 * extras of the current intent, logs an analytics event, then sends through the WeChat SDK or an
 * Android send intent and finishes. It stays open only when the chosen channel's app, WeChat
 * included, is not installed, so another channel can be picked.
 */
package com.syrevel.museum.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import bootstrap.appContainer.AlicloudUtils;
import bootstrap.appContainer.AppDataCenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.adapter.ShareAdapter;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import foundation.eventbus.EventBus;
import foundation.helper.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import module.product.adapter.ProductCategoryAdapter;
import module.protocol.FEATURE;

/**
 * Two roles. Started by the app with the SHARE_* extras, it is the share sheet of the channels the
 * configuration turns on: WeChat chat (0) and moments (1), Weibo (2), Facebook (3), Twitter (4) and
 * Instagram (5), whose apps take a send intent (Twitter's opens its tweet composer; MyResultReceiver
 * shows an upload result broadcast), and always the system's share (6). Started by WeChat, it takes
 * the answer: a login or bind authorisation posts 10002 with the code, a share shows its result.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Both views are bound by ButterKnife.bind in onCreate, so they are null on a launch the
     * WeChat SDK handled; tapping the empty view finishes the activity.
     */
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.share_dialog_recycler)
    RecyclerView shareDialogRecycler;

    /**
     * Created in onCreate with the configured WeChat app id, which is "" until the configuration
     * has arrived; onNewIntent relies on it already being set.
     */
    private IWXAPI api;

    /** The apps that Weibo (2), Facebook (3), Twitter (4) and Instagram (5) share through, and their names. */
    private static final String[] APPS = {"com.sina.weibo", "com.facebook.katana", "com.twitter.android", "com.instagram.android"};
    /**
     * Parallel to APPS and indexed by type - 2, e.g. type 4 uses APPS[2] and NAMES[2] for the
     * not-installed message.
     */
    private static final int[] NAMES = {R.string.share_name_x, R.string.share_name_f, R.string.share_name_t, R.string.share_name_i};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppDataCenter.getInstance().getWeChatAppId());
        // A true result means WeChat started this launch with a response; no layout is set, and
        // the onReq or onResp callback closes the activity.
        if (api.handleIntent(getIntent(), this)) {
            return;
        }
        setContentView(R.layout.activity_wx_entry);
        ButterKnife.bind(this);
        shareDialogRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Without a configuration getFeature returns a FEATURE with every flag off, so the sheet
        // shows only the system share (6).
        FEATURE feature = AppDataCenter.getInstance().getFeature();
        List<Integer> channels = new ArrayList<>();
        if (feature.wx_shareable) {
            channels.add(0);
            channels.add(1);
        }
        if (feature.sina_shareable) {
            channels.add(2);
        }
        if (feature.fb_shareable) {
            channels.add(3);
        }
        if (feature.tw_shareable) {
            channels.add(4);
        }
        if (feature.ins_shareable) {
            channels.add(5);
        }
        // The system chooser is always offered, last.
        channels.add(6);
        ShareAdapter adapter = new ShareAdapter(this, channels);
        adapter.setRecyclerItemClickListener(new ProductCategoryAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int type) {
                share(type);
            }
        });
        shareDialogRecycler.setAdapter(adapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // share() reads its extras through getIntent(), so the newest intent must replace the old
        // one before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @OnClick(R.id.empty_view)
    void onViewClicked(View view) {
        finish();
    }

    private void share(int type) {
        String url = getIntent().getStringExtra("SHARE_URL");
        String title = getIntent().getStringExtra("SHARE_TITLE");
        // The event is "share", the label is the SHARE_FROM_WHRER extra and the id is the channel
        // number.
        AlicloudUtils.sendAnalytics("share", getIntent().getStringExtra("SHARE_FROM_WHRER"), String.valueOf(type));
        // Channels 2 to 6 send plain text (the title, a newline, then the URL); channels 0 and 1
        // go through the WeChat SDK.
        if (type >= 2) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, title);
            send.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
            if (type == 6) {
                startActivity(Intent.createChooser(send, title));
            } else if (send.setPackage(APPS[type - 2]).resolveActivity(getPackageManager()) == null) {
                ToastUtil.toastShow(this, getString(R.string.not_installed, getString(NAMES[type - 2])));
                // Returns before finish() so the sheet stays open.
                return;
            } else {
                startActivity(send);
            }
        } else if (!api.isWXAppInstalled()) {
            ToastUtil.toastShow(this, getString(R.string.not_weixin));
            return;
        } else {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = url;
            WXMediaMessage message = new WXMediaMessage(page);
            message.title = title;
            message.description = getIntent().getStringExtra("SHARE_CONTENT");
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = message;
            // Channel 0 posts to a chat, channel 1 to the moments timeline.
            req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            // The app is registered with the same id the API was created with, just before the
            // request is sent.
            api.registerApp(AppDataCenter.getInstance().getWeChatAppId());
            api.sendReq(req);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        // A request coming from WeChat is not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful authorisation posts its code; a cancelled or refused one closes
        // without a message.
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == 0) {
                Message message = new Message();
                message.what = 10002;
                message.obj = ((SendAuth.Resp) resp).code;
                EventBus.getDefault().post(message);
            }
        } else {
            // Any response that is not an authorisation is taken as a share result; errCode 0
            // means success.
            ToastUtil.toastShow(this, getString(resp.errCode == 0 ? R.string.share_success : R.string.share_failure));
        }
        finish();
    }
}
