/*
 * Walks a signed-in user's orders through their life against a stub server: status tabs, details,
 * paying, cancelling, tracking, confirming receipt, returns and after-sales. order() makes an
 * order with the app's own cart, consignee and checkout models. shipped(), finished() and
 * returned() each build on the one before, pushing the order along through server calls or through
 * the confirm and return models. Screens are driven by starting activities, clicking views and
 * dialogs, and calling settle before anything is read. Results are checked in screen text, in
 * OrdersAdapter tabs found in the view tree, in toasts, and in order status and back records read
 * from the server or through OrderBackViewModel.
 */
package module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrevel.museum.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import host.HostRunner;
import host.Phone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import module.cart.model.CartAddModel;
import module.cart.model.CartCheckoutModel;
import module.order.activity.ShippingActivity;
import module.order.model.ConsigneeAddModel;
import module.personal.activity.OrderDetailActivity;
import module.personal.activity.OrdersActivity;
import module.personal.adapter.OrdersAdapter;
import module.personal.model.OrderBackModel;
import module.personal.model.OrderBackViewModel;
import module.personal.model.OrderCancelModel;
import module.personal.model.OrderConfirmModel;
import module.personal.model.OrderListModel;
import module.protocol.V1CartAddApi;
import module.protocol.V1ConsigneeAddApi;
import module.user.UserCenterActivity;
import module.user.model.UserSendCodeModel;
import module.user.model.UserSignupMobileModel;
import module.user.model.ConfigGetModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.pm.PackageInfo;
import app.SESSION;
import stubs.server.MuseumApiServer;

/** My orders, details, pay, cancel, track, receive, return and after-sales. */
@RunWith(HostRunner.class)
public class OrderJobsTest {
    private static final String MOBILE = "13800000000";
    private MuseumApiServer server;
    private Phone phone;

    @Before
    public void setUp() {
        server = MuseumApiServer.start();
        phone = new Phone();
        phone.signIn(MOBILE, "secret123");
        // The config answer is settled before any test begins.
        new ConfigGetModel(phone.app).getConfigInfo(api -> { });
        phone.settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myOrdersShowEachOrderUnderItsStatusTab() {
        order();
        // Two orders are made and the second is paid: the tab keyed 10 holds both, tabs 0 and 1
        // hold one each, and tab 2 holds none.
        server.markPaid(order());
        // tab() searches phone.current, so the orders screen opened from the personal centre is
        // followed before any tab is read.
        phone.start(new Intent(phone.app, UserCenterActivity.class)).findViewById(R.id.user_center_orders).performClick();
        phone.follow();
        assertEquals(2, tab("10").getItemCount());
        assertEquals(1, tab("0").getItemCount());
        assertEquals(1, tab("1").getItemCount());
        assertEquals(0, tab("2").data.size());
    }

    @Test
    public void eachOrderRowShowsItsStatus() {
        order();
        phone.start(new Intent(phone.app, OrdersActivity.class));
        // The first row of the unpaid tab must show its status text, and that text must be
        // visible.
        TextView status = row(tab("0")).findViewById(R.id.shop_status);
        assertTrue(status.isShown());
        assertEquals("Awaiting payment", status.getText().toString());
    }

    @Test
    public void anOrderRowOpensItsDetails() {
        String id = order();
        phone.start(new Intent(phone.app, OrdersActivity.class));
        row(tab("0")).performClick();
        phone.follow();
        String shown = phone.texts();
        // Details of an unpaid order show its status, its sn, the total and the cancel and pay
        // buttons.
        assertTrue(shown, shown.contains("Awaiting payment") && shown.contains(sn(id)) && shown.contains("¥101.00") && shown.contains("Cancel order | Pay"));
    }

    @Test
    public void payingAnUnpaidOrderAsksWeChatAndLeavesItUnpaid() {
        String id = order();
        // WeChat is marked installed so the pay path builds a request, and lastRequest is cleared
        // first so the check sees only this click.
        installWeChat();
        WXAPIFactory.lastRequest = null;
        detail(id).findViewById(R.id.orders_detail_pay).performClick();
        phone.settle();
        assertTrue(WXAPIFactory.lastRequest instanceof PayReq);
        // The prepay id comes from the stub; the order stays at status 0, unpaid, because the
        // request is only sent and never completed.
        assertTrue(((PayReq) WXAPIFactory.lastRequest).prepayId.startsWith("wx"));
        assertEquals(0, server.orderStatus(id));
    }

    @Test
    public void anUnpaidOrderIsCancelledWithTheChosenReason() {
        String id = order();
        // On an unpaid order the cancel button opens a reason dialog; picking the reason at index
        // 2 cancels, and the server then reports status 5.
        detail(id).findViewById(R.id.orders_detail_cancel).performClick();
        phone.settle();
        pick(ShadowDialog.getLatestDialog(), 2);
        assertEquals(5, server.orderStatus(id));
        assertTrue(phone.texts(), phone.texts().contains("Cancelled"));
    }

    @Test
    public void aShippedOrderShowsItsTracking() {
        String id = shipped();
        // On a shipped order the same orders_detail_cancel button opens the tracking screen
        // instead.
        detail(id).findViewById(R.id.orders_detail_cancel).performClick();
        phone.follow();
        String shown = phone.texts();
        // The tracking number is 100000000 plus the numeric order id after the carrier prefix;
        // order id 7, for example, gives a number ending 100000007.
        assertTrue(shown, shown.contains("SF Express") && shown.contains("SF" + (100000000L + Long.parseLong(id))) && shown.contains("Picked up by SF Express"));
    }

    @Test
    public void confirmingReceiptFinishesTheOrderAndShowsTradeSuccess() {
        String id = shipped();
        Activity success = confirm(id);
        // Confirming receipt moves the order to status 4 and follows on to the trade success
        // screen.
        assertEquals(4, server.orderStatus(id));
        assertEquals("module.personal.activity.OrderTradeSuccessActivity", success.getClass().getName());
    }

    @Test
    public void theTradeSuccessPageLeadsToTheOrderAndTheCompletedTab() {
        String id = shipped();
        Activity orders = phone.start(new Intent(phone.app, OrdersActivity.class));
        // Tab 2 holds the shipped order; its blue button, accepted in the dialog, confirms
        // receipt.
        row(tab("2")).findViewById(R.id.need_button_blue).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_positive).performClick();
        phone.settle();
        Activity success = phone.follow();
        success.findViewById(R.id.go_order_detail).performClick();
        Intent detail = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // go_order_detail starts OrderDetailActivity carrying this order's id.
        assertEquals(id, detail.getStringExtra("order_id"));
        success.findViewById(R.id.go_evaluate).performClick();
        // phone.current is set back to the orders screen so that tab() searches it.
        phone.current = orders;
        phone.settle();
        // go_evaluate leaves the orders screen on page 4, where the finished order is the only
        // row.
        assertEquals(4, ((ViewPager) orders.findViewById(R.id.orders_viewpager)).getCurrentItem());
        assertEquals(1, tab("4").data.size());
    }

