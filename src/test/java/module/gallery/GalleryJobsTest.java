/*
 * Walks the art gallery screens against a fresh stub API server per test: the category screen with
 * its tabs, sub-category rows and article strips, the full list of one sub-category, gallery and
 * article pages, and the collect and share buttons. gallery() reaches the category screen from the
 * home menu, tab() switches tabs, laid() lays the window out so lists have rows, and article()
 * chains these to reach one article. Deep links open list and article screens with ids the test
 * picks, and the cache is checked by stopping the server mid-test. started() reads queued intents,
 * one per call, while heart() and page() read the collection icon and the HTML given to the web
 * view.
 */
package module.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import app.SESSION;
import bootstrap.deepLinking.DeepLinkingUtils;

import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.WXEntryActivity;


import host.HostRunner;
import host.Phone;


import module.search.activity.SearchGetActivity;
import module.user.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubs.server.MuseumApiServer;
import uikit.component.WrapSlidingTabLayout;

/** The gallery from the menu, its lists, articles, collecting, sharing and search. */
@RunWith(HostRunner.class)
public class GalleryJobsTest {
    /**
     * Stub API started in setUp and stopped in tearDown; tests may also stop it early or expire a
     * token on it.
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
        // Pending work from the last test step runs first, while the server can still answer it.
        phone.settle();
        server.stop();
    }

    /** The menu's "art gallery" entry, as the user taps it. */
    private Activity gallery() {
        phone.start(new Intent(phone.app, module.home.HomeActivity.class));
        phone.current.findViewById(R.id.home_art_gallery).performClick();
        phone.settle();
        // The screen the menu tap asked for, the gallery category screen.
        return phone.follow();
    }

