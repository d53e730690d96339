/*
 * Drives the coupon and collection screens end to end against a stub museum API server, with a
 * fresh server started in setUp and a phone signed in before every test. Each test starts an
 * activity through the phone, clicks views by resource id and calls settle before it reads
 * anything. It then checks either the text shown or a model refilled from the server. Coupon tabs
 * are read by walking the window for RecyclerViews and laying each one out. Collection rows are
 * built straight from list adapters. Collected items are added through the app's own collection
 * models, so server state is built the same way the app builds it.
 */
package module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.syrevel.museum.R;

import host.HostRunner;
import host.Phone;

import java.util.ArrayList;
import java.util.List;

import module.digital.model.DigitalGalleryCollectionModel;
import module.gallery.model.GalleryArticleCollectionModel;
import module.intellectual.model.IntellectualCollectionModel;
import module.personal.activity.CouponExchangeActivity;
import module.personal.activity.CouponsActivity;
import module.personal.activity.MyCollectionActivity;
import module.personal.model.UserCollectionModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MuseumApiServer;

/** My coupons by status, redeeming a code, my collection and removing from it. */
@RunWith(HostRunner.class)
public class CouponCollectionJobsTest {
    private MuseumApiServer server;
    private Phone phone;

    @Before
    public void setUp() {
        server = MuseumApiServer.start();
        phone = new Phone();
        // Every test runs signed in as this account, and nothing below signs in again.
        phone.signIn("13800000000", "secret123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void couponsAreListedUnderTheirStatusTabs() {
        phone.start(new Intent(phone.app, CouponsActivity.class));
        List<String> tabs = couponTabs();
        // Tab 0 must hold the 10 off 100 coupon but not the 5 off 50 one, tab 1 must hold no
        // coupon at all (no " off " text), and tab 2 only the 5 off 50 one; each assert's message
        // is the tab's own text, so a failure shows what was listed.
        assertTrue(tabs.get(0), tabs.get(0).contains("10 off 100") && !tabs.get(0).contains("5 off 50"));
        assertFalse(tabs.get(1), tabs.get(1).contains(" off "));
        assertTrue(tabs.get(2), tabs.get(2).contains("5 off 50") && !tabs.get(2).contains("10 off 100"));
    }

    @Test
    public void aRedeemedCodeAddsItsCouponToTheAvailableTab() {
        Activity coupons = phone.start(new Intent(phone.app, CouponsActivity.class));
        // The exchange button opens the redeem screen, and follow returns the screen the click
        // opened, which the rest of the test drives.
        coupons.findViewById(R.id.coupons_list_exchange).performClick();
        Activity exchange = phone.follow();
        ((EditText) exchange.findViewById(R.id.coupons_code_text)).setText("spring30");
        exchange.findViewById(R.id.coupons_code_btn).performClick();
        phone.settle();
        // The result the exchange screen set is handed to the coupons screen by hand, with an
        // intent naming CouponExchangeActivity as the screen it came back from.
        shadowOf(coupons).receiveResult(new Intent(coupons, CouponExchangeActivity.class), shadowOf(exchange).getResultCode(), shadowOf(exchange).getResultIntent());
        // couponTabs reads phone.current, so it is pointed back at the coupons screen before the
        // tabs are read.
        phone.current = coupons;
        phone.settle();
        // After the redeem, the available tab holds the new 30 off 200 coupon next to the 10 off
        // 100 one it already had.
        assertTrue(couponTabs().get(0), couponTabs().get(0).contains("30 off 200") && couponTabs().get(0).contains("10 off 100"));
    }

    @Test
    public void aBadOrRepeatedCodeIsRefused() {
        Activity exchange = phone.start(new Intent(phone.app, CouponExchangeActivity.class));
        // Each of the three codes must be refused, which shows as the exchange screen not
        // finishing after its click.
        for (String code : new String[]{"NOPE", "OLD5", "WELCOME10"}) {
            ((EditText) exchange.findViewById(R.id.coupons_code_text)).setText(code);
            exchange.findViewById(R.id.coupons_code_btn).performClick();
            phone.settle();
            assertFalse(exchange.isFinishing());
        }
        // Only the latest toast is checked, so this message belongs to the last code tried.
        assertEquals("You already have this coupon", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCollectionShowsEachKindAndOpensAnItem() {
        collect();
        Activity collection = phone.start(new Intent(phone.app, MyCollectionActivity.class));
        String shown = phone.texts();
        assertTrue(shown, shown.contains("Reading an ink painting") && shown.contains("A short history of the woodcut")
                && shown.contains("Ink and Colour: 1900 to Today") && shown.contains("Sculpture in the Garden"));
        // The click must start the gallery article screen carrying article_id 1, the article
        // collected in collect.
        row(collection, R.id.topic_list_view, 0).performClick();
        Intent opened = shadowOf(phone.app).getNextStartedActivity();
        assertEquals("module.gallery.GalleryArticleGetActivity", opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("article_id", 0));
    }

    @Test
    public void checkedItemsAreRemovedFromTheCollection() {
        collect();
        Activity collection = phone.start(new Intent(phone.app, MyCollectionActivity.class));
        // The top-right button is pressed, then a row is clicked, then the delete button found
        // inside the video list is pressed; the row checked this way is the one removed.
        collection.findViewById(R.id.user_top_view_right).performClick();
        row(collection, R.id.video_list_view, 0).performClick();
        collection.findViewById(R.id.video_list_view).findViewById(R.id.delete_btn).performClick();
        phone.settle();
        // A fresh model re-reads the collection from the server, so the check does not rely on
        // what the screen holds.
        UserCollectionModel left = new UserCollectionModel(phone.app);
        left.getUserCollection(api -> { }, 0);
        phone.settle();
        // Videos 1 and 2 were collected and only id 1 is left, so the first row removed was video
        // 2, and its title must be gone from the screen too.
        assertEquals(1, left.intelletcual.size());
        assertEquals(1, left.intelletcual.get(0).intellectual_id);
        assertFalse(phone.texts(), phone.texts().contains("A short history of the woodcut"));
    }

    @Test
    public void theCollectionComesInPagesOfTen() {
        // Eleven articles are collected, one more than a page of ten, so page one fills and one is
        // left for the next.
        for (int id = 1; id <= 11; id++) {
            new GalleryArticleCollectionModel(phone.app).GalleryArticleCollection(api -> { }, id);
        }
        phone.settle();
        UserCollectionModel pages = new UserCollectionModel(phone.app);
        pages.getUserCollection(api -> { }, 1);
        phone.settle();
        // The first page holds ten rows with more set to 1; getUserCollectionMore appends the
        // eleventh row and more drops to 0.
        assertEquals(10, pages.article.size());
        assertEquals(1, pages.more);
        pages.getUserCollectionMore(api -> { }, 1);
        phone.settle();
        assertEquals(11, pages.article.size());
        assertEquals(0, pages.more);
    }

    private void collect() {
        new IntellectualCollectionModel(phone.app).IntellectualCollection(api -> { }, 1);
        // The settle after the first call lets video 1 go through on its own before the other
        // three requests are sent together.
        phone.settle();
        new IntellectualCollectionModel(phone.app).IntellectualCollection(api -> { }, 2);
        new GalleryArticleCollectionModel(phone.app).GalleryArticleCollection(api -> { }, 1);
        new DigitalGalleryCollectionModel(phone.app).DigitalGalleryCollection(api -> { }, 3);
        phone.settle();
    }

    private static View row(Activity screen, int view, int i) {
        // Each list named by id holds an inner view with id listview; the row is built straight
        // from its adapter with no convert view, so any position the adapter has can be read.
        ListView list = screen.findViewById(view).findViewById(R.id.listview);
        return list.getAdapter().getView(i, null, list);
    }

    /** What each coupon tab's list shows, in tab order. */
    private List<String> couponTabs() {
        List<String> tabs = new ArrayList<>();
        // Lists come back in view-tree order, which is taken as the tab order.
        for (RecyclerView list : lists(phone.current.getWindow().getDecorView(), new ArrayList<>())) {
            // A RecyclerView that was never laid out has no child rows, so each list is measured
            // and laid out at a fixed 1080 by 1920 before its text is read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            tabs.add(phone.texts(list));
        }
        return tabs;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        // Depth-first walk: a RecyclerView is added before its own children are searched, so
        // nested lists are found too, and the one list passed in is filled and returned.
        if (view instanceof RecyclerView) found.add((RecyclerView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), found);
        return found;
    }
}
