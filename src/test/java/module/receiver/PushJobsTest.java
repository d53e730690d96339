/*
 * Drives the app's push-client receivers under HostRunner by sending the broadcasts the push
 * client would send, then checks their effects: the registration id lands in SESSION and in a
 * request header, tapped notifications open their link, and the alias and tags in the "jpush"
 * preferences follow sign-in and language. Each test gets a fresh MuseumApiServer, a new Phone and
 * a cleared session. Every step that sends a broadcast or changes state is followed by
 * phone.settle(), so the app's work is done before anything is asserted. Teardown stops the server
 * and restores the default locale, which the language toggle can change.
 */
package module.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import app.SESSION;

import cn.jpush.android.api.JPushInterface;

import com.syrevel.museum.R;

import foundation.retrofit.utils.SecurityInterceptor;

import host.HostRunner;
import host.Phone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import module.home.HomeActivity;
import module.home.MainActivity;
import module.usermember.activity.UserMemberActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.MuseumApiServer;

/** What the push client's broadcasts do, and the alias and tags the device carries. */
@RunWith(HostRunner.class)
public class PushJobsTest {
    private MuseumApiServer server;
    private Phone phone;
    /**
     * Captured when the test instance is built so tearDown can put the default locale back after a
     * test has switched the app's language.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() {
        server = MuseumApiServer.start();
        phone = new Phone();
        // Starting signed out puts the device in the state the alias test expects at first: alias
        // "-1001" and the tag set {"en"}.
        SESSION.getInstance().clear();
        phone.settle();
    }

    @After
    public void tearDown() {
        server.stop();
        Locale.setDefault(locale);
    }

    /** The broadcast the push client sends for action, with its extra JSON if any. */
    private void push(String action, String extra) {
        // The app's package is added as the category, as on the push client's broadcasts. Settling
        // afterwards lets the receiver finish, including any activity it starts, before the caller
        // asserts.
        Intent intent = new Intent(action).addCategory(phone.app.getPackageName());
        // A null extra sends the broadcast without EXTRA_EXTRA, as the registration broadcast is
        // sent here.
        if (extra != null) intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        phone.app.sendBroadcast(intent);
        phone.settle();
    }

    private SharedPreferences device() {
        // Mode 0 is Context.MODE_PRIVATE. The device's alias (a string) and tags (a string set)
        // are read from these preferences.
        return phone.app.getSharedPreferences("jpush", 0);
    }

    @Test
    public void theRegistrationIdIsKeptAndSentWithEveryCall() throws Exception {
        // After the registration broadcast, the session must hold the same id the push client
        // reports for this app.
        push("cn.jpush.android.intent.REGISTRATION", null);
        String id = JPushInterface.getRegistrationID(phone.app);
        assertEquals(id, SESSION.getInstance().getRegistrationID());

        List<Request> sent = new ArrayList<>();
        // SecurityInterceptor runs first and the recording interceptor last. The recorder keeps
        // the request as SecurityInterceptor passed it on and answers 200 with "{}" without
        // calling proceed, so the port-9 URL is never contacted.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new SecurityInterceptor(phone.app)).addInterceptor(chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(null, "{}")).build();
        }).build();
        client.newCall(new Request.Builder().url("http://127.0.0.1:9/v1/api.banner.list").post(new FormBody.Builder().build()).build()).execute();
        // The header on the recorded request must carry the registration id taken from the
        // session.
        assertEquals(id, sent.get(0).header("X-CAFAM-JGUniqueCode"));
    }

    @Test
    public void aTappedNotificationOpensItsLink() {
        phone.start(new Intent(phone.app, MainActivity.class));
        // Clears what MainActivity itself started, so follow() returns only what the notification
        // opens.
        shadowOf(phone.app).clearNextStartedActivities();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"link\":\"cafam://member\"}");
        assertTrue(phone.follow() instanceof UserMemberActivity);

        // None of the next three broadcasts may open anything: an extra without "link", an extra
        // that is not JSON, and a link sent on the registration action instead of the
        // opened-notification action.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"title\":\"no link\"}");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "not json");
        push("cn.jpush.android.intent.REGISTRATION", "{\"link\":\"cafam://member\"}");
        assertNull(phone.follow());
    }

    @Test
    public void aliasAndTagFollowTheUserAndTheLanguage() {
        // Signed out, the alias is "-1001" and the tag set holds only "en".
        assertEquals("-1001", device().getString("alias", null));
        assertEquals(Collections.singleton("en"), device().getStringSet("tags", null));

        phone.signIn("13800000000", "secret123");
        phone.settle();
        // After sign-in the alias becomes the signed-in user's id as a decimal string.
        assertEquals(String.valueOf(SESSION.getInstance().getUserInfo().id), device().getString("alias", null));

        // Tapping the home screen's language button replaces the tag set with {"zh"}.
        phone.start(new Intent(phone.app, HomeActivity.class)).findViewById(R.id.home_language).performClick();
        phone.settle();
        assertEquals(Collections.singleton("zh"), device().getStringSet("tags", null));

        SESSION.getInstance().clear();
        phone.settle();
        // Clearing the session returns the alias to the signed-out value.
        assertEquals("-1001", device().getString("alias", null));
    }

    @Test
    public void anAliasOrTagThePushServiceRefusesIsNotSent() {
        // An alias containing a comma and a tag containing a hyphen are both expected to be
        // refused, so the stored alias and tags keep their earlier values.
        PushTagsAliasUtils.setAliasAndTags(phone.app, "12,3", "en");
        PushTagsAliasUtils.setAliasAndTags(phone.app, "123", "en-GB");
        phone.settle();
        assertEquals("-1001", device().getString("alias", null));
        assertEquals(Collections.singleton("en"), device().getStringSet("tags", null));
    }

    @Test
    public void theServiceAndReceiversAreRegistered() {
        List<String> names = new ArrayList<>();
        // setPackage limits the query to this app's receivers. Names are added in action order, so
        // the expected string lists JPushReceiver for registration and opened-notification, then
        // MyJpushReceiver for messages.
        for (String action : new String[]{"cn.jpush.android.intent.REGISTRATION", JPushInterface.ACTION_NOTIFICATION_OPENED, "cn.jpush.android.intent.RECEIVE_MESSAGE"}) {
            for (ResolveInfo info : phone.app.getPackageManager().queryBroadcastReceivers(new Intent(action).setPackage(phone.app.getPackageName()), 0)) {
                names.add(info.activityInfo.name);
            }
        }
        assertEquals("[module.receiver.JPushReceiver, module.receiver.JPushReceiver, module.receiver.MyJpushReceiver]", names.toString());
        // The user-service action must resolve to JPushService within this app's package.
        ResolveInfo service = phone.app.getPackageManager().resolveService(new Intent("cn.jiguang.user.service.action").setPackage(phone.app.getPackageName()), 0);
        assertEquals(JPushService.class.getName(), service.serviceInfo.name);
    }
}
