/*
 * Drives checkout and WeChat payment from the cart. Setup signs in, starts the main screen, fills
 * the server-side cart with three items and taps buy, leaving the order confirmation screen in
 * confirm. Tests open the address, region, shipping, invoice and coupon screens from there. back
 * then hands each finished screen's result to confirm and makes it current again, so confirm's
 * fields can be read. Prices, the stored orders, the cart and the order status are checked against
 * MuseumApiServer.
 */
package module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static module.cart.CartJobsTest.add;
import static module.cart.CartJobsTest.lay;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import host.HostRunner;
import host.Phone;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import module.cart.activity.CartGetActivity;
import module.home.MainActivity;
import module.order.activity.AddAddressActivity;
import module.order.activity.AddressActivity;
import module.order.activity.AvaliableCouponActivity;
import module.order.activity.OrderConfirmActivty;
import module.order.activity.RegionActivity;
import module.order.view.loopview.LoopView;
import stubs.server.MuseumApiServer;

/** Checkout and WeChat payment from the cart, against the replacement server. */
@RunWith(HostRunner.class)
public class OrderJobsTest {
    static final String MOBILE = "13800000000";
    MuseumApiServer server;
    Phone phone;
    /**
     * The order screen reached in setup. Every sub-screen's result is delivered to it, and shown
     * reads from it.
     */
    Activity confirm;

    @Before
    public void up() throws Exception {
        server = MuseumApiServer.start();
        phone = new Phone();
        // Signing in comes before the main screen starts, so the session is already set when it
        // loads.
        phone.signIn(MOBILE, "secret123");
        phone.start(new Intent(phone.app, MainActivity.class)); // the app's start loads the configuration
        // Clears the intents queued by the main screen's start, so they are not taken for ones
        // started later.
        shadowOf(phone.app).clearNextStartedActivities();
        add(phone, "1", "11", 2); // 2 x 89.00
        add(phone, "2", null, 1);   // 1 x 45.00
        // The cart screen's buy button opens the order screen, which follow returns.
        phone.start(new Intent(phone.app, CartGetActivity.class)).findViewById(R.id.shop_cart_view_buy).performClick();
        confirm = phone.follow();
    }

    @After
    public void down() {
        server.stop();
    }

    @Test
    public void reviewShowsTheGoodsAndTheServersPrice() {
        assertTrue(confirm instanceof OrderConfirmActivty);
        // No address has been added yet, so the "add an address" row shows.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.order_confirm_no_address).getVisibility());
        assertTrue(phone.texts(), phone.texts().contains("Ink tote bag | Natural  | ¥89.00 | x2 | Exhibition poster set | ¥45.00 | x1"));
        // The total is the goods alone: 2 x 89.00 + 45.00 = 223.00, with no shipping or coupon
        // yet.
        assertEquals("223.00", shown(R.id.order_confirm_total));
        assertEquals("1 available", shown(R.id.order_confirm_coupon_type));
    }

