/*
 * Drives the digital museum screens end to end under the host runner, against a stub API server
 * started fresh for each test. The helpers build on one another: museum() goes from the home menu
 * to the exhibition screen, offline() lays that screen out so its list has rows, and details()
 * taps the first row's more link to reach the exhibition's details. Assertions read visible text
 * through the phone helper, the drawable behind the collection button, the HTML or URL handed to
 * web views, and the intents the app queued, taken one at a time through started(). Collecting and
 * sharing are checked after signing in, and again without a login, where the login screen opens
 * instead.
 */
package module.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.WXEntryActivity;

import host.HostRunner;
import host.Phone;

import module.digital.adapter.DigitalGalleryListAdapter;
import module.gallery.GalleryArticleGetActivity;
import module.search.activity.SearchGetActivity;
import module.user.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MuseumApiServer;

/** Digital exhibitions from the menu, their details, virtual page, collecting, sharing and search. */
@RunWith(HostRunner.class)
public class DigitalJobsTest {
    /**
     * Stub API that answers the screens' requests; started in setUp and stopped in tearDown, so
     * every test sees the same fresh data.
     */
    private MuseumApiServer server;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        server = MuseumApiServer.start();
        phone = new Phone();
    }

    @After
    public void tearDown() {
        // Pending work from the last test step runs first, while the server is still up to answer
        // it.
        phone.settle();
        server.stop();
    }

    /** The menu's "digital museum" entry, as the user taps it; the offline tab shows first. */
    private Activity museum() {
        phone.start(new Intent(phone.app, module.home.HomeActivity.class));
        phone.current.findViewById(R.id.home_digital_museum_gallery).performClick();
        phone.settle();
        // The screen the menu tap asked for; callers treat it as the digital museum screen.
        return phone.follow();
    }

    /**
     * Measures and lays the whole window out at exactly 1080 by 1920 pixels, then finds the view;
     * a RecyclerView holds no child rows until it has been laid out, so
     * findViewHolderForAdapterPosition and getChildAt would find nothing without this step.
     */
    private static <T extends View> T laid(Activity a, int id) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return a.findViewById(id);
    }

    /**
     * Both pager pages use the same list id; a search from the window root finds the first page's
     * list, which is the offline one.
     */
    private RecyclerView offline(Activity a) {
        return laid(a, R.id.digital_museum_xrecycler);
    }

    /**
     * Takes the next recorded start off Robolectric's list, or null when none is left; each call
     * removes one, so a test expecting two starts calls it twice.
     */
    private Intent started() {
        return shadowOf(phone.app).getNextStartedActivity();
    }

    /** The first offline exhibition, "more" tapped: its details. */
    private Activity details() {
        // Row 0 of the laid-out offline list; its more link leads to details, while tapping the
        // row body opens an article instead, as offlineAndOnlineTabs shows.
        offline(museum()).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.digital_list_more).performClick();
        phone.settle();
        return phone.follow();
    }

    private int heart(Activity a) {
        // Robolectric records which resource an ImageView's drawable came from; comparing that id
        // tells the filled heart from the outline one.
        return shadowOf(((ImageView) a.findViewById(R.id.top_view_collection)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void offlineAndOnlineTabs() {
        Activity a = museum();
        // The tab texts are joined with " | ": one offline tab and one online tab.
        assertEquals("Exhibitions | Online exhibitions", phone.texts(a.findViewById(R.id.digital_ftablayout)));
        RecyclerView list = offline(a);
        // The stub's first page holds ten offline exhibitions; loadMoreAppendsTheNextPage builds
        // on this count.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Sculpture in the Garden | 2023-06-01 ~ 2023-10-31 | The garden show, recorded | More about the exhibition",
                phone.texts(list.getChildAt(0)));
        ViewGroup pager = a.findViewById(R.id.digital_viewpager);
        // Pager child 1 is the online page, with its own list under the same id, holding two
        // exhibitions.
        RecyclerView online = (RecyclerView) pager.getChildAt(1).findViewById(R.id.digital_museum_xrecycler);
        assertEquals(2, online.getAdapter().getItemCount());
        // Tapping the row body opens the exhibition's article, id 3, tagged with source digital.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = started();
        assertEquals(GalleryArticleGetActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("article_id", 0));
        assertEquals("digital", open.getStringExtra("source"));
    }

    @Test
    public void detailsShowTheExhibitionAndItsText() {
        Activity d = details();
        assertTrue(d instanceof DigitalDetailsActivity);
        // Details text in layout order: title, dates, the panoramic button, then venue, dates,
        // organiser, curator, works and preface; startsWith leaves out the longer text that
        // follows.
        assertTrue(phone.texts().startsWith("Sculpture in the Garden | 2023-06-01 ~ 2023-10-31 | Panoramic view | Venue | Museum garden | Dates | 20 min"
                + " | Organiser | The museum | Chief curator | Zhao Yu | Works | 24 | Preface"));
        // The body reaches the web view as data with a base URL, not as a loaded page, so the
        // check reads that data.
        assertTrue(shadowOf((WebView) d.findViewById(R.id.digital_details_webview)).getLastLoadDataWithBaseURL().data.contains("Bronze and stone in the open air."));
    }

    @Test
    public void panoramicOpensTheVirtualPage() {
        details().findViewById(R.id.digital_details_panoramic).performClick();
        phone.settle();
        Activity v = phone.follow();
        // The virtual page shows only the exhibition title as text, and its web view loads a URL
        // ending in /page/about.
        assertEquals("Sculpture in the Garden", phone.texts());
        assertTrue(shadowOf((WebView) v.findViewById(R.id.digital_webview)).getLastLoadedUrl().endsWith("/page/about"));
    }

    @Test
    public void collectAndUncollect() {
        Activity d = details();
        // The details screen opened before signing in; the collect tap still works, so the login
        // state is read when the button is tapped.
        phone.signIn("13800000000", "secret123");
        d.findViewById(R.id.top_view_collection).performClick();
        phone.settle();
        assertEquals("Added to collection", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_like_sel_full, heart(d));
        // A new details screen for the same exhibition, id 3, also shows the filled heart, so the
        // collected state outlives the screen that set it.
        Activity again = phone.start(new Intent(phone.app, DigitalDetailsActivity.class).putExtra("digital_id", 3));
        assertEquals(R.drawable.icon_like_sel_full, heart(again));
        again.findViewById(R.id.top_view_collection).performClick();
        phone.settle();
        assertEquals("Removed from collection", ShadowToast.getTextOfLatestToast());
        // After removal, yet another fresh screen for id 3 shows the outline heart again.
        assertEquals(R.drawable.icon_news_like_nor, heart(phone.start(new Intent(phone.app, DigitalDetailsActivity.class).putExtra("digital_id", 3))));
    }

    @Test
    public void shareFromDetailsAndVirtualPage() {
        Activity d = details();
        phone.signIn("13800000000", "secret123");
        d.findViewById(R.id.top_view_share).performClick();
        phone.settle();
        // Sharing from details starts the share activity with the share URL, the title and the
        // short description as extras.
        Intent share = started();
        assertEquals(WXEntryActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("SHARE_URL").endsWith("/page/share"));
        assertEquals("Sculpture in the Garden", share.getStringExtra("SHARE_TITLE"));
        assertEquals("The garden show, recorded", share.getStringExtra("SHARE_CONTENT"));
        // The same check from the virtual page: its share button also sends the share URL, plus
        // the cover image.
        d.findViewById(R.id.digital_details_panoramic).performClick();
        phone.settle();
        phone.follow().findViewById(R.id.top_view_share).performClick();
        phone.settle();
        share = started();
        assertEquals(WXEntryActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("SHARE_URL").endsWith("/page/share"));
        assertTrue(share.getStringExtra("SHARE_IMG").endsWith("/img/dg-sculpture-cover.png"));
    }

    @Test
    public void searchDigitalExhibitions() {
        museum().findViewById(R.id.top_view_search).performClick();
        Intent search = started();
        assertEquals(SearchGetActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(5, search.getIntExtra("type", 0));
    }

    /** Pulling up at the end of the list loads the next page; hidden exhibitions stay out. */
    @Test
    public void loadMoreAppendsTheNextPage() {
        Activity a = museum();
        RecyclerView list = offline(a);
        // Scrolls far past the end so the list rests on its last row before the pull.
        list.scrollBy(0, 100000);
        View pull = a.findViewById(R.id.digital_museum_refreshLayout);
        // One timestamp serves as both down time and event time for every event.
        long t = SystemClock.uptimeMillis();
        // Down at y 1500, moves to 1100 and 700, up at 700: an 800-pixel upward drag at x 500 on
        // the refresh layout, the pull-up that asks for the next page.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 1500}, {MotionEvent.ACTION_MOVE, 1100}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            MotionEvent e = MotionEvent.obtain(t, t, step[0], 500, step[1], 0);
            pull.dispatchTouchEvent(e);
            // Obtained events come from a pool; each is returned once dispatched.
            e.recycle();
        }
        phone.settle();
        DigitalGalleryListAdapter shown = (DigitalGalleryListAdapter) list.getAdapter();
        // Ten first-page rows plus one appended, so the new row sits at index 10.
        assertEquals(11, shown.getItemCount());
        assertEquals("Archive recording 10", shown.mList.get(10).title);
    }

    /** Collecting and sharing need a login; an unknown exhibition gets the server's error. */
    @Test
    public void loginGateAndUnknownExhibition() {
        Activity d = details();
        d.findViewById(R.id.top_view_collection).performClick();
        phone.settle();
        // Signed out, a collect tap starts the login screen instead of calling the server.
        assertEquals(UserLoginActivity.class.getName(), started().getComponent().getClassName());
        d.findViewById(R.id.top_view_share).performClick();
        phone.settle();
        assertEquals(UserLoginActivity.class.getName(), started().getComponent().getClassName());
        // Id 99 is not served by the stub, so the details screen toasts the server's message.
        Activity unknown = phone.start(new Intent(phone.app, DigitalDetailsActivity.class).putExtra("digital_id", 99));
        assertEquals("No such exhibition", ShadowToast.getTextOfLatestToast());
        phone.signIn("13800000000", "secret123");
        unknown.findViewById(R.id.digital_details_panoramic).performClick();
        unknown.findViewById(R.id.top_view_share).performClick();
        // The two login starts above were already taken off the list, so null here means neither
        // tap on the unknown exhibition started anything, even signed in.
        assertNull(started());
    }
}
