/*
 * Checks what a user meets from launch onwards: the splash countdown and its cached image link,
 * the main screen's banners, stored server configuration, the agreement and rating dialogs, the
 * home menu, language switching and each menu entry. A fresh stub API server runs for each test.
 * main() goes from launch through the three-second splash to the main screen, and started()
 * reports the class name of the next queued start, or null. Dialog tests read Robolectric's latest
 * dialog and reset it between starts, so each check sees only dialogs from the start it is about.
 */
package module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import bootstrap.appContainer.AppDataCenter;

import com.syrevel.museum.R;



import host.HostRunner;
import host.Phone;

import java.time.Duration;

import module.digital.DigitalMuseumActivity;
import module.gallery.GalleryArticleGetActivity;
import module.gallery.GalleryCategoryActivity;
import module.intellectual.IntellectualActivity;
import module.lead.SplashActivity;
import module.live.LiveListActivity;
import module.product.activity.ProductHomeActivity;
import module.search.activity.SearchGetActivity;
import module.user.UserCenterActivity;
import module.usermember.activity.UserMemberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MuseumApiServer;

/** The start jobs from the launcher, as a user reaches them. */
@RunWith(HostRunner.class)
public class StartJobsTest {
    private MuseumApiServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = MuseumApiServer.start();
        phone = new Phone();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** From the launcher through the splash countdown to the main screen. */
    private Activity main() {
        phone.launch();
        // The splash counts down from three seconds; waiting that long lets it hand over to the
        // main screen, which follow() returns.
        phone.waitFor(Duration.ofSeconds(3));
        return phone.follow();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the app asked for last. */
    private String started() {
        Intent next = shadowOf(phone.app).getNextStartedActivity();
        // Null when nothing was started since the last call; each call removes the start it reads.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashCountsDownThenOpensMain() {
        Activity splash = phone.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        // The skip label shows the seconds left, one less each second.
        assertEquals("3S Skip", text(splash, R.id.splash_tv_skip));
        phone.waitFor(Duration.ofSeconds(1));
        assertEquals("2S Skip", text(splash, R.id.splash_tv_skip));
        // One second in, no other screen has been asked for yet.
        assertNull(phone.follow());
        phone.waitFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class, phone.follow().getClass());
    }

    @Test
    public void theCachedSplashOpensItsLink() {
        phone.launch();
        // Bounded to ten settles, so a cache that never fills fails the check below instead of
        // looping forever.
        for (int i = 0; i < 10 && AppDataCenter.getInstance().getSplash().isEmpty(); i++) {
            phone.settle(); // the first start caches the splash and its image for the next
        }
        // The second launch finds the cached splash and shows its image.
        Activity splash = phone.launch();
        assertNotNull(((ImageView) splash.findViewById(R.id.splash_img_bg)).getDrawable());
        // Drops starts queued by both launches, so the next read is the one the tap causes.
        shadowOf(phone.app).clearNextStartedActivities();

        splash.findViewById(R.id.splash_img_bg).performClick();
        Activity main = phone.follow();
        // The tap opens main with the splash link in its intent, and main then starts the article
        // screen from that link.
        assertEquals("cafam://gallery-article-info/1", main.getIntent().getStringExtra(MainActivity.SPLASH_LINK));
        Intent article = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(GalleryArticleGetActivity.class.getName(), article.getComponent().getClassName());
        // get() returns the extra as an Object and String.valueOf turns it into text, so the check
        // passes whether the id arrived as a number or a string.
        assertEquals("1", String.valueOf(article.getExtras().get("article_id")));
        assertEquals("article", article.getStringExtra("source"));
    }

    @Test
    public void bannersShowAndATapOpensTheirLink() {
        Activity main = main();
        View root = main.getWindow().getDecorView(); // laid out, the banner makes its pages
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The counters read banner 1 of 3; each banner's text joins its title and subtitle.
        assertEquals("1", text(main, R.id.main_tv_position));
        assertEquals("/3", text(main, R.id.main_tv_total));
        assertTrue(phone.texts(), phone.texts().contains("Spring exhibition | Ink and colour, 1900 to today"));

        // The banner's first child is its pager, and that pager's first child is the first banner
        // page.
        View page = ((android.support.v4.view.ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.main_banner)).getChildAt(0)).getChildAt(0);
        page.performClick();
        assertEquals(GalleryArticleGetActivity.class.getName(), started());