    /**
     * Tab views are the children of the tab layout's first child; clicking one by index switches
     * tabs, and settling lets that tab's content arrive.
     */
    private void tab(Activity a, int index) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.gallery_category_ftablayout)).getChildAt(0)).getChildAt(index).performClick();
        phone.settle();
    }

    /**
     * Lays the window out at exactly 1080 by 1920 pixels before the lookup; until then lists hold
     * no row views, so view holders and children would be missing.
     */
    private static <T extends View> T laid(Activity a, int id) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return a.findViewById(id);
    }

    /**
     * Needs a laid-out list, since findViewHolderForAdapterPosition finds only rows that exist as
     * views.
     */
    private void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        phone.settle();
    }

    /**
     * Takes the next recorded start off Robolectric's list, or null when none is left; each call
     * removes one.
     */
    private Intent started() {
        return shadowOf(phone.app).getNextStartedActivity();
    }

    /** "Find more" of the first sub-category of the first tab, then its first article. */
    private Activity article() {
        // The first sub-category row's find more link, then the first row of the list screen it
        // opens.
        laid(gallery(), R.id.gallery_category_article_findsmore).performClick();
        phone.settle();
        tap(laid(phone.follow(), R.id.gallery_categorylist_xrecycler), 0);
        return phone.follow();
    }

    /**
     * Null when the web view never got HTML, as for an unknown article.
     */
    private ShadowWebView.LoadDataWithBaseURL page(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.gallery_articleget_webview)).getLastLoadDataWithBaseURL();
    }

    /**
     * Robolectric records which resource the drawable came from; comparing that id tells the
     * filled heart from the outline one.
     */
    private int heart(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.top_view_collection)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tabsPerTopCategory() {
        Activity a = gallery();
        assertTrue(a instanceof GalleryCategoryActivity);
        // One tab per top category, joined with " | ".
        assertEquals("Exhibitions | News | Visit", phone.texts(a.findViewById(R.id.gallery_category_ftablayout)));
    }

    @Test
    public void galleryListOpensAGallery() {
        Activity a = gallery();
        // Tab 2 shows a list of galleries rather than sub-category rows.
        tab(a, 2);
        RecyclerView list = laid(a, R.id.gallery_list_recycler);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(phone.texts(list).startsWith("Opening hours | Tuesday to Sunday"));
        tap(list, 1);
        Intent open = started();
        assertEquals(GalleryArticleGetActivity.class.getName(), open.getComponent().getClassName());
        // Row 1 opens item 2 in the article screen, tagged with source gallery.
        assertEquals(2, open.getIntExtra("article_id", 0));
        assertEquals("gallery", open.getStringExtra("source"));
    }

    @Test
    public void subCategoryRowsWithArticleStrips() {
        Activity a = gallery();
        // On the first tab the rows are a ListView of two sub-categories, each with a horizontal
        // article strip; findViewById returns the first row's strip.
        ListView rows = laid(a, R.id.gallery_category_xrecycler);
        assertEquals(2, rows.getAdapter().getCount());
        RecyclerView strip = laid(a, R.id.gallery_category_article_recycler);
        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals("Graduation Season", phone.texts(strip.getChildAt(0)));
        // Strip items open their article with source article; the row's find more link opens the
        // sub-category list with category 1 and sub-category 4 in the slected_id extra.
        tap(strip, 0);
        Intent read = started();
        assertEquals(3, read.getIntExtra("article_id", 0));
        assertEquals("article", read.getStringExtra("source"));
        a.findViewById(R.id.gallery_category_article_findsmore).performClick();
        Intent more = started();
        assertEquals(GalleryCategoryListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("category_id", 0));
        assertEquals(4, more.getIntExtra("slected_id", 0));
    }

    @Test
    public void bothArticlesOfATwoArticleRowShow() {
        ListView rows = laid(gallery(), R.id.gallery_category_xrecycler);
        // The second row's strip holds two articles; the second item's right edge must fit within
        // the strip's width, so both are on screen.
        RecyclerView strip = rows.getChildAt(1).findViewById(R.id.gallery_category_article_recycler);
        assertEquals(2, strip.getAdapter().getItemCount());
        assertTrue(strip.getChildAt(1).getRight() <= strip.getWidth());
        tap(strip, 1);
        assertEquals(5, started().getIntExtra("article_id", 0));
    }

    @Test
    public void allArticlesOfASubCategory() {
        laid(gallery(), R.id.gallery_category_article_findsmore).performClick();
        phone.settle();
        Activity l = phone.follow();
        // The list screen shows the category title, its two sub-category tabs, then the first
        // article's title and its date range.
        assertTrue(phone.texts().startsWith("Exhibitions | Current | Past | Graduation Season | 2024.05.20 - 2024.07.20"));
        RecyclerView list = laid(l, R.id.gallery_categorylist_xrecycler);
        assertEquals(3, list.getAdapter().getItemCount());
        // The third row opens article 1.
        tap(list, 2);
        assertEquals(1, started().getIntExtra("article_id", 0));
    }

    @Test
    public void readAnArticle() {
        Activity a = article();
        ShadowWebView.LoadDataWithBaseURL html = page(a);
        // The HTML wraps the body with the detail.css stylesheet; a signed-out reader sees the
        // outline heart.
        assertTrue(html.data.contains("detail.css"));
        assertTrue(html.data.contains("<p>Works by this year's graduates.</p>"));
        assertEquals(R.drawable.icon_news_like_nor, heart(a));
    }

    @Test
    public void readAGallerysText() {
        Activity a = gallery();
        tab(a, 2);
        tap(laid(a, R.id.gallery_list_recycler), 0);
        Activity g = phone.follow();
        // A gallery's page shows its title and body text, and its share button is not shown.
        assertEquals("Opening hours", phone.texts());
        assertTrue(page(g).data.contains("<p>Closed on Mondays. Last entry at 17:00.</p>"));
        assertFalse(g.findViewById(R.id.top_view_share).isShown());
    }

    @Test
    public void collectAndUncollect() {
        Activity a = article();
        phone.signIn("13800000000", "secret123");
        a.findViewById(R.id.top_view_collection).performClick();
        phone.settle();
        assertEquals("Added to collection", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_like_sel_full, heart(a));
        // The deep link reopens article 3 on a new screen; its filled heart shows the collected
        // state outlives the screen that set it.
        DeepLinkingUtils.showDeepLinking(a, "cafam://gallery-article-info/3");
        Activity again = phone.follow();
        assertEquals(R.drawable.icon_like_sel_full, heart(again));
        again.findViewById(R.id.top_view_collection).performClick();
        phone.settle();
        assertEquals("Removed from collection", ShadowToast.getTextOfLatestToast());
        // After removal, another deep-linked screen for article 3 shows the outline heart.
        DeepLinkingUtils.showDeepLinking(a, "cafam://gallery-article-info/3");
        assertEquals(R.drawable.icon_news_like_nor, heart(phone.follow()));
    }

    @Test
    public void shareOpensTheShareSheet() {
        Activity a = article();
        phone.signIn("13800000000", "secret123");
        a.findViewById(R.id.top_view_share).performClick();
        phone.settle();
        Intent share = started();
        assertEquals(WXEntryActivity.class.getName(), share.getComponent().getClassName());
        // The share URL ends with a hash route to article 3 in English, and SHARE_FROM_WHRER names
        // the article kind of content.
        assertTrue(share.getStringExtra("SHARE_URL").endsWith("/#/shareArticle/3?lang=en"));
        assertEquals("Graduation Season", share.getStringExtra("SHARE_TITLE"));
        assertEquals("Works by this year's graduates.", share.getStringExtra("SHARE_CONTENT"));
        assertTrue(share.getStringExtra("SHARE_IMG").endsWith("/img/art-graduates.png"));
        assertEquals("artMuseum_article", share.getStringExtra("SHARE_FROM_WHRER"));
        // Starting the queued intent opens the share sheet itself.
        Activity sheet = phone.start(share);
        // The menu was opened directly, so no configuration came: the sheet offers More alone.
        assertEquals(1, ((RecyclerView) laid(sheet, R.id.share_dialog_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void searchTheCurrentTab() {
        Activity a = gallery();
        tab(a, 1);
        // On tab 1 the search intent carries type 2 and the top category id, as a string.
        a.findViewById(R.id.top_view_search).performClick();
        Intent search = started();
        assertEquals(SearchGetActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(2, search.getIntExtra("type", 0));
        assertEquals("2", search.getStringExtra("category_id"));
        phone.settle();
        // Category 2 with sub-category 7 preselected: search then carries 7, and switching to tab
        // 0 sends the top category 2 again.
        DeepLinkingUtils.showDeepLinking(a, "cafam://gallery-category-list/2/7");
        Activity news = phone.follow();
        news.findViewById(R.id.top_view_search).performClick();
        assertEquals("7", started().getStringExtra("category_id"));
        phone.settle();
        tab(news, 0);
        news.findViewById(R.id.top_view_search).performClick();
        assertEquals("2", started().getStringExtra("category_id"));
        phone.settle();
        // Category 3 with sub-category 0; only the screen search opens is checked.
        DeepLinkingUtils.showDeepLinking(a, "cafam://gallery-category-list/3/0");
        phone.follow().findViewById(R.id.top_view_search).performClick();
        assertEquals(SearchGetActivity.class.getName(), started().getComponent().getClassName());
    }

    /** A preselected category picks its tab; news lists get a leading "all" tab over every sub-category. */
    @Test
    public void preselectedTabsAndTheNewsAllTab() {
        Activity a = gallery();
        DeepLinkingUtils.showDeepLinking(a, "cafam://gallery-category-list/0/3");
        // Sub-category 3 preselected under category 0 lands on tab 2.
        assertEquals(2, ((WrapSlidingTabLayout) phone.follow().findViewById(R.id.gallery_category_ftablayout)).getCurrentTab());
        DeepLinkingUtils.showDeepLinking(a, "cafam://gallery-category-list/2/7");
        Activity news = phone.follow();
        assertEquals("All | Museum news | Press", phone.texts(news.findViewById(R.id.gallery_category_ftablayout)));
        // In news the leading extra tab shifts the others by one, so sub-category 7 becomes tab 2.
        assertEquals(2, ((WrapSlidingTabLayout) news.findViewById(R.id.gallery_category_ftablayout)).getCurrentTab());
        tab(news, 0);
        // Seven articles in the first tab, across the news sub-categories.
        assertEquals(7, ((RecyclerView) laid(news, R.id.gallery_categorylist_xrecycler)).getAdapter().getItemCount());
    }

    /** Collecting and sharing need a login: without one, or with an expired one, the login screen opens instead. */
    @Test
    public void collectAndShareNeedALogin() {
        Activity a = article();
        a.findViewById(R.id.top_view_collection).performClick();
        phone.settle();
        assertEquals(UserLoginActivity.class.getName(), started().getComponent().getClassName());
        a.findViewById(R.id.top_view_share).performClick();
        phone.settle();
        assertEquals(UserLoginActivity.class.getName(), started().getComponent().getClassName());
        // Each started() call above took one login start; null shows nothing else was queued.
        assertNull(started());
        phone.signIn("13800000000", "secret123");
        // The stub stops accepting the signed-in token, so the next collect request is rejected.
        server.expireToken(SESSION.getInstance().getToken());
        a.findViewById(R.id.top_view_collection).performClick();
        phone.settle();
        // The rejection signs the session out and opens login, and the heart stays the outline.
        assertFalse(SESSION.getInstance().getIsLogin());
        assertEquals(UserLoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(R.drawable.icon_news_like_nor, heart(a));
    }

    /** The last answer is kept: with the server gone, the tabs and the gallery list come from the cache. */
    @Test
    public void tabsAndGalleriesFromTheCacheWhenOffline() {
        // This first visit to tab 2, with the server running, fills the cache.
        tab(gallery(), 2);
        // With the server stopped, the second visit can show only cached answers.
        server.stop();
        Activity a = gallery();
        assertEquals("Exhibitions | News | Visit", phone.texts(a.findViewById(R.id.gallery_category_ftablayout)));
        tab(a, 2);
        assertEquals(3, ((RecyclerView) laid(a, R.id.gallery_list_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void anUnknownArticleShowsTheServersError() {
        Activity a = gallery();
        DeepLinkingUtils.showDeepLinking(a, "cafam://gallery-article-info/99");
        Activity unknown = phone.follow();
        // No HTML reaches the web view for article 99; only the server's message shows, as a
        // toast.
        assertNull(page(unknown));
        assertEquals("No such article", ShadowToast.getTextOfLatestToast());
        phone.signIn("13800000000", "secret123");
        unknown.findViewById(R.id.top_view_collection).performClick();
        unknown.findViewById(R.id.top_view_share).performClick();
        // Signed in, neither tap on the unknown article starts any screen.
        assertNull(started());
    }
}