    @Test
    public void aFinishedOrderTakesAReturnRequestWithAReason() {
        String id = finished();
        Activity back = returnForm(id);
        back.findViewById(R.id.order_return_reasons_layout).performClick();
        phone.settle();
        // The reason at index 0 is the text later read back as reasons.
        pick(ShadowDialog.getLatestDialog(), 0);
        back.findViewById(R.id.personal_save).performClick();
        phone.settle();
        // back_status becomes 0 once the request is sent, while the refused request in the next
        // test leaves it at 4.
        assertEquals(0, server.orders(MOBILE).optJSONObject(0).optInt("back_status"));
        assertEquals("I ordered the wrong item", backView(id).reasons);
    }

    @Test
    public void aReturnRequestWithoutAReasonIsRefused() {
        String id = finished();
        Activity back = returnForm(id);
        back.findViewById(R.id.personal_save).performClick();
        phone.settle();
        assertEquals("Please choose a reason", ShadowToast.getTextOfLatestToast());
        // Without a reason, the toast asks for one and back_status stays at 4.
        assertEquals(4, server.orders(MOBILE).optJSONObject(0).optInt("back_status"));
    }

    /** The return request of a finished order, from its details, with the problem and contact typed in. */
    private Activity returnForm(String id) {
        // For a finished order the same button opens a dialog whose avatar_photograph entry leads
        // to the return form.
        detail(id).findViewById(R.id.orders_detail_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.avatar_photograph).performClick();
        Activity back = phone.follow();
        type(back, R.id.order_return_problem, "The strap is torn");
        type(back, R.id.order_return_contacts, "Li Lei");
        type(back, R.id.order_return_phone, MOBILE);
        return back;
    }

