/*
 * Drives the cart screens against the local API server, which keeps a cart for each user that
 * tests read through server.cart. Items go in through CartAddModel as the product page adds them.
 * openCart signs in when needed, adds one item and opens CartGetActivity, and click lays the list
 * out so its last row can be tapped, then settles. Checks cover the listed totals, stock limits,
 * removal, opening a product, checkout, the signed-out screen, the badge and separate carts per
 * user.
 */
package module.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrevel.museum.R;

import host.HostRunner;
import host.Phone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import module.cart.activity.CartGetActivity;
import module.cart.model.CartAddModel;
import module.order.activity.OrderConfirmActivty;
import module.product.activity.ProductGetActivity;
import module.product.activity.ProductHomeActivity;
import module.protocol.CART_GOODS;
import module.user.UserLoginActivity;
import module.user.model.UserSendCodeModel;
import module.user.model.UserSignupMobileModel;
import stubs.server.MuseumApiServer;

/** The cart's jobs, and the server's cart per user. */
@RunWith(HostRunner.class)
public class CartJobsTest {
    /**
     * The mobile every test signs in with and reads the server's cart for.
     */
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
    public void cartFromTheShopHomeListsWhatWasAddedWithTheTotal() {
        phone.signIn(MOBILE, "secret123");
        add("1", "12", 1);
        add("2", null, 2);
        phone.start(new Intent(phone.app, ProductHomeActivity.class)).findViewById(R.id.top_view_cart_img).performClick();
        assertTrue(phone.follow() instanceof CartGetActivity);
        // The total is 79.00 once plus 45.00 twice, which makes 169.00.
        assertEquals("Cart | Ink tote bag | Black | ¥79.00 | 1 | Exhibition poster set | ¥45.00 | 2 | ¥169.00 | Check out", phone.texts());
    }

    @Test
    public void quantityGoesUpToTheStockOnly() throws Exception {
        ListView rows = openCart("1", "12", 1);
        click(rows, R.id.shop_cart_goods_item_add);
        assertEquals(2, server.cart(MOBILE).getJSONObject(0).getInt("amount"));
        // A second add past the stock of two is refused with a toast, and the server keeps two.
        click(rows, R.id.shop_cart_goods_item_add);
        assertEquals("Not enough stock", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.cart(MOBILE).getJSONObject(0).getInt("amount"));
        click(rows, R.id.shop_cart_goods_item_subtract);
        assertEquals(1, server.cart(MOBILE).getJSONObject(0).getInt("amount"));
        // Back at one, the row and the total both show 79.00.
        assertTrue(phone.texts(), phone.texts().endsWith("Black | ¥79.00 | 1 | ¥79.00 | Check out"));
    }

    @Test
    public void minusAtOneAsksThenRemoves() {
        ListView rows = openCart("2", null, 1);
        click(rows, R.id.shop_cart_goods_item_subtract);
        Dialog ask = null;
        // Keeps the last showing dialog that has a negative button, skipping any other dialog
        // shown so far.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.my_dialog_negative) != null) ask = d;
        assertEquals("Remove item | Remove this item from the cart? | Remove | Cancel", phone.texts(ask.getWindow().getDecorView()));
        ask.findViewById(R.id.my_dialog_negative).performClick();
        // The negative button of this dialog is the one that removes: after it the server cart is
        // empty and the balance bar is gone.
        phone.settle();
        assertEquals(0, server.cart(MOBILE).length());
        assertEquals(View.GONE, phone.current.findViewById(R.id.shop_cart_view_balance_view).getVisibility());
    }

    @Test
    public void rowOpensItsProduct() {
        // add splits the attributes string 22,31 into two ids.
        click(openCart("4", "22,31", 1), R.id.shop_cart_goods_view);
        Activity page = phone.follow();
        assertEquals(4, page.getIntent().getIntExtra(ProductGetActivity.PRODUCT_ID, 0));
        assertTrue(phone.texts(), phone.texts().contains("Woodcut mug"));
    }