        phone.waitFor(Duration.ofSeconds(5)); // the banner turns to the next page
        assertEquals("2", text(main, R.id.main_tv_position));
        // After the turn to banner 2, the details link starts IntellectualActivity.
        main.findViewById(R.id.main_layout_link).performClick();
        assertEquals(IntellectualActivity.class.getName(), started());
    }

    @Test
    public void theDetailsLinkReadsOnStart() {
        assertEquals("See details", text(main(), R.id.main_layout_link_text));
    }

    @Test
    public void mainStoresTheServersConfig() {
        main();
        // The agreement URL is the service URL from the test system property plus /page/agreement.
        assertEquals(System.getProperty("museum.serviceUrl") + "/page/agreement", AppDataCenter.getInstance().getAgreement());
        assertEquals("wx-museum-test", AppDataCenter.getInstance().getWeChatAppId());
        assertTrue(AppDataCenter.getInstance().getShopSwitch());
    }

    @Test
    public void theAgreementMustBeAcceptedOrTheAppCloses() {
        Activity main = main();
        // The agreement dialog shows on this first start.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // Declining opens a Notice dialog, and declining that too finishes the main screen.
        agreement.findViewById(R.id.no).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("Notice", ((TextView) notice.findViewById(R.id.my_dialog_title)).getText().toString());
        notice.findViewById(R.id.my_dialog_negative).performClick();
        assertTrue(main.isFinishing());

        // Resetting clears the latest dialog record, so the null check below means the third start
        // showed no dialog at all.
        ShadowDialog.reset();
        phone.start(new Intent(phone.app, MainActivity.class)); // asked again on the next start
        // Accepting on the second start keeps the agreement from being asked again.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        ShadowDialog.reset();
        phone.start(new Intent(phone.app, MainActivity.class));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theRatingPromptComesOnTheSeventhStart() {
        String prompt = phone.app.getString(R.string.scoring_dialog_message);
        // Seven fresh MainActivity instances, each set up and torn down in turn, stand for seven
        // starts.
        for (int start = 1; start <= 7; start++) {
            ShadowDialog.reset();
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            Dialog last = ShadowDialog.getLatestDialog();
            TextView message = last.findViewById(R.id.my_dialog_message);
            // A dialog without a message view, or with other text, counts as no prompt.
            boolean asked = message != null && prompt.equals(message.getText().toString());
            // The prompt must show on start 7 and on no earlier start.
            assertEquals("start " + start, start == 7, asked);
            if (asked) {
                assertEquals("No, thanks", ((TextView) last.findViewById(R.id.my_dialog_negative)).getText().toString());
                // With no app store on the test device, accepting shows a toast instead of opening
                // a store.
                last.findViewById(R.id.my_dialog_positive).performClick();
                assertEquals("No app store found on this device", ShadowToast.getTextOfLatestToast());
            }
            // Destroying each instance before the next makes every loop a separate start.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void theMenuOpensFromMainWithTheShop() {
        main().findViewById(R.id.main_img_home).performClick();
        Activity home = phone.follow();
        assertEquals(HomeActivity.class, home.getClass());
        // Art shop is among the entries; the stub's config turns the shop switch on, as
        // mainStoresTheServersConfig checks.
        assertTrue(phone.texts(), phone.texts().contains("Knowledge centre | Art gallery | Art shop | Live | Digital museum | My account | Membership"));
    }

    @Test
    public void theLanguageSwitchChangesTheLabels() {
        Activity main = main();
        main.findViewById(R.id.main_img_home).performClick();
        Activity home = phone.follow();
        // The language button switches the labels to Chinese, on the menu and on the main screen
        // behind it; a second tap switches back.
        home.findViewById(R.id.home_language).performClick();
        phone.settle();
        assertEquals("美术馆", text(home, R.id.home_art_gallery));
        assertEquals("个人中心", text(home, R.id.home_personal_center));
        assertEquals("查看详情", text(main, R.id.main_layout_link_text));
        home.findViewById(R.id.home_language).performClick();
        phone.settle();
        assertEquals("Art gallery", text(home, R.id.home_art_gallery));
    }

    @Test
    public void eachMenuEntryStartsItsModule() {
        Activity main = main();
        // Each pair is a menu entry id and the screen it should start.
        Object[][] entries = {
                {R.id.home_search, SearchGetActivity.class}, {R.id.home_intellectual_center, IntellectualActivity.class},
                {R.id.home_art_gallery, GalleryCategoryActivity.class}, {R.id.home_art_mall, ProductHomeActivity.class},
                {R.id.home_online_live, LiveListActivity.class}, {R.id.home_digital_museum_gallery, DigitalMuseumActivity.class},
                {R.id.home_personal_center, UserCenterActivity.class}, {R.id.home_Member, UserMemberActivity.class}};
        for (Object[] entry : entries) {
            // The menu is reopened from main for every entry, since most entries finish it.
            main.findViewById(R.id.main_img_home).performClick();
            Activity home = phone.follow();
            home.findViewById((Integer) entry[0]).performClick();
            // Runs work posted to the main looper, so the start the tap queues is recorded before
            // it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(((Class<?>) entry[1]).getName(), started());
            // Every entry but search finishes the menu it was tapped on.
            assertEquals(entry[1] != SearchGetActivity.class, home.isFinishing());
        }
    }
}
