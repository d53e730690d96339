/*
 * Runs DeepLinkingUtils.showDeepLinking with entries of the ROUTES table and checks the activity
 * requested, that the package manager can resolve it, and its extras. The first test runs every
 * link signed out, where gated links must land on the login screen, then signs in and runs only
 * the gated ones again. The second checks that a query string leaves path matching intact and that
 * an unknown path, a non-numeric id, an empty string and another scheme start nothing. The third
 * hands a link to the splash in an ACTION_VIEW intent and follows its forwarding through the main
 * screen.
 */
package bootstrap.deepLinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.SESSION;

import host.HostRunner;
import host.Phone;

import module.digital.DigitalDetailsActivity;
import module.digital.DigitalMuseumActivity;
import module.gallery.GalleryArticleGetActivity;
import module.gallery.GalleryCategoryActivity;
import module.gallery.GalleryCategoryListActivity;
import module.home.MainActivity;
import module.intellectual.IntellectualActivity;
import module.intellectual.IntellectualDetailsActivity;
import module.intellectual.VideoPlayerActivity;
import module.lead.SplashActivity;
import module.live.LiveHistoryActivity;
import module.live.LiveListActivity;
import module.live.LiveOnLineActivity;
import module.personal.activity.CouponsActivity;
import module.personal.activity.OrderDetailActivity;
import module.user.UserCenterActivity;
import module.user.UserLoginActivity;
import module.usermember.activity.UserMemberActivity;
import module.webview.BridgeWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.MuseumApiServer;

/** Every link the router knows opens its screen with the table's extras; links reach it from the splash and the main screen. */
@RunWith(HostRunner.class)
public class DeepLinkJobsTest {
    /** link, screen, extras as name=value ("" for none), login-gated. */
    private static final Object[][] ROUTES = {
            {"cafam://home", MainActivity.class, "", false},
            {"cafam://intellectual-category-list", IntellectualActivity.class, "", false},
            {"cafam://intellectual-list/3", IntellectualDetailsActivity.class, "SelectedId=3", false},
            {"cafam://intellectual-info/2", VideoPlayerActivity.class, "VideoId=2", false},
            {"cafam://gallery-home-list", GalleryCategoryActivity.class, "", false},
            {"cafam://gallery-category-list/0/2", GalleryCategoryActivity.class, "slected_id=2", false},
            {"cafam://gallery-category-list/2/6", GalleryCategoryListActivity.class, "category_id=2,slected_id=6", false},
            {"cafam://gallery-article-info/5", GalleryArticleGetActivity.class, "article_id=5,source=article", false},
            {"cafam://gallery-info/1", GalleryArticleGetActivity.class, "article_id=1,source=gallery", false},
            {"cafam://live-list", LiveListActivity.class, "", false},
            {"cafam://living-info/1", LiveOnLineActivity.class, "id=1", true},
            {"cafam://live-info/2", LiveHistoryActivity.class, "id=2", true},
            {"cafam://profile", UserCenterActivity.class, "", false},
            {"cafam://my-coupon-list", CouponsActivity.class, "", true},
            {"cafam://member", UserMemberActivity.class, "", false},
            {"cafam://order-detail/77", OrderDetailActivity.class, "order_id=77", true},
            {"cafam://digital-gallery-list", DigitalMuseumActivity.class, "", false},
            {"cafam://digital-gallery/3", DigitalDetailsActivity.class, "digital_id=3", false},
            {"https://h5.app.museum.example/#/shareVideo/2", BridgeWebViewActivity.class, "weburl=https://h5.app.museum.example/#/shareVideo/2", false},
    };

    private MuseumApiServer server;
    private Phone phone;

    @Before
    public void setUp() {
        server = MuseumApiServer.start();
        phone = new Phone();
        // Each test starts signed out, so gated routes first lead to the login screen.
        SESSION.getInstance().clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What the app asked to start last, and clears the rest. */
    private Intent started() {
        // Drains the queue of started activities so each check sees only what the last link asked
        // for; returns null when nothing was started.
        Intent last = null;
        for (Intent next = shadowOf(phone.app).getNextStartedActivity(); next != null; next = shadowOf(phone.app).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    private void check(Object[] route, Intent intent) {
        String link = (String) route[0];
        // The link is the assertion message, so a failure names its route.
        assertNotNull(link, intent);
        assertEquals(link, ((Class<?>) route[1]).getName(), intent.getComponent().getClassName());
        assertNotNull(link, phone.app.getPackageManager().resolveActivity(intent, 0));
        // The extras text splits on commas and then at the first '='; an empty spec splits into
        // one empty string, which the isEmpty check skips.
        for (String pair : ((String) route[2]).split(",")) {
            if (pair.isEmpty()) continue;
            String name = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            // Compares through String.valueOf, so an int extra 3 matches "3", and a missing extra
            // turns into "null" and fails.
            assertEquals(link + " " + name, value, String.valueOf(intent.getExtras().get(name)));
        }
    }

    /** Runs the link from the main screen, as a banner or notification does, and opens the screen it asks for. */
    private Activity open(Activity main, String link) {
        DeepLinkingUtils.showDeepLinking(main, link);
        // The screen returned is whatever phone.follow yields once the link has run.
        return phone.follow();
    }

    @Test
    public void everyRouteOpensItsScreenAndGatedOnesAskForALogin() {
        Activity main = phone.start(new Intent(phone.app, MainActivity.class));
        // Discards the request that started the main screen, so later reads begin from an empty
        // queue.
        started();
        for (Object[] route : ROUTES) {
            Activity screen = open(main, (String) route[0]);
            // While signed out, a gated route must open the login screen instead of its target.
            if ((Boolean) route[3]) {
                assertEquals((String) route[0], UserLoginActivity.class, screen.getClass());
            } else {
                check(route, screen.getIntent());
            }
        }
        phone.signIn("13800000000", "secret123");
        // Second pass, now signed in, over the gated routes only.
        for (Object[] route : ROUTES) {
            if ((Boolean) route[3]) {
                check(route, open(main, (String) route[0]).getIntent());
            }
        }
    }

    @Test
    public void queryParametersJoinThePathOnesAndBadLinksOpenNothing() {
        Activity main = phone.start(new Intent(phone.app, MainActivity.class));
        started();
        DeepLinkingUtils.showDeepLinking(main, "cafam://gallery-category-list/2/6?from=push");
        // ROUTES[6] is gallery-category-list/2/6, so the added query string must leave the path's
        // extras unchanged.
        check(ROUTES[6], started());
        // Each bad link must start no activity at all.
        for (String bad : new String[]{"cafam://nowhere", "cafam://intellectual-info/abc", "", "museum://member"}) {
            DeepLinkingUtils.showDeepLinking(main, bad);
            assertNull(bad, started());
        }
    }

    @Test
    public void aLinkHandedToTheSplashReachesItsScreen() {
        // Setting the package keeps the VIEW intent inside this app, where it must open the
        // splash.
        phone.start(new Intent(Intent.ACTION_VIEW, Uri.parse("cafam://digital-gallery/3")).setPackage(phone.app.getPackageName()));
        assertEquals(SplashActivity.class, phone.current.getClass());
        Intent forwarded = started();
        // The splash forwards to the main screen rather than straight to the target.
        assertEquals(MainActivity.class.getName(), forwarded.getComponent().getClassName());
        phone.start(forwarded);
        // ROUTES[17] is digital-gallery/3, so the link must survive the hop through the main
        // screen.
        check(ROUTES[17], started());
    }
}
