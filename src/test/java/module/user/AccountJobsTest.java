/*
 * Walks the account screens under HostRunner against a local MuseumApiServer: mobile login with
 * its validation messages, WeChat login followed by binding a mobile and a school, registration
 * with an SMS code, the code rules and password reset. Each test starts MainActivity first and
 * then clears the activities it started, so phone.follow() sees only what the test itself opens.
 * Screens are driven by typing into EditTexts and clicking views. Outcomes are read from the
 * latest toast, SESSION's login state and user info, and the server's stored user record. SMS
 * codes are taken from server.lastSmsCode, so tests never depend on a fixed code.
 */
package module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import app.SESSION;

import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;


import host.HostRunner;
import host.Phone;


import module.home.HomeActivity;
import module.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MuseumApiServer;

/** Log in, WeChat login, complete an account, register, schools, password. */
@RunWith(HostRunner.class)
public class AccountJobsTest {
    /**
     * The tests sign MOBILE in with "secret123", so it is already registered on the server, while
     * NEW_MOBILE is free to register or bind.
     */
    private static final String MOBILE = "13800000000", NEW_MOBILE = "13900000001";
    private MuseumApiServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = MuseumApiServer.start();
        phone = new Phone();
        // The app's start loads the server's configuration (WeChat app, agreement, switches).
        phone.start(new Intent(phone.app, MainActivity.class));
        // Drops what MainActivity started so follow() only returns screens opened by the test.
        shadowOf(phone.app).clearNextStartedActivities();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void loginHookOpensTheLoginScreenWhereAMobileNumberSignsIn() {
        // Signed out, the personal-centre button opens UserCenterActivity, which in turn opens the
        // login screen.
        phone.start(new Intent(phone.app, HomeActivity.class)).findViewById(R.id.home_personal_center).performClick();
        assertTrue(phone.follow() instanceof UserCenterActivity);
        Activity login = phone.follow();
        assertTrue(login instanceof UserLoginActivity);
        logIn(login, MOBILE, "secret123");
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
        assertTrue(SESSION.getInstance().getIsLogin());
        assertEquals("Museum Visitor", SESSION.getInstance().getUserInfo().user_name);
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginRulesAndTheServersAnswer() {
        // Signing out opens the login screen with needLogin: it goes on to the main screen.
        Activity login = phone.start(new Intent(phone.app, UserLoginActivity.class).putExtra(UserLoginActivity.NEED_LOGIN, true));
        // Each rule is checked in order on the same screen. A 7-digit number and a 7-character
        // password are rejected with their messages, and a password of valid length that does not
        // match gets the server's refusal.
        logIn(login, "1380000", "secret123");
        assertEquals("Please enter a valid mobile number", ShadowToast.getTextOfLatestToast());
        logIn(login, MOBILE, "secret1");
        assertEquals("The password must be 8-16 characters", ShadowToast.getTextOfLatestToast());
        logIn(login, MOBILE, "secret1234");
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(SESSION.getInstance().getIsLogin());
        // An email address is accepted as the account name. Because needLogin was set, success
        // moves on to MainActivity.
        logIn(login, "visitor@example.com", "secret123");
        assertTrue(SESSION.getInstance().getIsLogin());
        assertTrue(phone.follow() instanceof MainActivity);
    }

    @Test
    public void weChatLoginThenBindAMobileAsAStudentOfASearchedSchool() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // A package record named com.tencent.mm is installed so the app sees WeChat as present and
        // sends its authorisation request.
        shadowOf(phone.app.getPackageManager()).installPackage(weChat);
        Activity login = phone.start(new Intent(phone.app, UserLoginActivity.class));
        login.findViewById(R.id.user_login_wechat).performClick();
        // WXAPIFactory.lastRequest holds the last request sent through the WeChat API, which must
        // be an authorisation request.
        assertTrue(WXAPIFactory.lastRequest instanceof SendAuth.Req);
        // WeChat answers the authorisation by starting the app's entry activity: refused, then with a code.
        Intent answer = new Intent(phone.app, WXEntryActivity.class).putExtra("_wxapi_command_type", SendAuth.TYPE);
        // The refused answer closes the entry activity, opens nothing and leaves the login screen
        // open.
        assertTrue(phone.start(new Intent(answer).putExtra("_wxapi_baseresp_errcode", -4)).isFinishing());
        assertNull(phone.follow());
        assertFalse(login.isFinishing());
        // The same intent is reused with a code added and its error code overwritten to 0.
        phone.start(answer.putExtra("_wxapi_sendauth_resp_token", "auth-code-1").putExtra("_wxapi_baseresp_errcode", 0));
        Activity complete = phone.follow();
        assertTrue(complete instanceof CompleteInformationActivity);
        // A new WeChat user is sent to complete the account and is not logged in yet.
        assertFalse(SESSION.getInstance().getIsLogin());
        type(complete, R.id.user_bind_phone, NEW_MOBILE);
        complete.findViewById(R.id.user_bind_verifica_code_get).performClick();
        phone.settle();
        // The code typed in is the one the server recorded as sent to NEW_MOBILE.
        type(complete, R.id.user_bind_verifica_code, server.lastSmsCode(NEW_MOBILE));
        complete.findViewById(R.id.user_bind_img_is_student).performClick();
        complete.findViewById(R.id.user_bind_student_info).performClick();
        Activity schools = phone.follow();
        // The school list first shows 5 schools; typing "univ" filters it to 3.
        assertEquals(5, items(schools, R.id.school_recycle_item).getAdapter().getItemCount());
        type(schools, R.id.school_search, "univ");
        phone.settle();
        RecyclerView list = items(schools, R.id.school_recycle_item);
        assertEquals(3, list.getAdapter().getItemCount());
        // Clicking the second filtered school picks it and closes the chooser. That school is the
        // "Peking University" the server records after binding.
        list.getChildAt(1).performClick();
        assertTrue(schools.isFinishing());
        type(complete, R.id.user_bind_student_id, "S42");
        complete.findViewById(R.id.user_bind_confirm).performClick();
        phone.settle();
        assertEquals("Mobile number bound", ShadowToast.getTextOfLatestToast());
        // Binding logs the user in and marks the server record as WeChat-bound.
        assertTrue(SESSION.getInstance().getIsLogin());
        assertEquals("Peking University", server.user(NEW_MOBILE).optString("school"));
        assertTrue(server.user(NEW_MOBILE).optBoolean("wx_binded"));
        assertTrue(phone.follow() instanceof MainActivity);
    }