    @Test
    public void afterSaleDetailsShowTheAcceptedReturnAndItsAddress() {
        String id = returned();
        // setBackStatus makes the stub accept the return with a note, and the after-sale screen
        // must show that note, the return address and the problem text sent in returned().
        server.setBackStatus(id, 1, "Please send it back");
        afterSale(id);
        String shown = phone.texts();
        assertTrue(shown, shown.contains("Please send it back") && shown.contains("Museum shop returns") && shown.contains("The strap is torn"));
    }

    @Test
    public void goodsAreSentBackWithACarrierAndTrackingNumber() {
        String id = returned();
        server.setBackStatus(id, 1, "Please send it back");
        // Save on the after-sale screen opens the send-back form.
        afterSale(id).findViewById(R.id.personal_save).performClick();
        Activity express = phone.follow();
        express.findViewById(R.id.order_return_shipping_name_layout).performClick();
        Activity vendors = phone.follow();
        ListView list = vendors.findViewById(R.id.shipping_list);
        // The carrier at position 1 is clicked, and its result is handed to the form by hand, as
        // if ShippingActivity had returned it.
        list.getAdapter().getView(1, null, list).performClick();
        shadowOf(express).receiveResult(new Intent(express, ShippingActivity.class), shadowOf(vendors).getResultCode(), shadowOf(vendors).getResultIntent());
        type(express, R.id.order_return_invoice_no, "EMS123");
        express.findViewById(R.id.personal_save).performClick();
        phone.settle();
        // The back record now holds the chosen carrier's name and the typed number.
        assertEquals("China Post", backView(id).shipping_name);
        assertEquals("EMS123", backView(id).invoice_no);
    }

    @Test
    public void aTrackingNumberWithoutACarrierIsRefused() {
        String id = returned();
        server.setBackStatus(id, 1, "Please send it back");
        afterSale(id).findViewById(R.id.personal_save).performClick();
        Activity express = phone.follow();
        type(express, R.id.order_return_invoice_no, "EMS123");
        express.findViewById(R.id.personal_save).performClick();
        phone.settle();
        assertEquals("Please choose the carrier", ShadowToast.getTextOfLatestToast());
        // Without a carrier, nothing is saved and invoice_no stays empty.
        assertEquals("", backView(id).invoice_no);
    }

