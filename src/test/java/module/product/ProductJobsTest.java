/*
 * Runs the shop from the screens a user reaches it through, against MuseumApiServer. It covers the
 * shop home, its banner, categories, sorted and paged lists, search with history and popular tags,
 * product details, the property sheet with its stock limits, and adding to the cart. Tests move
 * between screens with phone.follow, which returns the newly started screen. They reset
 * phone.current where a later step must act on an earlier screen. Lists are read through tab and
 * names, which take the product data from the adapter behind a pager tab rather than from drawn
 * rows. clickText finds a view by its exact text and taps it or its nearest clickable parent.
 */
package module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.syrevel.museum.R;



import host.HostRunner;
import host.Phone;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import module.home.MainActivity;
import module.product.activity.ProductCategoryActivity;
import module.product.activity.ProductGetActivity;
import module.product.activity.ProductHomeActivity;
import module.product.activity.ProductListActivity;
import module.product.activity.ProductPropertiesActivity;
import module.product.activity.ProductSearchActivity;
import module.product.adapter.HomeProductListItemAdapter;
import module.user.UserLoginActivity;
import stubs.server.MuseumApiServer;

/** The shop's jobs, from the screen a user comes from, against the replacement server. */
@RunWith(HostRunner.class)
public class ProductJobsTest {
    static final String MOBILE = "13800000000";
    MuseumApiServer server;
    Phone phone;

    @Before
    public void up() throws Exception {
        server = MuseumApiServer.start();
        phone = new Phone();
    }

    @After
    public void down() {
        server.stop();
    }

    @Test
    public void shopHomeFromTheMenuShowsBannerAndColumns() {
        // launch starts the app from its entry point; four seconds of phone time pass before
        // follow picks up the next screen.
        phone.launch();
        phone.waitFor(Duration.ofSeconds(4));
        phone.follow();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // That screen shows an agreement dialog, accepted with its yes button.
        agreement.findViewById(R.id.yes).performClick();
        // From the main screen, the home image leads to home, and home's art-mall entry leads to
        // the shop home.
        phone.current.findViewById(R.id.main_img_home).performClick();
        phone.settle();
        phone.follow().findViewById(R.id.home_art_mall).performClick();
        assertTrue(phone.follow() instanceof ProductHomeActivity);
        String shown = phone.texts();
        // Checks the banner title and the column products with their prices, as texts() joins
        // them.
        assertTrue(shown, shown.contains("Spring collection") && shown.contains("Woodcut mug | ¥58.00"));
        assertTrue(shown, shown.contains("Ink tote bag | ¥89.00 | Ink and Colour catalogue | ¥168.00"));
    }

    @Test
    public void shopBannerOpensItsLink() {
        phone.start(new Intent(phone.app, ProductHomeActivity.class));
        // Tapping the banner title opens its link, which here leads to MainActivity.
        clickText(phone.current, "Spring collection");
        assertTrue(phone.follow() instanceof MainActivity);
    }

    @Test
    public void categoriesOpenTheirProducts() {
        phone.start(new Intent(phone.app, ProductHomeActivity.class)).findViewById(R.id.top_view_category).performClick();
        Activity categories = phone.follow();
        RecyclerView list = (RecyclerView) categories.findViewById(R.id.product_category_xrecycler);
        // The server offers three categories.
        assertEquals(3, list.getAdapter().getItemCount());
        // Clicking the first row's image opens the product list with category id "1" as a string
        // extra.
        list.getChildAt(0).findViewById(R.id.product_category_img).performClick();
        assertEquals("1", phone.follow().getIntent().getStringExtra(ProductListActivity.CATEGORY_ID));
        // The first tab of that list then holds only the tote bag.
        assertEquals(List.of("Ink tote bag"), names(tab(0)));
    }

    @Test
    public void fiveSortsAndPaging() {
        // Category 2 has more products than one page holds, which the paging checks below need.
        phone.start(new Intent(phone.app, ProductListActivity.class).putExtra(ProductListActivity.CATEGORY_ID, "2"));
        String[] first = {"Exhibition poster set", "Postcard: Crane", "Postcard: Snow scene", "Ink and Colour catalogue", "Postcard: Peonies"};
        // The tab strip's first child holds the five tabs. The loop runs from the last tab to the
        // first, so it ends on tab 0, which the paging checks use. first[i] is the product each
        // sort puts at the top of tab i.
        for (int i = 4; i >= 0; i--) {
            ((ViewGroup) ((ViewGroup) phone.current.findViewById(R.id.product_search_ftablayout)).getChildAt(0)).getChildAt(i).performClick();
            phone.settle();
            assertEquals(first[i], names(tab(i)).get(0));
        }
        // One page holds ten products.
        assertEquals(10, names(tab(0)).size());
        // Pulling up loads the next page, adding two more for twelve in all, with the snow-scene
        // postcard last.
        pullUp(tab(0));
        assertEquals(12, names(tab(0)).size());
        assertEquals("Postcard: Snow scene", names(tab(0)).get(11));
    }

