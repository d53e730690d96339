/*
 * Exercises the search feature end to end under HostRunner: opening the search page through the
 * menu, hot keywords, the history kept as SEARCH_RECORD_PRODUCT rows, and a result screen whose
 * ViewPager has one SearchListAdapter per content type. openSearch and search move between screens
 * by clicking views or firing the keyboard's search action, then reading the next started activity
 * with phone.follow(). tab() forces a layout so the pager builds its pages and their searches are
 * answered before adapters are read. swipeUp() replays a drag to trigger a tab's load-more. Setup
 * starts MuseumApiServer and deletes every stored search record, so history starts empty in every
 * test.
 */
package module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.syrevel.museum.R;

import foundation.query.Delete;
import foundation.query.Select;

import host.HostRunner;
import host.Phone;

import java.util.List;

import module.home.HomeActivity;
import module.home.MainActivity;
import module.protocol.SEARCH_RECORD_PRODUCT;
import module.search.activity.SearchGetActivity;
import module.search.activity.SearchListActivity;
import module.search.adapter.SearchListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.MuseumApiServer;

/** The search page from the menu, its history, the results by type with paging, a refined keyword. */
@RunWith(HostRunner.class)
public class SearchJobsTest {
    private MuseumApiServer server;
    private Phone phone;
    /**
     * JUnit 4 builds a new instance for each test, so every test's first openSearch goes through
     * MainActivity and later calls go straight to HomeActivity.
     */
    private boolean started;