    @Test
    public void statusMovesOnlyAsTheRulesAllow() {
        String paid = order();
        // With the order paid, at status 1, cancelling is refused, confirming before shipping
        // leaves it at 1, and a return is refused.
        server.markPaid(paid);
        new OrderCancelModel(phone.app).cancelOrder(api -> { }, paid, "1", null);
        phone.settle();
        assertEquals("This order can't be changed in its present state", ShadowToast.getTextOfLatestToast());
        new OrderConfirmModel(phone.app).getOrderConfirm(api -> { }, paid, null);
        phone.settle();
        assertEquals(1, server.orderStatus(paid));
        new OrderBackModel(phone.app).getOrderBack(api -> { }, paid, "x", 1, "I changed the address", "Li Lei", MOBILE);
        phone.settle();
        assertEquals("This order can't be returned", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ordersBelongToTheirUserAndNeedALogin() {
        String id = order();
        // Clearing the token makes the next list call go out signed out, which the server refuses
        // with a sign-in toast.
        SESSION.getInstance().setToken("");
        OrderListModel list = new OrderListModel(phone.app);
        list.getOrderList(api -> { }, null, true);
        phone.settle();
        assertEquals("Please sign in", ShadowToast.getTextOfLatestToast());
        // A second user signs up with the SMS code the stub recorded, and later calls here run as
        // that user.
        new UserSendCodeModel(phone.app).getCode(api -> { }, "13900000002", 1);
        phone.settle();
        new UserSignupMobileModel(phone.app).singByPhone(api -> { }, "13900000002", "another99", server.lastSmsCode("13900000002"), 0, "", "");
        phone.settle();
        list.getOrderList(api -> { }, null, true);
        new OrderCancelModel(phone.app).cancelOrder(api -> { }, id, "1", null);
        phone.settle();
        // As the other user, the first user's order is neither listed nor cancellable, and its
        // status stays at 0.
        assertEquals("No such order", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.mOrders.size());
        assertEquals(0, server.orderStatus(id));
    }

    // ---- helpers: orders made through the app's own cart and checkout models ----

    private String order() {
        // Lambdas cannot assign to a local variable, so both handlers write into this two-slot
        // array: slot 0 gets the cart line id and slot 1 the consignee id.
        String[] ids = new String[2];
        new CartAddModel(phone.app).CartAdd(api -> ids[0] = ((V1CartAddApi) api).response.cart_goods.id, "1", new ArrayList<>(Arrays.asList("11")), 1, null);
        new ConsigneeAddModel(phone.app).getConsigneeAdds(api -> ids[1] = ((V1ConsigneeAddApi) api).response.consignee.id, "Li Lei", MOBILE, "110105", "1 Park Road", null);
        // Both requests go out before one settle, and both slots are filled before checkout reads
        // them.
        phone.settle();
        CartCheckoutModel checkout = new CartCheckoutModel(phone.app);
        checkout.CartCheckout(api -> { }, ids[1], "1", null, null, "", "", null, "", "", new ArrayList<>(Arrays.asList(ids[0])), "", null);
        phone.settle();
        // The new order's id is read from checkout.mOrder after settling.
        return checkout.mOrder.id;
    }

    private String shipped() {
        String id = order();
        // The stub marks the order paid and shipped directly, without going through the pay
        // screen.
        server.markPaid(id);
        server.shipOrder(id);
        return id;
    }

    private String finished() {
        String id = shipped();
        // Receipt is confirmed through the app's model, which takes the order to status 4.
        new OrderConfirmModel(phone.app).getOrderConfirm(api -> { }, id, null);
        phone.settle();
        return id;
    }

    private String returned() {
        String id = finished();
        // The problem text and reason passed here are what the after-sale tests expect to see.
        new OrderBackModel(phone.app).getOrderBack(api -> { }, id, "The strap is torn", 1, "I ordered the wrong item", "Li Lei", MOBILE);
        phone.settle();
        return id;
    }

    private String sn(String id) {
        // Reads the sn of the last order in this user's list on the server; the test that calls it
        // has made a single order.
        return server.orders(MOBILE).optJSONObject(server.orders(MOBILE).length() - 1).optString("sn");
    }

    private Activity detail(String id) {
        return phone.start(new Intent(phone.app, OrderDetailActivity.class).putExtra("order_id", id).putExtra("tab_type", "10"));
    }

    private Activity confirm(String id) {
        // On a shipped order the pay button confirms receipt; the dialog's positive button must be
        // pressed before settle, and follow returns the screen opened afterwards.
        detail(id).findViewById(R.id.orders_detail_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_positive).performClick();
        phone.settle();
        return phone.follow();
    }

    private Activity afterSale(String id) {
        detail(id).findViewById(R.id.orders_detail_cancel).performClick();
        phone.settle();
        return phone.follow();
    }

    private module.protocol.BACK_ORDER backView(String id) {
        OrderBackViewModel view = new OrderBackViewModel(phone.app);
        // A new model reads the back record from the server on each call, so it reflects the
        // latest save.
        view.getOrderBackView(api -> { }, id);
        phone.settle();
        return view.mBack;
    }

    private OrdersAdapter tab(String stats) {
        // The first list in view order whose OrdersAdapter has this stats value wins; no match
        // fails the test.
        for (RecyclerView list : lists(phone.current.getWindow().getDecorView(), new ArrayList<>())) {
            if (list.getAdapter() instanceof OrdersAdapter && stats.equals(((OrdersAdapter) list.getAdapter()).stats)) {
                return (OrdersAdapter) list.getAdapter();
            }
        }
        throw new AssertionError("no tab " + stats);
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        // Depth-first walk: a RecyclerView is added before its children are searched, and the one
        // list passed in is filled and returned.
        if (view instanceof RecyclerView) found.add((RecyclerView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    private View row(OrdersAdapter adapter) {
        for (RecyclerView list : lists(phone.current.getWindow().getDecorView(), new ArrayList<>())) {
            if (list.getAdapter() == adapter) {
                // Laid out at 1080 by 1920 so the RecyclerView binds rows; child 0 is then the
                // first row.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list.getChildAt(0);
            }
        }
        throw new AssertionError("no list");
    }

    /** Types into a field the user can see. */
    private static void type(Activity screen, int field, String text) {
        // Fails if the field is hidden, so a test cannot type into a field the user could not
        // reach.
        assertTrue(screen.findViewById(field).isShown());
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private void pick(Dialog dialog, int reason) {
        ListView list = dialog.findViewById(R.id.returen_goods_reasons_list);
        // The row view is built from the adapter and passed with its position and id both set to
        // the reason index, and settle lets the request sent by the choice finish.
        list.performItemClick(list.getAdapter().getView(reason, null, list), reason, reason);
        phone.settle();
    }

    private void installWeChat() {
        // Registering a package named com.tencent.mm with the shadow package manager makes the app
        // see WeChat as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(phone.app.getPackageManager()).installPackage(info);
    }
}
