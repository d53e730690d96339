/*
 * Exercises the settings area after a sign-in against MuseumApiServer: help articles, customer
 * service, the push switch, the image cache, the legal pages, password change, log out and account
 * deactivation. setUp signs in through phone.signIn and fetches the configuration, and then each
 * test opens its screen directly with an intent. Web pages are checked through web(), which pops
 * the next started activity and requires it to be the bridge web view. Page URLs are compared
 * against base. The push switch's state is read from the jpush shared preferences.
 */
package module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.syrevel.museum.R;

import host.HostRunner;
import host.Phone;

import java.io.File;
import java.io.FileOutputStream;

import module.personal.activity.HelpCenterActivity;
import module.personal.activity.SettingActivity;
import module.user.UserCenterActivity;
import module.user.UserLoginActivity;
import module.user.model.AuthLoginModel;
import module.user.model.ConfigGetModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import app.SESSION;
import bootstrap.appContainer.AppStoragePath;
import stubs.server.MuseumApiServer;

/** Help, customer service, push, image cache, legal pages, password, log out, deactivate. */
@RunWith(HostRunner.class)
public class SettingJobsTest {
    private static final String MOBILE = "13800000000";
    private MuseumApiServer server;
    private Phone phone;
    /**
     * The service URL read once the server has started; every page URL checked here begins with
     * it.
     */
    private String base;