    @Test
    public void searchKeepsHistoryAndHotTags() {
        Activity search = phone.start(new Intent(phone.app, ProductSearchActivity.class));
        // The popular tags must show in this order.
        assertTrue(phone.texts(), phone.texts().contains("Popular searches | tote | poster | mug"));
        EditText box = (EditText) search.findViewById(R.id.product_search_edtext);
        // The padded keyword checks trimming: the history later shows exactly "postcard", which
        // clickText must match in full.
        box.setText("  postcard ");
        // onEditorAction with the search action runs the search as the keyboard's search key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.follow();
        // The keyword matches ten products, one full page.
        assertEquals(10, names(tab(0)).size());
        search = phone.start(new Intent(phone.app, ProductSearchActivity.class));
        // Reopening the search screen shows the earlier keyword in its history.
        clickText(search.findViewById(R.id.history_flow_view), "postcard");
        assertEquals("postcard", phone.follow().getIntent().getStringExtra(ProductListActivity.KEYWORD));
        // follow moved phone to the list, so the search screen is made current again before its
        // hot tag is tapped.
        phone.current = search;
        clickText(search.findViewById(R.id.search_hot_flow_view), "mug");
        phone.follow();
        // The mug tag lists only the mug.
        assertEquals(List.of("Woodcut mug"), names(tab(0)));
    }

    @Test
    public void aSearchThatFindsNothingSaysSo() {
        EditText box = (EditText) phone.start(new Intent(phone.app, ProductSearchActivity.class)).findViewById(R.id.product_search_edtext);
        box.setText("zebra");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.follow();
        // The empty tab's whole text is the empty message, so no product rows are shown with it.
        assertEquals("Nothing here yet", phone.texts(tab(0).getView()));
    }

    @Test
    public void productDetailsFromTheShopHome() {
        phone.start(new Intent(phone.app, ProductHomeActivity.class));
        clickText(phone.current, "Woodcut mug");
        Activity page = phone.follow();
        // The page gets the product id as an int extra; 4 is the mug here.
        assertEquals(4, page.getIntent().getIntExtra(ProductGetActivity.PRODUCT_ID, 0));
        String shown = phone.texts();
        // Name, price and the prompt to choose size, glaze and quantity must appear together,
        // matched exactly as the app shows them.
        assertTrue(shown, shown.contains("Woodcut mug | ¥58.00 | Please select Size，Glaze，quantity"));
        // The buy button must stay tappable while nothing is chosen.
        assertTrue(page.findViewById(R.id.product_get_buy).isClickable());
    }

    @Test
    public void stockFollowsTheChosenPropertiesAndCapsTheQuantity() {
        Activity sheet = openProperties(phone.start(new Intent(phone.app, ProductGetActivity.class).putExtra(ProductGetActivity.PRODUCT_ID, 4)));
        // With 350 ml chosen, the blue glaze is disabled, as that combination has no stock.
        clickText(sheet, "350 ml");
        assertFalse("350 ml in blue is sold out", text(sheet, "Blue").isEnabled());
        clickText(sheet, "500 ml");
        // 500 ml in blue has six in stock at ¥68.00.
        clickText(sheet, "Blue");
        assertEquals("In stock: 6", ((TextView) sheet.findViewById(R.id.product_properties_stock)).getText().toString());
        assertEquals("¥68.00", ((TextView) sheet.findViewById(R.id.product_properties_price)).getText().toString());
        // Six taps from a starting quantity of one: five reach the stock of 6, and the sixth is
        // refused with a toast, leaving 6.
        for (int i = 0; i < 6; i++) sheet.findViewById(R.id.product_properties_plus).performClick();
        assertEquals("6", ((TextView) sheet.findViewById(R.id.product_properties_num)).getText().toString());
        assertEquals("Not enough stock", ShadowToast.getTextOfLatestToast());
        // Closing the sheet finishes it and copies the choice back to the product page's summary,
        // adding nothing to the cart.
        sheet.findViewById(R.id.product_properties_close).performClick();
        phone.settle();
        assertTrue(sheet.isFinishing());
        assertTrue(phone.texts(), phone.texts().contains("Selected: 500 ml, Blue,   Qty: 6"));
        assertEquals(0, server.cart(MOBILE).length());
    }