    @Test
    public void addAnAddressWithTheRegionPicker() {
        addAddress("Li Lei", "8 Garden Road", 1);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.order_confirm_address_view).getVisibility());
        assertEquals("Li Lei", shown(R.id.order_confirm_name));
        // The region parts are joined with no spaces, followed by two spaces and the street.
        assertEquals("BeijingBeijingChaoyang  8 Garden Road", shown(R.id.order_confirm_address));
    }

    @Test
    public void addressesListedPickedEditedDeletedAndMadeDefault() {
        addAddress("Li Lei", "8 Garden Road", 1);
        addAddress("Han Mei", "2 River Street", 0);
        confirm.findViewById(R.id.order_confirm_address_view).performClick();
        Activity list = phone.follow();
        assertTrue(list instanceof AddressActivity);
        assertEquals(Arrays.asList("Li Lei", "Han Mei"), rows(list));
        row(list, 0).performClick(); // picking returns it
        phone.settle();
        // back delivers the picked address to confirm.
        back(list);
        assertEquals("Li Lei", shown(R.id.order_confirm_name));

        confirm.findViewById(R.id.order_confirm_address_view).performClick(); // the picked list has closed
        list = phone.follow();
        row(list, 1).findViewById(R.id.address_item_edit_layout).performClick(); // O5 and O7
        Activity edit = phone.follow();
        ((EditText) edit.findViewById(R.id.add_address_address)).setText("3 River Street");
        // Marks the edited address as the default; the last check of this test depends on it.
        edit.findViewById(R.id.add_address_default_layout).performClick();
        edit.findViewById(R.id.user_save_btn).performClick();
        phone.settle();
        back(list); // an address edited from the checkout is the one used
        assertEquals("Han Mei", shown(R.id.order_confirm_name));
        confirm.findViewById(R.id.order_confirm_address_view).performClick();
        list = phone.follow();
        // The list is laid out so its rows exist before its texts are read.
        lay(list.findViewById(R.id.address_list));
        // In the list, the region parts of the edited row are separated by spaces.
        assertTrue(phone.texts(), phone.texts().contains("Han Mei | 13900000002 | Beijing Beijing Dongcheng  3 River Street"));

        // Row 0 is Li Lei's address.
        row(list, 0).findViewById(R.id.address_item_delete_layout).performClick(); // O6
        // Clicks the positive button of each showing dialog that has one, walking over a copy so
        // dialogs shown or dismissed by the clicks do not change the list being walked.
        for (android.app.Dialog d : new ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs())) {
            if (d.isShowing() && d.findViewById(R.id.my_dialog_positive) != null) d.findViewById(R.id.my_dialog_positive).performClick();
        }
        phone.settle();
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Han Mei"), rows(list));
        // A new checkout from the cart must preselect Han Mei, made the default above.
        phone.start(new Intent(phone.app, CartGetActivity.class)).findViewById(R.id.shop_cart_view_buy).performClick();
        confirm = phone.follow();
        assertEquals("Han Mei", shown(R.id.order_confirm_name)); // the default is offered first
    }

    @Test
    public void shippingIsPricedByTheServer() {
        confirm.findViewById(R.id.order_confirm_shipping_view).performClick();
        // Without an address, the shipping row only shows a toast and opens nothing.
        assertEquals("Add a delivery address", ShadowToast.getTextOfLatestToast());
        addAddress("Li Lei", "8 Garden Road", 1);
        chooseShipping(0);
        assertEquals("SF Express", shown(R.id.order_confirm_shipping_type));
        assertEquals("16.00", shown(R.id.order_confirm_shipping_fee));
        // The total adds the fee: 223.00 + 16.00 = 239.00.
        assertEquals("239.00", shown(R.id.order_confirm_total));
    }

    @Test
    public void invoiceChoiceComesBack() {
        confirm.findViewById(R.id.order_confirm_invoice_view).performClick();
        Activity invoice = phone.follow();
        // Type 0, header 1 and detail 0 are chosen with real touches; header 1 needs the corporate
        // name and number fields.
        tapItem((RecyclerView) invoice.findViewById(R.id.invoice_type_recycler), 0);
        tapItem((RecyclerView) invoice.findViewById(R.id.invoice_header_recycler), 1);
        tapItem((RecyclerView) invoice.findViewById(R.id.invoice_detail_recycler), 0);
        ((EditText) invoice.findViewById(R.id.invoice_header_corporate_et)).setText("Ink Studio Ltd");
        invoice.findViewById(R.id.invoice_sure).performClick();
        // With the number still empty, the sure button is refused with a toast.
        assertEquals("Please fill in all invoice details", ShadowToast.getTextOfLatestToast());
        phone.settle();
        ((EditText) invoice.findViewById(R.id.invoice_header_number_et)).setText("91110000123456789X");
        invoice.findViewById(R.id.invoice_sure).performClick();
        back(invoice);
        assertEquals("Goods", shown(R.id.order_confirm_invoice_type));
        confirm.findViewById(R.id.order_confirm_invoice_view).performClick(); // again: the choice is kept; id 3 is no invoice
        invoice = phone.follow();
        // Position 2 in the type list is no invoice, which then needs no other fields.
        tapItem((RecyclerView) invoice.findViewById(R.id.invoice_type_recycler), 2);
        invoice.findViewById(R.id.invoice_sure).performClick();
        back(invoice);
        assertEquals("No invoice", shown(R.id.order_confirm_invoice_type));
    }

    @Test
    public void couponTakesItsValueOff() {
        chooseCoupon();
        assertEquals("10 off 100", shown(R.id.order_confirm_coupon_type));
        assertEquals("10.00", shown(R.id.order_confirm_discount));
        // The discount is taken from the goods: 223.00 - 10.00 = 213.00.
        assertEquals("213.00", shown(R.id.order_confirm_total));
        confirm.findViewById(R.id.order_confirm_coupon_view).performClick();
        // Opening the coupon screen again passes the goods total, 223.0, compared within 0.001.
        assertEquals(223.0, phone.follow().getIntent().getDoubleExtra(AvaliableCouponActivity.GOODS_TOTAL, 0), 0.001); // the goods, before the coupon
    }

    @Test
    public void submitMakesAnUnpaidOrderFromTheCartAndAsksWeChatToPay() throws Exception {
        addAddress("Li Lei", "8 Garden Road", 1);
        add(phone, "3", null, 1); // in the cart but not on this order
        confirm.findViewById(R.id.order_confirm_submit).performClick();
        // Submitting without a shipping method is refused with a toast, before any order exists.
        assertEquals("Please choose a delivery method", ShadowToast.getTextOfLatestToast());
        chooseShipping(0);
        chooseCoupon();
        confirm.findViewById(R.id.order_confirm_submit).performClick();
        phone.settle();
        // The order made by this submit is the first one the server lists for this mobile.
        JSONObject order = server.orders(MOBILE).getJSONObject(0);
        assertEquals("229.00", order.getString("total")); // 223 goods + 16 shipping - 10 coupon
        // Status 0 is an unpaid order.
        assertEquals(0, order.getInt("status"));
        // The cart keeps only the item that was not on this order.
        assertEquals(1, server.cart(MOBILE).length());
        assertEquals("Ink and Colour catalogue", server.cart(MOBILE).getJSONObject(0).getJSONObject("product").getString("name"));
        // Without WeChat installed, the submit stops at a toast instead of asking to pay.
        assertEquals("WeChat is not installed, cannot pay", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package under WeChat's name lets the next payment attempt pass the
        // installed check.
        shadowOf(phone.app.getPackageManager()).installPackage(wechat);
        com.syrevel.museum.wxapi.WXPayUtils.getInstance().toPay(confirm, order.getString("id"));
        phone.settle();
        // The request that reached the WeChat API, read back through WXAPIFactory.lastRequest,
        // must carry the app id, the partner id and a prepay id starting with "wx".
        PayReq req = (PayReq) WXAPIFactory.lastRequest;
        assertEquals("wx-museum-test", req.appId);
        assertEquals("1900000001", req.partnerId);
        assertTrue(req.prepayId.startsWith("wx"));
        // Asking WeChat to pay does not change the order's status.
        assertEquals(0, server.orderStatus(order.getString("id")));
    }

    @Test
    public void theWeChatAnswerClosesTheOrderScreenAndAnUnpaidOrderStaysUnpaid() throws Exception {
        addAddress("Li Lei", "8 Garden Road", 1);
        chooseShipping(1);
        confirm.findViewById(R.id.order_confirm_submit).performClick();
        phone.settle();
        String id = server.orders(MOBILE).getJSONObject(0).getString("id");
        // Starts the entry activity with the extras it reads as a payment answer; this error code
        // must give the cancellation toast.
        phone.start(new Intent(phone.app, WXPayEntryActivity.class).putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", -2));
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
        // Any answer closes the order screen.
        assertTrue(confirm.isFinishing());
        assertEquals(0, server.orderStatus(id));
        // Only markPaid on the server makes the order paid, status 1.
        server.markPaid(id);
        assertEquals(1, server.orderStatus(id));
    }

    private String shown(int id) {
        // Reads a text field from confirm, not from phone.current.
        return ((TextView) confirm.findViewById(id)).getText().toString();
    }

    /** Adding an address from the order screen's "add an address" row, picking the first province and city and a district. */
    private void addAddress(String name, String street, int district) {
        View none = confirm.findViewById(R.id.order_confirm_no_address);
        (none.getVisibility() == View.VISIBLE ? none : confirm.findViewById(R.id.order_confirm_address_view)).performClick();
        Activity form = phone.follow();
        // From the address list, the add button opens the form and the list is finished, so
        // back(form) returns to confirm.
        if (!(form instanceof AddAddressActivity)) { // the address list: its "add" button
            form.findViewById(R.id.user_add_btn).performClick();
            Activity list = form;
            form = phone.follow();
            list.finish();
        }
        ((EditText) form.findViewById(R.id.add_address_name)).setText(name);
        ((EditText) form.findViewById(R.id.add_address_phone)).setText(name.startsWith("Li") ? "13900000001" : "13900000002");
        ((EditText) form.findViewById(R.id.add_address_address)).setText(street);
        form.findViewById(R.id.add_address_region).performClick();
        Activity region = phone.follow();
        assertTrue(region instanceof RegionActivity);
        ((LoopView) region.findViewById(R.id.region_district)).setInitPosition(district);
        region.findViewById(R.id.region_confirm).performClick();
        form.findViewById(R.id.user_save_btn).performClick();
        // Settles for the save request, then back hands the new address to confirm.
        phone.settle();
        back(form);
    }

    private void chooseShipping(int vendor) {
        confirm.findViewById(R.id.order_confirm_shipping_view).performClick();
        Activity shipping = phone.follow();
        ListView vendors = (ListView) shipping.findViewById(R.id.shipping_list);
        // Laid out first, so child index vendor is the vendor at that position.
        lay(vendors);
        vendors.getChildAt(vendor).performClick();
        back(shipping);
    }

    private void chooseCoupon() {
        confirm.findViewById(R.id.order_confirm_coupon_view).performClick();
        Activity coupons = phone.follow();
        // Takes the first coupon, then confirms with the done button.
        tapItem((RecyclerView) coupons.findViewById(R.id.listView_discounts), 0);
        coupons.findViewById(R.id.activity_discounts_done).performClick();
        back(coupons);
    }

    /** The screen finished with a result: the order screen receives it and is current again. */
    private void back(Activity from) {
        // The screen must already be finishing. A result is delivered only when it set an intent,
        // and from's own start intent is passed as the request.
        assertTrue(from.isFinishing());
        Intent data = shadowOf(from).getResultIntent();
        if (data != null) shadowOf(confirm).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), data);
        // The order screen becomes current again, so later follow calls start from it.
        phone.current = confirm;
        phone.settle();
    }

    private java.util.List<String> rows(Activity list) {
        java.util.List<String> names = new ArrayList<>();
        ListView rows = (ListView) list.findViewById(R.id.address_list);
        lay(rows);
        // Children without a name view are skipped, so only address rows are listed.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = (TextView) rows.getChildAt(i).findViewById(R.id.address_item_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private View row(Activity list, int i) {
        ListView rows = (ListView) list.findViewById(R.id.address_list);
        lay(rows);
        int at = 0;
        for (int k = 0; k < rows.getChildCount(); k++) {
            // at only counts rows that have a name view, because && stops before at++ for the
            // others; so i counts address rows only.
            if (rows.getChildAt(k).findViewById(R.id.address_item_name) != null && at++ == i) return rows.getChildAt(k);
        }
        throw new AssertionError("no row " + i);
    }

    /** A finger tap on a list item. */
    private void tapItem(RecyclerView list, int i) {
        lay(list);
        // The list is laid out so child i exists; i is a position among the visible children.
        View item = list.getChildAt(i);
        long t = SystemClock.uptimeMillis();
        // Five pixels inside the item's corner, so the touch lands on the item.
        float x = item.getLeft() + 5, y = item.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Goes through the RecyclerView's touch handling with a down and an up 50 ms apart, rather
        // than performClick on the item.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        phone.settle();
    }
}