    @Before
    public void setUp() {
        server = MuseumApiServer.start();
        base = System.getProperty("museum.serviceUrl");
        phone = new Phone();
        phone.signIn(MOBILE, "secret123");
        new ConfigGetModel(phone.app).getConfigInfo(api -> { });
        // settle lets the sign-in and configuration requests finish before any test starts a
        // screen.
        phone.settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void helpArticlesAreListedAndOpenTheirPage() {
        Activity help = phone.start(new Intent(phone.app, HelpCenterActivity.class));
        // Both article titles must appear, in this order, joined as texts() joins them.
        assertTrue(phone.texts(), phone.texts().contains("Orders and returns | Account and sign-in"));
        ListView list = help.findViewById(R.id.article_list);
        // getView(1, null, list) builds the second article's row afresh and clicks it; that row
        // must open the help-account page.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals(base + "/page/help-account", web().getStringExtra("weburl"));
    }

    @Test
    public void customerServiceOpensTheServicePage() {
        // article_list_btn is the customer-service entry; its page is base plus /page/service.
        phone.start(new Intent(phone.app, HelpCenterActivity.class)).findViewById(R.id.article_list_btn).performClick();
        assertEquals(base + "/page/service", web().getStringExtra("weburl"));
    }

    @Test
    public void thePushSwitchStopsAndResumesPush() {
        CompoundButton push = settings().findViewById(R.id.setting_switch_news);
        // Flipping first forces a real change whatever the start state. From on, this call turns
        // it off. From off, it turns on and the next call turns it off. Either way, the last
        // change the listener sees is off.
        push.setChecked(!push.isChecked());
        push.setChecked(false);
        // With a default of false, only a stored true passes.
        assertTrue(pushPrefs().getBoolean("stopped", false));
        // A freshly opened settings screen must read the stopped state back and show the switch
        // off.
        assertFalse(((CompoundButton) settings().findViewById(R.id.setting_switch_news)).isChecked());
        push.setChecked(true);
        // The default here is true, so the key must exist and be false; a missing key fails.
        assertFalse(pushPrefs().getBoolean("stopped", true));
    }

    @Test
    public void thePushSwitchStartsOnWhilePushIsOn() {
        assertTrue(((CompoundButton) settings().findViewById(R.id.setting_switch_news)).isChecked());
        // With no stored key, the default false counts as not stopped, matching a switch that
        // starts on.
        assertFalse(pushPrefs().getBoolean("stopped", false));
    }

    @Test
    public void clearingTheCacheDeletesTheCachedImages() throws Exception {
        // A 2048-byte file in the image cache directory; the parent folders are made first because
        // the directory may not exist yet.
        File cached = new File(AppStoragePath.getFrescoCachePath(phone.app), "picture.cnt");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        Activity setting = settings();
        // 2048 bytes show as 2.00K, since 2048 / 1024 = 2.00.
        assertTrue(phone.texts(), phone.texts().contains("2.00K"));
        setting.findViewById(R.id.clear_cache).performClick();
        // The cache is cleared only after the confirmation dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_positive).performClick();
        assertFalse(cached.exists());
        // An empty cache is then shown in the megabyte unit as 0.00M.
        assertTrue(phone.texts(), phone.texts().contains("0.00M"));
    }

    @Test
    public void aboutAgreementAndPrivacyOpenTheirPages() {
        Activity setting = settings();
        // rows and pages are parallel: each row must open base + "/page/" + its page name.
        int[] rows = {R.id.about_ecx, R.id.user_protocol, R.id.privacy};
        String[] pages = {"about", "agreement", "privacy"};
        for (int i = 0; i < rows.length; i++) {
            setting.findViewById(rows[i]).performClick();
            assertEquals(base + "/page/" + pages[i], web().getStringExtra("weburl"));
        }
        // Opens privacy once more and follows into the web view, to check the loaded page itself
        // and not just its URL.
        setting.findViewById(R.id.privacy).performClick();
        phone.follow();
        assertTrue(phone.texts(), phone.texts().startsWith("Privacy policy"));
    }

    @Test
    public void thePasswordIsChangedWithAnSmsCode() {
        settings().findViewById(R.id.choose_password_layout).performClick();
        Activity change = phone.follow();
        ((EditText) change.findViewById(R.id.user_findpassword_phone)).setText(MOBILE);
        change.findViewById(R.id.user_findpassword_verifica_code_get).performClick();
        // settle lets the code request reach the server, so lastSmsCode has the code sent to this
        // number.
        phone.settle();
        ((EditText) change.findViewById(R.id.user_findpassword_verifica_code)).setText(server.lastSmsCode(MOBILE));
        ((EditText) change.findViewById(R.id.user_findpassword_new_password)).setText("newsecret99");
        change.findViewById(R.id.user_findpassword_confirm).performClick();
        phone.settle();
        // A separate login model checks the new password against the server; the one-element array
        // lets the lambda record that its callback ran.
        AuthLoginModel login = new AuthLoginModel(phone.app);
        boolean[] signedIn = new boolean[1];
        login.AuthLogin(api -> signedIn[0] = true, MOBILE, "newsecret99");
        phone.settle();
        assertTrue(signedIn[0]);
    }

    @Test
    public void logOutClearsTheSessionAndOpensTheLogin() {
        // The centre is started first so the test can see log out finish it.
        Activity centre = phone.start(new Intent(phone.app, UserCenterActivity.class));
        settings().findViewById(R.id.user_exit_btn).performClick();
        assertFalse(SESSION.getInstance().getIsLogin());
        assertTrue(centre.isFinishing());
        Intent login = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen must be started with needLogin set to true.
        assertTrue(login.getBooleanExtra("needLogin", false));
    }

    @Test
    public void deactivatingRemovesTheAccount() {
        settings().findViewById(R.id.account_cancellation).performClick();
        Activity cancel = phone.follow();
        cancel.findViewById(R.id.user_exit_btn).performClick();
        // Deactivation goes ahead only after the confirmation dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_positive).performClick();
        phone.settle();
        assertFalse(SESSION.getInstance().getIsLogin());
        assertEquals(UserLoginActivity.class.getName(), shadowOf(phone.app).getNextStartedActivity().getComponent().getClassName());
        boolean[] signedIn = new boolean[1];
        // The old password must no longer reach the callback, showing that the account is gone
        // from the server.
        new AuthLoginModel(phone.app).AuthLogin(api -> signedIn[0] = true, MOBILE, "secret123");
        phone.settle();
        assertFalse(signedIn[0]);
    }

    private Activity settings() {
        return phone.start(new Intent(phone.app, SettingActivity.class));
    }

    private Intent web() {
        // Pops the oldest queued start from Robolectric and fails the test unless it is the bridge
        // web view; callers then read its weburl extra.
        Intent next = shadowOf(phone.app).getNextStartedActivity();
        assertEquals("module.webview.BridgeWebViewActivity", next.getComponent().getClassName());
        return next;
    }

    private android.content.SharedPreferences pushPrefs() {
        // Push state lives in the private jpush preferences.
        return phone.app.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