    @Test
    public void checkoutTakesTheSelectedItems() {
        phone.signIn(MOBILE, "secret123");
        add("1", "11", 1);
        // The buy button sits outside the list, so it is found from the list's root view.
        openCart("3", null, 2).getRootView().findViewById(R.id.shop_cart_view_buy).performClick();
        Activity confirm = phone.follow();
        assertTrue(confirm instanceof OrderConfirmActivty);
        assertEquals(1, confirm.getIntent().getIntExtra("type", 0));
        List<String> names = new ArrayList<>();
        for (Object g : (List<?>) confirm.getIntent().getSerializableExtra("cart")) names.add(((CART_GOODS) g).product.name);
        // Both items reach the confirm screen, in the order they were added.
        assertEquals(Arrays.asList("Ink tote bag", "Ink and Colour catalogue"), names);
    }

    @Test
    public void signedOutCartAsksToLogIn() {
        Activity cart = phone.start(new Intent(phone.app, CartGetActivity.class));
        // While signed out, both the login link and the buy button open the login screen.
        cart.findViewById(R.id.shop_cart_login).performClick();
        assertTrue(phone.follow() instanceof UserLoginActivity);
        cart.findViewById(R.id.shop_cart_view_buy).performClick();
        assertTrue(phone.follow() instanceof UserLoginActivity);
    }

    @Test
    public void badgeCountsTheCartUpTo99Plus() {
        phone.signIn(MOBILE, "secret123");
        add("6", null, 50);
        add("7", null, 49);
        TextView badge = (TextView) phone.start(new Intent(phone.app, ProductHomeActivity.class)).findViewById(R.id.top_view_cart_count);
        // The badge counts amounts, not rows: 50 plus 49 shows 99.
        assertEquals("99", badge.getText().toString());
        add("7", null, 1);
        badge = (TextView) phone.start(new Intent(phone.app, ProductHomeActivity.class)).findViewById(R.id.top_view_cart_count);
        // One more makes 100, shown as 99+.
        assertEquals("99+", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void eachUserHasTheirOwnCart() throws Exception {
        phone.signIn(MOBILE, "secret123");
        add("2", null, 3);
        // Signing up a second mobile with the code the server sent switches the session to the new
        // user, whose cart screen then shows empty.
        new UserSendCodeModel(phone.app).getCode(api -> { }, "13900000009", 1);
        phone.settle();
        new UserSignupMobileModel(phone.app).singByPhone(api -> { }, "13900000009", "secret456", server.lastSmsCode("13900000009"), 0, "", "");
        phone.settle();
        phone.start(new Intent(phone.app, CartGetActivity.class));
        assertEquals(View.VISIBLE, phone.current.findViewById(R.id.shop_cart_no_goods_view).getVisibility());
        add("1", "11", 1);
        assertEquals(1, server.cart("13900000009").length());
        // The first user's three posters are still in their own cart.
        assertEquals(3, server.cart(MOBILE).getJSONObject(0).getInt("amount"));
    }

    private void add(String product, String attrs, int amount) {
        add(phone, product, attrs, amount);
    }

    /** Adds to the signed-in user's cart through the app's model, as the product page does. */
    public static void add(Phone phone, String product, String attrs, int amount) {
        // A null attrs becomes an empty list, otherwise the comma-separated ids; settle waits for
        // the server's answer.
        new CartAddModel(phone.app).CartAdd(api -> { }, product, attrs == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(attrs.split(","))), amount, null);
        phone.settle();
    }

    /** Lays a list out on a 1080 x 1920 screen, so its rows exist to be tapped. */
    public static void lay(View v) {
        // Measuring at an exact size makes the ListView create its row views, which a list never
        // laid out does not have.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private ListView openCart(String product, String attrs, int amount) {
        // Signs in only when the session is signed out, so a test that has signed in already keeps
        // its state.
        if (!app.SESSION.getInstance().getIsLogin()) phone.signIn(MOBILE, "secret123");
        add(product, attrs, amount);
        return (ListView) phone.start(new Intent(phone.app, CartGetActivity.class)).findViewById(R.id.shop_cart_list);
    }

    /** Taps a view in the last cart row (row 0 is the empty/login header). */
    private void click(ListView rows, int id) {
        lay(rows);
        // With one item added, the last child is that item's row.
        rows.getChildAt(rows.getChildCount() - 1).findViewById(id).performClick();
        phone.settle();
    }
}
