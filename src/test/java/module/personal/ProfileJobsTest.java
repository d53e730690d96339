/*
 * Drives the signed-in personal centre end to end against MuseumApiServer. Each test acts on real
 * screens through Phone, then checks both what the screens show and what the server stored. setUp
 * fixes the order every test depends on: the server starts, the user signs in through the login
 * screen, the configuration is fetched, and the centre is opened from the home screen and kept in
 * centre. Tests reach sub-screens from centre through open. Some then read the centre again to see
 * that its own views refreshed.
 */
package module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import host.HostRunner;
import host.Phone;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import module.home.HomeActivity;
import module.user.UserCenterActivity;
import module.user.UserLoginActivity;
import module.user.model.ConfigGetModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.SESSION;
import stubs.server.MuseumApiServer;

/** The personal centre, the profile, the avatar, WeChat binding and the mobile number. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ProfileJobsTest {
    /**
     * The account every test signs in as and then looks up on the server.
     */
    private static final String MOBILE = "13800000000";
    private MuseumApiServer server;
    private Phone phone;
    /**
     * The personal centre opened in setUp; tests click its entries and read its views after a
     * sub-screen saves.
     */
    private Activity centre;

    @Before
    public void setUp() {
        // Started before Phone so the app has a server to call from its first request.
        server = MuseumApiServer.start();
        phone = new Phone();
        // Signing in must come before the centre opens, since without a session the centre
        // finishes itself, as thePersonalCentreNeedsALogin shows.
        signIn();
        // Requests the server's configuration with a callback that ignores the reply.
        new ConfigGetModel(phone.app).getConfigInfo(api -> { });
        // Tapping the home screen's personal-centre entry starts the centre, which follow then
        // returns.
        phone.start(new Intent(phone.app, HomeActivity.class)).findViewById(R.id.home_personal_center).performClick();
        centre = phone.follow();
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp and stops it here.
        server.stop();
    }

    @Test
    public void thePersonalCentreShowsTheUserAndOpensEachScreen() {
        // The regex needs the seeded name and a message count of at least one with no leading
        // zero, so "System messages (3)" passes while "(0)" or a missing count fails.
        assertTrue(phone.texts(), phone.texts().matches(".*Museum Visitor.*System messages \\([1-9]\\d*\\).*"));
        // entries and screens are parallel arrays: the entry at index i must start the activity
        // named at index i in module.personal.activity.
        int[] entries = {R.id.user_center_user, R.id.user_center_orders, R.id.user_center_collection, R.id.user_center_coupons, R.id.user_center_help, R.id.user_center_setting};
        String[] screens = {"PersonalInformationActivity", "OrdersActivity", "MyCollectionActivity", "CouponsActivity", "HelpCenterActivity", "SettingActivity"};
        for (int i = 0; i < entries.length; i++) {
            centre.findViewById(entries[i]).performClick();
            // getNextStartedActivity takes the oldest queued start off Robolectric's list, so each
            // pass reads the start caused by its own click, provided nothing else was left queued.
            assertEquals("module.personal.activity." + screens[i], shadowOf(phone.app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void thePersonalCentreDrawsTheAvatarThatTheServerServes() throws Exception {
        // The thumb URL in the stored user's photo points at the local server, so the served image
        // is fetched over HTTP and decoded.
        URL avatar = new URL(server.user(MOBILE).optJSONObject("photo").optString("thumb"));
        BufferedImage served = ImageIO.read(avatar);
        // Compares the served image's centre pixel with the pixel drawn at the avatar's centre, so
        // a different or missing image fails.
        assertEquals(served.getRGB(served.getWidth() / 2, served.getHeight() / 2), shownAvatar("t6-centre"));
    }

    @Test
    public void thePersonalCentreNeedsALogin() {
        // Clearing the session before the centre starts makes it redirect to the login screen
        // instead of showing a user.
        SESSION.getInstance().clear();
        Activity shown = phone.start(new Intent(phone.app, UserCenterActivity.class));
        // The centre must already be finishing when start returns, with the login start left in
        // the queue.
        assertTrue(shown.isFinishing());
        assertEquals(UserLoginActivity.class.getName(), shadowOf(phone.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theProfileSavesNicknameAndGender() {
        Activity profile = open(R.id.user_center_user);
        ((EditText) profile.findViewById(R.id.personal_modify_nickname)).setText("Ink Lover");
        // Opens the gender dialog; the woman option is expected to be stored as gender 2.
        profile.findViewById(R.id.personal_user_sex_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.user_sex_woman).performClick();
        // settle runs pending work between steps, so the choice and then the save request complete
        // before the next step reads their results.
        phone.settle();
        profile.findViewById(R.id.personal_save).performClick();
        phone.settle();
        // The user is read back from the server, so the checks cover the request the save sent,
        // not just the form.
        JSONObject user = server.user(MOBILE);
        assertEquals("Ink Lover", user.optString("user_name"));
        assertEquals(2, user.optInt("gender"));
        // Reads centre's own view tree, not the profile's, so the new name must have reached the
        // centre as well.
        assertTrue(phone.texts(centre.getWindow().getDecorView()).contains("Ink Lover"));
    }

    @Test
    public void aShortNicknameIsRefused() {
        // "In" has two characters, too short for the profile, which shows the nickname toast.
        Activity profile = open(R.id.user_center_user);
        ((EditText) profile.findViewById(R.id.personal_modify_nickname)).setText("In");
        profile.findViewById(R.id.personal_save).performClick();
        phone.settle();
        assertEquals(profile.getString(R.string.personal_please_enter_correct_nickname), ShadowToast.getTextOfLatestToast());
        // The server still holds the seeded name, so the refusal stopped the save.
        assertEquals("Museum Visitor", server.user(MOBILE).optString("user_name"));
    }

    @Test
    public void aPickedPhotoIsUploadedAndSavedAsTheAvatar() throws Exception {
        Activity profile = open(R.id.user_center_user);
        // Opens the avatar dialog and chooses the album, which asks for a picked image that the
        // test supplies below.
        profile.findViewById(R.id.personal_change_photo_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.avatar_album).performClick();
        File photo = new File(phone.app.getCacheDir(), "picked.jpg");
        // A 1200 by 900 image in one flat colour, so any pixel of the uploaded or drawn avatar
        // should show that colour whatever the crop or scale.
        BufferedImage picked = new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB);
        Graphics paint = picked.getGraphics();
        paint.setColor(new Color(0x2060c0));
        paint.fillRect(0, 0, 1200, 900);
        ImageIO.write(picked, "jpg", photo);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // receiveResult delivers RESULT_OK with the file's URI to the profile, as the answer to an
        // ACTION_PICK intent on the external images collection, as a gallery would.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        phone.settle();
        profile.findViewById(R.id.personal_save).performClick();
        phone.settle();
        String avatar = server.user(MOBILE).optJSONObject("photo").optString("thumb");
        assertTrue(avatar, avatar.matches("http://127.0.0.1:\\d+/files/\\d+\\.jpg"));
        assertEquals(500, ImageIO.read(new URL(avatar)).getWidth()); // shrunk before the upload
        // Reads the drawn avatar after the server round trip, so the centre must show the newly
        // uploaded photo.
        Color shown = new Color(shownAvatar("m3-centre"));
        // Sums the per-channel distance from the fill colour and allows under 12 in total, room
        // for JPEG loss and scaling; a drawn 0x2262bf scores 2 + 2 + 1 = 5 and passes.
        assertTrue(shown.toString(), Math.abs(shown.getRed() - 0x20) + Math.abs(shown.getGreen() - 0x60) + Math.abs(shown.getBlue() - 0xc0) < 12);
    }

    @Test
    public void weChatIsBoundWithTheSignInCode() {
        // Registering a package named com.tencent.mm with the package manager makes WeChat appear
        // installed to the app.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(phone.app.getPackageManager()).installPackage(weChat);
        Activity profile = open(R.id.user_center_user);
        // Clearing the recorded request first makes the next check see only what this click sent.
        WXAPIFactory.lastRequest = null;
        profile.findViewById(R.id.personal_wechat_layout).performClick();
        // The click must send a SendAuth request, the SDK's authorisation request.
        assertTrue(WXAPIFactory.lastRequest instanceof SendAuth.Req);
        // Starts the SDK's callback activity with extras shaped like a successful auth reply:
        // command type SendAuth.TYPE, code "code-42" and error code 0.
        phone.start(new Intent(phone.app, WXEntryActivity.class).putExtra("_wxapi_command_type", SendAuth.TYPE)
                .putExtra("_wxapi_sendauth_resp_token", "code-42").putExtra("_wxapi_baseresp_errcode", 0));
        // Points phone back at the profile so settle and texts act on it rather than on the
        // callback screen.
        phone.current = profile;
        phone.settle();
        // The binding must reach the server as well as the label checked next.
        assertTrue(server.user(MOBILE).optBoolean("wx_binded"));
        assertTrue(phone.texts(), phone.texts().contains("WeChat | Bound"));
    }

    @Test
    public void theMobileNumberChangesWithTheSmsCode() {
        Activity update = open(R.id.user_center_user);
        // Kept because update is reassigned to the number screen, while the profile is read at the
        // end.
        Activity profile = update;
        update.findViewById(R.id.personal_phone_number_layout).performClick();
        // follow returns the phone-number screen the tap started.
        update = phone.follow();
        ((EditText) update.findViewById(R.id.user_findpassword_phone)).setText("13900000001");
        update.findViewById(R.id.user_findpassword_verifica_code_get).performClick();
        // After settle, lastSmsCode returns the code the server sent to the new number.
        phone.settle();
        ((EditText) update.findViewById(R.id.user_findpassword_verifica_code)).setText(wrong(server.lastSmsCode("13900000001")));
        // The first attempt uses wrong(), a code differing in its first digit, and must be
        // rejected with a toast before the real code is tried.
        update.findViewById(R.id.user_findpassword_confirm).performClick();
        phone.settle();
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        ((EditText) update.findViewById(R.id.user_findpassword_verifica_code)).setText(server.lastSmsCode("13900000001"));
        update.findViewById(R.id.user_findpassword_confirm).performClick();
        phone.settle();
        // The account must now be found under the new number.
        assertNotNull(server.user("13900000001"));
        // The profile's own views must show the new number once the change screen is done.
        assertTrue(phone.texts(profile.getWindow().getDecorView()).contains("13900000001"));
    }

    /** Signs in through the login screen, which then goes away as a finished screen does on a phone. */
    private void signIn() {
        // setup takes the login activity through create, start and resume directly, outside the
        // screens Phone tracks.
        ActivityController<UserLoginActivity> login = Robolectric.buildActivity(UserLoginActivity.class).setup();
        ((EditText) login.get().findViewById(R.id.user_login_phone)).setText(MOBILE);
        ((EditText) login.get().findViewById(R.id.user_login_password)).setText("secret123");
        login.get().findViewById(R.id.user_login_btn).performClick();
        phone.settle();
        // Runs the remaining lifecycle steps in order, so no resumed login screen is left behind.
        login.pause().stop().destroy();
        // Drops any start the login queued, so each test's getNextStartedActivity sees only the
        // starts that test causes.
        shadowOf(phone.app).clearNextStartedActivities();
    }

    /** The colour at the middle of the personal centre's avatar, as the screen draws it. */
    private int shownAvatar(String screen) throws Exception {
        // Makes the centre current so the screenshot is taken of it.
        phone.current = centre;
        BufferedImage drawn = ImageIO.read(phone.screenshot(screen));
        int[] at = new int[2];
        android.view.View photo = centre.findViewById(R.id.user_center_photo);
        // getLocationInWindow fills at with the view's left and top in window pixels.
        photo.getLocationInWindow(at);
        // Samples the middle of the view: a 240-pixel avatar at (60, 300) is read at (180, 420),
        // assuming the screenshot uses window coordinates.
        return drawn.getRGB(at[0] + photo.getWidth() / 2, at[1] + photo.getHeight() / 2);
    }

    private Activity open(int entry) {
        centre.findViewById(entry).performClick();
        // follow returns the screen the click started, which becomes the one phone acts on.
        return phone.follow();
    }

    /**
     * Returns a code of the same length that differs in its first character: "482913" becomes
     * "582913" and "912345" becomes "012345", so it never equals the real code. Needs a non-empty
     * code.
     */
    private static String wrong(String code) {
        // The char cast keeps the bumped digit a character, and the String operand after it turns
        // the + into concatenation.
        return code.charAt(0) == '9' ? "0" + code.substring(1) : (char) (code.charAt(0) + 1) + code.substring(1);
    }
}
