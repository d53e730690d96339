/*
 * Drives the membership screens from the main activity against a local MuseumApiServer. Each test
 * starts the server, a fresh Phone and an empty SESSION, then opens the page through the home icon
 * and the menu. It lays the window out at 1080 by 1920 so the banner's ViewPager has card pages,
 * then reads the card texts and the size of the rights list. Server state set beforehand with
 * setVip or expireToken decides which card, button label and next screen appear. The join and
 * payment tests follow the started activities through sign-in, the web page and the WeChat pay
 * result screen.
 */
package module.usermember.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.SESSION;

import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.WXPayEntryActivity;

import host.HostRunner;
import host.Phone;

import java.time.Duration;

import module.home.MainActivity;
import module.user.UserLoginActivity;
import module.webview.BridgeWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.MuseumApiServer;

/** The membership page from the menu, joining through the card's link, the introduction, the payment result. */
@RunWith(HostRunner.class)
public class UserMemberJobsTest {
    /**
     * The same number is used for setVip, signIn and server.user, so the server's record and the
     * signed-in session are one account.
     */
    private static final String MOBILE = "13800000000";
    private MuseumApiServer server;
    private Phone phone;

    @Before
    public void setUp() {
        server = MuseumApiServer.start();
        phone = new Phone();
        // Drops any sign-in left by an earlier test, so each test starts as a visitor unless it
        // calls signIn.
        SESSION.getInstance().clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Main screen, its home icon, then "membership" in the menu, as a user goes. */
    private Activity openMembership() {
        phone.start(new Intent(phone.app, MainActivity.class));
        // The agreement dialog is accepted only when one is showing, so the home icon below can be
        // clicked.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(R.id.yes).performClick();
        }
        phone.current.findViewById(R.id.main_img_home).performClick();
        phone.settle();
        phone.follow().findViewById(R.id.home_Member).performClick();
        phone.settle();
        Activity member = phone.follow();
        // card() reads pages that the banner adds while it lays out, so the window must be
        // measured and laid out before any card is read.
        layout(member.getWindow().getDecorView());
        return member;
    }

