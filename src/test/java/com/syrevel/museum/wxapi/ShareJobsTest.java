/*
 * Drives the share flow on a signed-in article screen against the stub server. The first test
 * opens the share sheet, expects a toast when WeChat is missing and a system chooser carrying the
 * article link from More, then, with the WeChat package faked, a Moments request read back from
 * WXAPIFactory.lastRequest and a success toast once WXEntryActivity receives result code 0. The
 * second passes tweet upload success and failure intents straight to MyResultReceiver. The third
 * turns a channel off through the server configuration and checks the Twitter path with and
 * without a composer that accepts text/plain.
 */
package com.syrevel.museum.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;

import com.syrevel.museum.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import host.HostRunner;
import host.Phone;

import module.gallery.GalleryArticleGetActivity;
import module.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MuseumApiServer;

/** The share sheet and the share result receiver. */
@RunWith(HostRunner.class)
public class ShareJobsTest {
    private MuseumApiServer server;
    private Phone phone;

    @Before
    public void setUp() {
        server = MuseumApiServer.start();
        phone = new Phone();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void shareAnArticleToWeChatMomentsOrTheSystemSheet() {
        phone.start(new Intent(phone.app, MainActivity.class));
        phone.signIn("13800000000", "secret123");
        Activity article = phone.start(new Intent(phone.app, GalleryArticleGetActivity.class)
                .putExtra(GalleryArticleGetActivity.ARTICLE_ID, 1).putExtra(GalleryArticleGetActivity.SOURCE, GalleryArticleGetActivity.ARTICLE));
        // Clears earlier starts so the next started activity read afterwards comes from the share
        // sheet.
        shadowOf(phone.app).clearNextStartedActivities();
        article.findViewById(R.id.top_view_share).performClick();
        Activity sheet = phone.follow();
        RecyclerView channels = channels(sheet);
        // The channel order sets the child indexes used below: 0 is WeChat, 1 Moments and 6 More.
        assertEquals("Share to | WeChat | Moments | Weibo | Facebook | Twitter | Instagram | More", phone.texts());
        channels.getChildAt(0).performClick();
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
        // A missing app leaves the sheet open.
        assertFalse(sheet.isFinishing());
        channels.getChildAt(6).performClick();
        Intent chooser = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("#/shareArticle/1"));

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package is enough for the sheet to treat WeChat as installed.
        shadowOf(phone.app.getPackageManager()).installPackage(weChat);
        article.findViewById(R.id.top_view_share).performClick();
        sheet = phone.follow();
        channels(sheet).getChildAt(1).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("Ink and Colour: 1900 to Today", req.message.title);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("#/shareArticle/1"));
        // A share that was sent closes the sheet.
        assertTrue(sheet.isFinishing());
        // WeChat reports the share by starting the entry activity with its answer.
        phone.start(new Intent(phone.app, WXEntryActivity.class).putExtra("_wxapi_command_type", 2).putExtra("_wxapi_baseresp_errcode", 0));
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShareResultReceiverTellsSuccessFromFailure() {
        // The receiver is called directly, without registration, so only its handling of the two
        // actions is tested.
        MyResultReceiver receiver = new MyResultReceiver();
        receiver.onReceive(phone.app, new Intent("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS").putExtra("EXTRA_TWEET_ID", 7L));
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
        receiver.onReceive(phone.app, new Intent("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE").putExtra("EXTRA_RETRY_INTENT", new Intent()));
        assertEquals("Share failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChannelTheConfigurationTurnsOffIsNotOfferedAndTwitterReportsItsUpload() throws Exception {
        // Turning fb_shareable off must drop Facebook from the sheet, which moves Twitter to child
        // index 3.
        server.setFeature("fb_shareable", false);
        phone.start(new Intent(phone.app, MainActivity.class));
        phone.signIn("13800000000", "secret123");
        Activity article = phone.start(new Intent(phone.app, GalleryArticleGetActivity.class)
                .putExtra(GalleryArticleGetActivity.ARTICLE_ID, 1).putExtra(GalleryArticleGetActivity.SOURCE, GalleryArticleGetActivity.ARTICLE));
        article.findViewById(R.id.top_view_share).performClick();
        Activity sheet = phone.follow();
        assertEquals("Share to | WeChat | Moments | Weibo | Twitter | Instagram | More", phone.texts());
        channels(sheet).getChildAt(3).performClick();
        assertEquals("Twitter is not installed", ShadowToast.getTextOfLatestToast());

        ComponentName composer = new ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity");
        // A composer activity with a default-category text/plain SEND filter makes the Twitter
        // channel resolvable.
        shadowOf(phone.app.getPackageManager()).addActivityIfNotPresent(composer);
        IntentFilter text = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        text.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(phone.app.getPackageManager()).addIntentFilterForActivity(composer, text);
        channels(sheet).getChildAt(3).performClick();
        Intent tweet = shadowOf(phone.app).getNextStartedActivity();
        assertEquals("com.twitter.android", tweet.getPackage());
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).contains("#/shareArticle/1"));
        // The tweet composer reports the upload with a broadcast to the app.
        phone.app.sendBroadcast(new Intent("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS").setPackage(phone.app.getPackageName()).putExtra("EXTRA_TWEET_ID", 7L));
        // Broadcasts are delivered asynchronously, so the test settles before reading the toast.
        phone.settle();
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
    }

    /**
     * RecyclerView creates no children until measured and laid out, so getChildAt would return
     * null without this.
     */
    private RecyclerView channels(Activity sheet) {
        RecyclerView list = sheet.findViewById(R.id.share_dialog_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
