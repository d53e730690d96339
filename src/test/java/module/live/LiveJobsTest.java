/*
 * Drives the live screens: the list of the current and past lives, the current live's player with
 * its like and share controls, and a past live that only members may play. Setup starts
 * MuseumApiServer, launches the app, reaches the menu and opens the live list, which stays
 * phone.current. Teardown clears the SESSION singleton and stops the server. The helpers lay
 * screens out at a fixed 1080 by 1920 and find the control bar and the cover inside the player
 * view.
 */
package module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.SESSION;

import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.WXEntryActivity;

import host.HostRunner;
import host.Phone;

import java.time.Duration;

import module.aliyun.videoplayerview.view.control.ControlView;
import module.user.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.MuseumApiServer;

/** The live list, the current live and past lives, against the replacement server. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LiveJobsTest {
    /**
     * Credentials for phone.signIn; server.setVip marks the same mobile number as a member.
     */
    private static final String MOBILE = "13800000000", PASSWORD = "secret123";
    private MuseumApiServer server;
    private Phone phone;

    /** The app from its launcher to the menu (the configuration loads on the way), then "Live". */
    @Before
    public void toLiveList() {
        server = MuseumApiServer.start();
        phone = new Phone();
        phone.launch();
        phone.waitFor(Duration.ofSeconds(4));
        // The four-second wait lets the launch screen move on before follow picks up the next
        // activity.
        phone.follow();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Tapped only if it is showing, so setup works whether or not the agreement is asked for.
        if (agreement != null && agreement.isShowing()) agreement.findViewById(R.id.yes).performClick();
        click(R.id.main_img_home);
        // After these two taps the current activity is LiveListActivity, which the first test
        // checks.
        click(R.id.home_online_live);
    }

    @After
    public void stop() {
        // The session singleton is cleared so a sign-in here does not carry into another test.
        SESSION.getInstance().clear();
        server.stop();
    }

    @Test
    public void liveListShowsTheCurrentAndPastLives() {
        Activity list = phone.current;
        assertEquals(LiveListActivity.class, list.getClass());
        String shown = phone.texts(layout(list));
        assertTrue(shown, shown.contains("Curator's tour: Ink and Colour") && shown.contains("Printing workshop") && shown.contains("Members' evening talk"));
        // A visitor tapping the current live is sent to the login screen; after signing in, the
        // same tap opens live 1.
        list.findViewById(R.id.livelist_online_img).performClick();
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
        phone.signIn(MOBILE, PASSWORD);
        list.findViewById(R.id.livelist_online_img).performClick();
        assertEquals(1, next().getIntExtra(LiveOnLineActivity.LIVEID, 0));
        RecyclerView past = list.findViewById(R.id.livelist_recycler);
        // Only the second row's history image is tapped; it must open LiveHistoryActivity for live
        // 3.
        past.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.livelist_history_img).performClick();
        Intent history = next();
        assertEquals(LiveHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(3, history.getIntExtra(LiveHistoryActivity.LIVEID, 0));
    }

    /** The overlay shows the live; its duration ticks each second and its viewer count refreshes every 5 minutes. */
    @Test
    public void watchTheCurrentLive() {
        Activity live = live(1);
        String shown = phone.texts(layout(live));
        // The live opens already started, with a running time of 00:45:10.
        assertTrue(shown, shown.contains("Curator's tour: Ink and Colour") && shown.contains("Live from room one.") && shown.contains("00:45:10"));
        assertTrue(started(live));
        phone.waitFor(Duration.ofSeconds(2));
        // After two seconds the time reads 00:45:12, one step for each second.
        assertTrue(phone.texts(live.getWindow().getDecorView()).contains("00:45:12"));
        phone.waitFor(Duration.ofMinutes(5));
        shown = phone.texts(live.getWindow().getDecorView());
        // After five more minutes the first text on screen must read 58, the refreshed viewer
        // count.
        assertTrue(shown, shown.startsWith("58 | "));
    }

    /** A like is sent once; a second tap while liked sends nothing. */
    @Test
    public void likeTheLive() {
        ControlView control = control(live(1));
        // The count starts at 12 with the unliked mark.
        assertEquals("\u2661 12", control.likeView.getText().toString());
        control.likeView.performClick();
        phone.settle();
        // One tap sends a like: the count becomes 13 and the mark changes.
        assertEquals("\u2665 13", control.likeView.getText().toString());
        control.likeView.performClick();
        phone.settle();
        // A second tap leaves 13, and a newly opened live also shows 13, so the server counted
        // only one like.
        assertEquals("\u2665 13", control(live(1)).likeView.getText().toString());
    }

    @Test
    public void shareTheLive() {
        control(live(1)).shareButton.performClick();
        Activity share = phone.follow();
        assertEquals(WXEntryActivity.class, share.getClass());
        String url = share.getIntent().getStringExtra("SHARE_URL");
        // The share URL must end with the live's share path, its id 1 and lang=en.
        assertTrue(url, url.endsWith("/#/shareLive/1?lang=en"));
    }

    /** A past live is for members while membership restrictions are on; a member (server.setVip) watches it. */
    @Test
    public void watchAPastLive() {
        phone.signIn(MOBILE, PASSWORD);
        Activity past = history(2);
        assertTrue(phone.texts(past.getWindow().getDecorView()).contains("Printing workshop"));
        // A signed-in non-member sees the title, but the picture does not start and the
        // become-member dialog shows.
        assertFalse(started(past));
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop.isShowing() && phone.texts(pop.getWindow().getDecorView()).contains(past.getString(R.string.videoplayer_become_vip_message)));
        // Membership is set on the server, then the test signs in again and opens a new history
        // screen, which must start playing.
        server.setVip(MOBILE, 1);
        phone.signIn(MOBILE, PASSWORD);
        assertTrue(started(history(2)));
    }

    // ---- helpers ----

    private void click(int id) {
        // Taps on phone.current, then lays out the screen the tap started and settles again, so
        // its list rows exist for later reads.
        phone.current.findViewById(id).performClick();
        phone.settle();
        layout(phone.follow());
        phone.settle();
    }

    private Intent next() {
        // Removes and returns the next started intent, so each call sees a new one.
        return shadowOf(phone.app).getNextStartedActivity();
    }

    /** Opens the live as the list does, signed in. */
    private Activity live(int id) {
        // Signs in only when the session is not logged in, so opening a live twice in one test
        // does not sign in twice.
        if (!SESSION.getInstance().getIsLogin()) phone.signIn(MOBILE, PASSWORD);
        return phone.start(new Intent(phone.app, LiveOnLineActivity.class).putExtra(LiveOnLineActivity.LIVEID, id));
    }

    private Activity history(int id) {
        Activity a = phone.start(new Intent(phone.app, LiveHistoryActivity.class).putExtra(LiveHistoryActivity.LIVEID, id));
        layout(a);
        return a;
    }

    private static View layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // Exact 1080 by 1920 specs give the same sizes on every run; measure comes before layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static ControlView control(Activity a) {
        ViewGroup player = a.findViewById(R.id.video_view);
        // The first ControlView among the player view's direct children; if there is none, the
        // test fails.
        for (int i = 0; i < player.getChildCount(); i++) if (player.getChildAt(i) instanceof ControlView) return (ControlView) player.getChildAt(i);
        throw new AssertionError("no control bar");
    }

    /** The cover leaves once the device has started the picture. */
    private static boolean started(Activity a) {
        // This relies on child 0 of the player view being the cover.
        return ((ViewGroup) a.findViewById(R.id.video_view)).getChildAt(0).getVisibility() == View.GONE;
    }
}