    @Before
    public void setUp() {
        server = MuseumApiServer.start();
        phone = new Phone();
        // Removes all history rows left by earlier tests. The history and row-count assertions
        // depend on starting from none.
        new Delete().from(SEARCH_RECORD_PRODUCT.class).execute();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The menu's search entry: the first time from the main screen (which loads the configuration) and its home icon. */
    private Activity openSearch() {
        if (!started) {
            started = true;
            phone.start(new Intent(phone.app, MainActivity.class));
            Dialog agreement = ShadowDialog.getLatestDialog();
            // The agreement dialog is accepted only if one is showing, so a run without it still
            // reaches the home icon.
            if (agreement != null && agreement.isShowing()) {
                agreement.findViewById(R.id.yes).performClick();
            }
            phone.current.findViewById(R.id.main_img_home).performClick();
            phone.settle();
            // Moves phone.current on to the home screen that the icon opened.
            phone.follow();
        } else {
            phone.start(new Intent(phone.app, HomeActivity.class));
        }
        phone.current.findViewById(R.id.home_search).performClick();
        phone.settle();
        // Returns the search screen started by the home screen's search entry.
        return phone.follow();
    }

    private Activity search(Activity screen, String keyword) {
        EditText field = (EditText) screen.findViewById(R.id.product_search_edtext);
        field.setText(keyword);
        // Fires the keyboard's search action as a real keyboard would. follow() then returns the
        // started screen, or null when the search starts nothing.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.settle();
        return phone.follow();
    }

    private String history(Activity search) {
        // Yields "" while the history block is hidden. Otherwise it yields the flow view's texts,
        // which the assertions compare as words joined by " | ", newest first.
        return search.findViewById(R.id.search_history_layout).getVisibility() == View.VISIBLE ? phone.texts(search.findViewById(R.id.history_flow_view)) : "";
    }

    /** The results of tab i, once the pager has laid out its pages and their searches are answered. */
    private SearchListAdapter tab(Activity list, int i) {
        View root = list.getWindow().getDecorView();
        // A fixed 1080 by 20000 layout is large enough that the pager creates its pages and each
        // list binds many rows. Settling then lets each page's search request get its answer.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        phone.settle();
        ViewPager pager = (ViewPager) list.findViewById(R.id.goodslist_category_viewpager);
        // getItem(i) must return the fragment the pager already shows, because its view is where
        // the tab's result list is found.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
        return (SearchListAdapter) ((RecyclerView) page.findViewById(R.id.search_list_xrecycler)).getAdapter();
    }

    /** A finger drawn up the results of tab i, past the bottom: the list's load-more. */
    private void swipeUp(Activity list, int i) {
        ViewPager pager = (ViewPager) list.findViewById(R.id.goodslist_category_viewpager);
        View layout = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.search_list_refreshLayout);
        // One timestamp serves as both down time and event time for all four events of the
        // gesture.
        long t = SystemClock.uptimeMillis();
        // Each step is an action and a y coordinate at x 500: down at 900, moves to 700 then 300,
        // and up at 300. That is a 600-pixel drag upward, which the refresh layout takes as
        // load-more. Actions are stored as floats and cast back to int.
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) step[0], 500, step[1], 0));
        }
        phone.settle();
    }

    @Test
    public void hotKeywordsAndATypedSearchThatIsKept() {
        Activity search = openSearch();
        // Three hot keywords are shown in server order, and the hint must mention the configured
        // text. History is empty because setUp removed all rows.
        assertEquals("ink | print | sculpture", phone.texts(search.findViewById(R.id.search_hot_flow_view)));
        assertTrue(((EditText) search.findViewById(R.id.product_search_edtext)).getHint().toString().contains("Ink and Colour"));
        assertEquals("", history(search));

        // Surrounding spaces are trimmed before the keyword is passed on, and type 0 selects the
        // tab that shows every type.
        Activity list = search(search, " woodcut ");
        assertTrue(list instanceof SearchListActivity);
        assertEquals("woodcut", list.getIntent().getStringExtra("keyword"));
        assertEquals(0, list.getIntent().getIntExtra("type", -1));

        search = openSearch();
        // View tag 1 marks the second hot keyword, "print", whose click runs a search for it.
        search.findViewById(R.id.search_hot_flow_view).findViewWithTag(1).findViewById(R.id.search_tag_text).performClick();
        phone.settle();
        assertEquals("print", phone.follow().getIntent().getStringExtra("keyword"));
        // Both keywords are now in history. Either order is accepted, since the test does not fix
        // which was stored newer.
        assertTrue(history(openSearch()).matches("(woodcut \\| print|print \\| woodcut)"));
    }

    @Test
    public void historyShowsTheFiveNewestKeywordsOnce() {
        // "b" appears twice, at i = 1 and i = 6. Times grow with i, so later words count as newer.
        String[] words = {"a", "b", "c", "d", "e", "f", "b"};
        for (int i = 0; i < words.length; i++) {
            SEARCH_RECORD_PRODUCT record = new SEARCH_RECORD_PRODUCT();
            record.keyword = words[i];
            record.time = 20260101000000L + i;
            record.save();
        }
        // Newest first, each keyword once and at most five: b (i=6), f, e, d, c. The older "b" and
        // "a" are not shown.
        assertEquals("b | f | e | d | c", history(openSearch()));
        // Seven rows were saved but six are expected afterwards, so one of the two "b" rows is
        // gone while "a" is still stored.
        assertEquals(6, new Select().from(SEARCH_RECORD_PRODUCT.class).execute().size());
    }

    @Test
    public void anEmptyKeywordSearchesNothing() {
        Activity search = openSearch();
        // A keyword of spaces only starts no screen and adds no history.
        assertEquals(null, search(search, "   "));
        assertEquals("", history(openSearch()));
    }

    @Test
    public void clearEmptiesTheHistory() {
        search(openSearch(), "ink");
        Activity search = openSearch();
        assertEquals("ink", history(search));
        search.findViewById(R.id.history_layout_clear_record).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The clear button asks for confirmation, and only the dialog's positive button empties
        // the history.
        dialog.findViewById(R.id.my_dialog_positive).performClick();
        assertEquals("", history(search));
        assertEquals("", history(openSearch()));
        List<SEARCH_RECORD_PRODUCT> left = new Select().from(SEARCH_RECORD_PRODUCT.class).execute();
        // Clearing removes the stored rows as well as hiding the list.
        assertEquals(0, left.size());
    }

    @Test
    public void resultsByContentType() {
        Activity list = search(openSearch(), "ink");
        // Tab 0 holds every content type together; for "ink" the server answers 2, 3, 2, 1 and 1
        // items across the five lists.
        SearchListAdapter all = tab(list, 0);
        assertEquals(2, all.intellectual.size());
        assertEquals(3, all.gallery.size());
        assertEquals(2, all.goods.size());
        assertEquals(1, all.live.size());
        assertEquals(1, all.digital.size());
        assertEquals("Reading an ink painting", all.intellectual.get(0).title);
        // Tab 1 carries only intellectual items, leaving the gallery list empty. Tab 5 carries the
        // digital item.
        SearchListAdapter videos = tab(list, 1);
        assertEquals(2, videos.intellectual.size());
        assertEquals(0, videos.gallery.size());
        assertEquals(1, tab(list, 5).digital.size());
    }

    @Test
    public void aKeywordThatFindsNothingSaysSo() {
        Activity list = search(openSearch(), "zebra");
        assertEquals(0, tab(list, 0).intellectual.size());
        String shown = phone.texts();
        // An empty answer must show the empty-state text, not the network-error text.
        assertTrue(shown, shown.contains("Nothing here yet") && !shown.contains("Network error"));
    }

    @Test
    public void oneTypePagesByTenAndAllDoesNot() {
        Activity list = search(openSearch(), "e");
        // On the gallery tab the first page holds 10 items, one swipe adds the remaining 2 for 12,
        // and a further swipe adds none.
        assertEquals(10, tab(list, 2).gallery.size());
        swipeUp(list, 2);
        assertEquals(12, tab(list, 2).gallery.size());
        swipeUp(list, 2);
        assertEquals(12, tab(list, 2).gallery.size());

        // The all-types tab also shows 10 gallery items, but swiping loads no more there.
        assertEquals(10, tab(list, 0).gallery.size());
        swipeUp(list, 0);
        assertEquals(10, tab(list, 0).gallery.size());
    }

    @Test
    public void theGalleryCategoryNarrowsTheSearch() {
        // Starting the search page directly with type 2 and category "1" opens results on tab 2.
        // Gallery results for "e" shrink from 12 to the category's 5.
        Intent intent = new Intent(phone.app, SearchGetActivity.class).putExtra("type", 2).putExtra("category_id", "1");
        Activity list = search(phone.start(intent), "e");
        assertEquals(2, ((ViewPager) list.findViewById(R.id.goodslist_category_viewpager)).getCurrentItem());
        assertEquals(5, tab(list, 2).gallery.size());
    }

    @Test
    public void aRefinedKeywordReloadsEveryTabAndIsKept() {
        Activity list = search(openSearch(), "ink");
        assertEquals(2, tab(list, 0).intellectual.size());
        // Searching again from the result screen reloads all tabs with the new keyword. The
        // woodcut counts differ from the ink ones, and both keywords end up in history.
        search(list, "woodcut");
        assertEquals(1, tab(list, 0).intellectual.size());
        assertEquals("A short history of the woodcut", tab(list, 1).intellectual.get(0).title);
        assertEquals(2, tab(list, 2).gallery.size());
        assertTrue(history(openSearch()).matches("(woodcut \\| ink|ink \\| woodcut)"));
    }
}