    @Test
    public void addToCartNeedsLoginThenAddsTheChoice() throws Exception {
        Activity page = phone.start(new Intent(phone.app, ProductGetActivity.class).putExtra(ProductGetActivity.PRODUCT_ID, 1));
        // Before signing in, buy opens the login screen instead of the sheet.
        page.findViewById(R.id.product_get_buy).performClick();
        assertTrue(phone.follow() instanceof UserLoginActivity);
        phone.current.finish(); // back to the product
        // settle lets the product page come back before openProperties signs in.
        phone.settle();
        Activity sheet = openProperties(page);
        clickText(sheet, "Black");
        // One tap on plus takes the quantity from 1 to 2, the amount the server then stores.
        sheet.findViewById(R.id.product_properties_plus).performClick();
        sheet.findViewById(R.id.product_properties_confirm).performClick();
        phone.settle();
        assertEquals("Added to the cart", ShadowToast.getTextOfLatestToast());
        assertEquals("Black", server.cart(MOBILE).getJSONObject(0).getString("property"));
        assertEquals(2, server.cart(MOBILE).getJSONObject(0).getInt("amount"));
        // Waits a second of phone time before reading the cart badge on the product page, which
        // must show the new count of 2.
        phone.waitFor(Duration.ofSeconds(1));
        TextView badge = (TextView) phone.current.findViewById(R.id.top_view_cart_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void theServerRefusesMoreThanTheStockAcrossTwoAdds() throws Exception {
        Activity page = phone.start(new Intent(phone.app, ProductGetActivity.class).putExtra(ProductGetActivity.PRODUCT_ID, 1));
        Activity sheet = openProperties(page);
        clickText(sheet, "Black");
        // First add: Black x 2, which the server accepts.
        sheet.findViewById(R.id.product_properties_plus).performClick();
        sheet.findViewById(R.id.product_properties_confirm).performClick();
        phone.settle();
        // Second add with the same choice: the server refuses it because it would go over the
        // stock, and the cart keeps the first amount.
        page.findViewById(R.id.product_get_buy).performClick();
        phone.follow().findViewById(R.id.product_properties_confirm).performClick(); // the sheet keeps Black x 2
        phone.settle();
        assertEquals("Only 2 of Ink tote bag left", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.cart(MOBILE).getJSONObject(0).getInt("amount"));
    }

    /** Signs in and opens the product page's "buy" sheet; the product page stays current. */
    private Activity openProperties(Activity page) {
        // Signing in here means buy opens the sheet rather than the login screen.
        phone.signIn(MOBILE, "secret123");
        page.findViewById(R.id.product_get_buy).performClick();
        Activity sheet = phone.follow();
        assertTrue(sheet instanceof ProductPropertiesActivity);
        // follow made the sheet current; resetting to page keeps settle and texts on the product
        // page while the sheet stays open.
        phone.current = page;
        return sheet;
    }

    private android.support.v4.app.Fragment tab(int i) {
        // Looks the pager up on the current screen, so phone.current must be a product list.
        ViewPager pager = (ViewPager) phone.current.findViewById(R.id.product_search_viewpager);
        // getItem is called on the adapter directly; names then reads the returned fragment's
        // view, so it must be the fragment already shown.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private static List<String> names(android.support.v4.app.Fragment tab) {
        // Reads the adapter's mGoods list, so products not laid out on screen are counted too.
        RecyclerView grid = (RecyclerView) tab.getView().findViewById(R.id.product_list_recycler);
        List<String> names = new ArrayList<>();
        for (module.protocol.PRODUCT p : ((HomeProductListItemAdapter) grid.getAdapter()).mGoods) names.add(p.name);
        return names;
    }

    /** Scrolls the grid to its end and drags it up past the load-more point, as a finger does. */
    private void pullUp(android.support.v4.app.Fragment tab) {
        RecyclerView grid = (RecyclerView) tab.getView().findViewById(R.id.product_list_recycler);
        // Scrolling to the last item first puts the grid at its end, where the drag can load more.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        phone.settle();
        View layout = tab.getView().findViewById(R.id.product_list_refreshLayout);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y position at x = 100: down at 600, a 40-pixel move, then
        // on to 100 and up there, a 500-pixel upward drag in all.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 560}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}};
        // All four events share one down time and event time t, with no meta state.
        for (int[] m : moves) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 100, m[1], 0));
        phone.settle();
    }

    static TextView text(Object root, String text) {
        ArrayList<View> found = new ArrayList<>();
        View view = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case,
        // so the loop below keeps only an exact match.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Each match is cast to TextView, and the first exact one is returned.
        for (View v : found) if (((TextView) v).getText().toString().equals(text)) return (TextView) v;
        // With no exact match, the test fails naming the text.
        throw new AssertionError("No \"" + text + "\" shown");
    }

    /** Taps the view showing the text, or the nearest parent that takes the tap. */
    void clickText(Object root, String shown) {
        View v = text(root, shown);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // v is the first view, from the shown text upward, that has a click listener, so a label
        // inside a clickable row taps that row.
        v.performClick();
        // Settles after the tap so its requests and any started screen are handled before the
        // caller checks them.
        phone.settle();
    }
}