    @Test
    public void registerWithAnSmsCode() {
        phone.start(new Intent(phone.app, UserLoginActivity.class)).findViewById(R.id.user_register_btn).performClick();
        Activity register = phone.follow();
        // A trailing space after the number is accepted, and the code is still recorded for
        // NEW_MOBILE.
        type(register, R.id.user_register_phone, NEW_MOBILE + " ");
        register.findViewById(R.id.user_register_verifica_code_get).performClick();
        phone.settle();
        assertEquals("Code sent", ShadowToast.getTextOfLatestToast());
        type(register, R.id.user_register_verifica_code, server.lastSmsCode(NEW_MOBILE));
        type(register, R.id.user_register_new_password, "newpass123");
        register.findViewById(R.id.user_register_confirm).performClick();
        phone.settle();
        assertEquals("Registered", ShadowToast.getTextOfLatestToast());
        assertTrue(SESSION.getInstance().getIsLogin());
        assertEquals(NEW_MOBILE, SESSION.getInstance().getUserInfo().mobile);
        assertTrue(phone.follow() instanceof MainActivity);
    }

    @Test
    public void smsCodeRules() {
        phone.start(new Intent(phone.app, UserLoginActivity.class)).findViewById(R.id.user_register_btn).performClick();
        Activity register = phone.follow();
        type(register, R.id.user_register_phone, MOBILE);
        register.findViewById(R.id.user_register_verifica_code_get).performClick();
        phone.settle();
        assertEquals("This mobile number is already registered", ShadowToast.getTextOfLatestToast());
        // An already registered number gets a message and no code is sent.
        assertNull(server.lastSmsCode(MOBILE));
        type(register, R.id.user_register_phone, NEW_MOBILE);
        register.findViewById(R.id.user_register_verifica_code_get).performClick();
        phone.settle();
        type(register, R.id.user_register_new_password, "newpass123");
        // A 5-digit code is rejected before any request, so the toast is asserted without
        // settling.
        type(register, R.id.user_register_verifica_code, "12345");
        register.findViewById(R.id.user_register_confirm).performClick();
        assertEquals("Please enter a valid verification code", ShadowToast.getTextOfLatestToast());
        // Picks a 4-digit code guaranteed to differ from the one actually sent.
        String wrong = server.lastSmsCode(NEW_MOBILE).equals("0000") ? "1111" : "0000";
        type(register, R.id.user_register_verifica_code, wrong);
        register.findViewById(R.id.user_register_confirm).performClick();
        phone.settle();
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        assertFalse(SESSION.getInstance().getIsLogin());
        // A wrong code leaves the user signed out and the register screen open.
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetThePasswordBySmsCode() {
        phone.start(new Intent(phone.app, UserLoginActivity.class)).findViewById(R.id.user_login_find_password).performClick();
        Activity reset = phone.follow();
        type(reset, R.id.user_findpassword_phone, MOBILE);
        reset.findViewById(R.id.user_findpassword_verifica_code_get).performClick();
        phone.settle();
        type(reset, R.id.user_findpassword_verifica_code, server.lastSmsCode(MOBILE));
        type(reset, R.id.user_findpassword_new_password, "changed123");
        reset.findViewById(R.id.user_findpassword_confirm).performClick();
        phone.settle();
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // The reset screen finishes on success. Afterwards only the new password signs in.
        assertTrue(reset.isFinishing());
        Activity login = phone.start(new Intent(phone.app, UserLoginActivity.class));
        logIn(login, MOBILE, "secret123");
        assertFalse(SESSION.getInstance().getIsLogin());
        logIn(login, MOBILE, "changed123");
        assertTrue(SESSION.getInstance().getIsLogin());
    }

    /**
     * Fills both fields, taps login and settles so the server's answer has arrived before the
     * caller asserts.
     */
    private void logIn(Activity login, String name, String password) {
        type(login, R.id.user_login_phone, name);
        type(login, R.id.user_login_password, password);
        login.findViewById(R.id.user_login_btn).performClick();
        phone.settle();
    }

    /**
     * Only sets the text; no keyboard action is fired.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static RecyclerView items(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // measure(0, 0) passes an unspecified spec of size 0. The fixed layout then makes the
        // RecyclerView bind child views, so getChildAt returns a row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