    private static void layout(View root) {
        // Measures at an exact 1080 by 1920 size, then lays out at that same size from the
        // top-left corner.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The banner's card page at position (pages are added in position order as the banner lays out). */
    private static View card(Activity member, int position) {
        // The banner's first child is its ViewPager. Position 0 is the first card: the annual card
        // for a visitor, or the member's own card once signed in.
        return ((ViewPager) ((ViewGroup) member.findViewById(R.id.user_member_xbanner)).getChildAt(0)).getChildAt(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int rights(Activity member) {
        // The rights list follows the card the banner shows; for example, the visitor's card 0 has
        // 3 rows and card 1 has 2.
        return ((RecyclerView) member.findViewById(R.id.user_member_recycler)).getAdapter().getItemCount();
    }

    @Test
    public void cardsAndRightsForAVisitor() {
        Activity member = openMembership();
        assertEquals("Annual card", text(card(member, 0), R.id.xbanner_member_name));
        assertEquals("¥360.00", text(card(member, 0), R.id.xbanner_member_price));
        assertEquals(3, rights(member));
        assertEquals("Join now", text(member.getWindow().getDecorView(), R.id.user_member_join));
        ((ViewPager) ((ViewGroup) member.findViewById(R.id.user_member_xbanner)).getChildAt(0)).setCurrentItem(1);
        // Moving the pager to card 1 is expected to update the rights list to that card's two rows
        // at once, with no settle in between.
        assertEquals(2, rights(member));
    }

    @Test
    public void aMemberSeesTheOwnCard() {
        // With setVip(MOBILE, 2), the first card is expected to be this member's student card,
        // with its number, its validity date and a Renew button.
        server.setVip(MOBILE, 2);
        phone.signIn(MOBILE, "secret123");
        Activity member = openMembership();
        View card = card(member, 0);
        assertEquals("Student card", text(card, R.id.xbanner_member_name));
        String no = server.user(MOBILE).optString("id");
        // The card number is compared without spaces, and it must end with the id the server holds
        // for this user.
        assertTrue(text(card, R.id.xbanner_member_no).replace(" ", "").endsWith(no));
        assertEquals(View.VISIBLE, card.findViewById(R.id.xbanner_member_validity_layout).getVisibility());
        // A four-digit year, a two-digit month and a two-digit day, separated by slashes.
        assertTrue(text(card, R.id.xbanner_member_validity).matches("\\d{4}/\\d\\d/\\d\\d"));
        assertEquals("Renew", text(member.getWindow().getDecorView(), R.id.user_member_join));
        assertEquals(2, rights(member));
    }

    @Test
    public void anExpiredSignInIsAskedForAgain() {
        server.setVip(MOBILE, 1);
        phone.signIn(MOBILE, "secret123");
        // Invalidates the token the session holds, so the page's next signed-in request meets an
        // expired sign-in.
        server.expireToken(SESSION.getInstance().getToken());
        Activity member = openMembership();
        // The page should open the login screen, mark the session signed out and leave the rights
        // list with no rows.
        assertTrue(phone.follow() instanceof UserLoginActivity);
        assertEquals(false, SESSION.getInstance().getIsLogin());
        assertEquals(0, rights(member));
    }

    @Test
    public void joinOpensTheCardLinkOnlyAfterSignIn() {
        // As a visitor, Join leads to the login screen instead of the card's link.
        openMembership().findViewById(R.id.user_member_join).performClick();
        phone.settle();
        assertTrue(phone.follow() instanceof UserLoginActivity);

        phone.signIn(MOBILE, "secret123");
        openMembership().findViewById(R.id.user_member_join).performClick();
        phone.settle();
        Activity web = phone.follow();
        assertTrue(web instanceof BridgeWebViewActivity);
        assertTrue(web.getIntent().getStringExtra("weburl").endsWith("/page/member-join"));
        // is_vip is still 0 after the link opens, so opening the join page alone books no
        // membership.
        assertEquals(0, server.user(MOBILE).optInt("is_vip"));
    }

    @Test
    public void knowMoreOpensTheIntroduction() {
        openMembership().findViewById(R.id.user_member_know).performClick();
        phone.settle();
        Activity web = phone.follow();
        assertTrue(web instanceof BridgeWebViewActivity);
        // This is the same /page/member path that ConfigGetModelTest expects for getMemIntro.
        assertTrue(web.getIntent().getStringExtra("weburl").endsWith("/page/member"));
    }

    /** The join page is open; WeChat answers that the payment went through, then the result page asks the museum. */
    private Activity paidFromJoinPage() {
        phone.signIn(MOBILE, "secret123");
        openMembership().findViewById(R.id.user_member_join).performClick();
        phone.settle();
        // Confirms the join page opened, so the pay result below follows a started join.
        assertNotNull(phone.follow());
        // These extras carry the pay response that the doc comment above describes as a successful
        // payment, with error code 0. WXPayEntryActivity is expected to open the pay result
        // screen.
        phone.start(new Intent(phone.app, WXPayEntryActivity.class).putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0));
        Activity result = phone.follow();
        assertTrue(result instanceof UserMemberPayResultsActivity);
        return result;
    }

    @Test
    public void aPaymentTheMuseumDidNotBookShowsFailed() {
        Activity result = paidFromJoinPage();
        // With no setVip, the server holds no membership for this user, so the failure layout
        // shows even though WeChat reported success.
        assertEquals(View.VISIBLE, result.findViewById(R.id.user_member_payfail_layout).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.user_member_paysuccess_layout).getVisibility());
    }

    @Test
    public void aBookedMembershipShowsTheCertificate() {
        // The membership is booked on the server before paying, so the result page should show
        // success, the card's validity and a save button.
        server.setVip(MOBILE, 1);
        Activity result = paidFromJoinPage();
        assertEquals(View.VISIBLE, result.findViewById(R.id.user_member_paysuccess_layout).getVisibility());
        assertTrue(text(result.getWindow().getDecorView(), R.id.user_member_paysuccess_validity).startsWith("Annual card valid until "));
        result.findViewById(R.id.user_member_paysuccess_save).performClick();
        Activity web = phone.follow();
        assertTrue(web instanceof BridgeWebViewActivity);
        // Saving opens an http image named certificate-8800 followed by twelve digits in the web
        // view.
        assertTrue(web.getIntent().getStringExtra("weburl").matches("http://.*/img/certificate-8800\\d{12}\\.png"));
    }
}
