/*
 * Drives the course screens and the shared video player: each test taps views, follows the
 * activity the tap started, and asserts on texts, visibilities, intent extras, toasts and the
 * server's state. Setup starts MuseumApiServer, launches the app and reaches the menu, keeping
 * that screen in home. Teardown clears the SESSION singleton and stops the server. Several helpers
 * act on phone.current, so a test that returns to an earlier screen sets that field first. Views
 * are measured and laid out at a fixed 1080 by 1920 before lists are read, because RecyclerView
 * and ViewPager create their children only in a layout pass.
 */
package module.intellectual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.SESSION;

import com.syrevel.museum.R;
import com.syrevel.museum.wxapi.WXEntryActivity;

import host.HostRunner;
import host.Phone;

import java.time.Duration;

import module.aliyun.videoplayerview.view.control.ControlView;
import module.aliyun.videoplayerview.widget.AliyunVodPlayerView;
import module.gallery.GalleryArticleGetActivity;
import module.search.activity.SearchGetActivity;
import module.user.UserLoginActivity;
import module.usermember.activity.UserMemberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MuseumApiServer;

/** Courses and the shared player, against the replacement server. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class IntellectualJobsTest {
    /**
     * Credentials for phone.signIn; the same mobile number is what server.setVip marks as a
     * member.
     */
    private static final String MOBILE = "13800000000", PASSWORD = "secret123";
    private MuseumApiServer server;
    private Phone phone;
    /**
     * The menu screen reached in setup; tests that start from the menu pass it to click(Activity,
     * int).
     */
    private Activity home;

    /** The app from its launcher to the menu, as AppStart goes (the configuration loads on the way). */
    @Before
    public void toMenu() {
        // The server is started before the phone exists, so the first requests the app makes at
        // launch already have an answer.
        server = MuseumApiServer.start();
        phone = new Phone();
        phone.launch();
        // The four seconds let the launch screen run on to the next activity, which follow then
        // picks up; the configuration loads during this wait.
        phone.waitFor(Duration.ofSeconds(4));
        phone.follow();
        // The agreement dialog is tapped only when it is showing, so setup works whether or not
        // the app asks for agreement on this launch.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) agreement.findViewById(R.id.yes).performClick();
        home = click(R.id.main_img_home);
    }

    @After
    public void stop() {
        // Clearing the session keeps a sign-in from one test from reaching the next, because
        // SESSION is a singleton shared by all of them.
        SESSION.getInstance().clear();
        server.stop();
    }

    @Test
    public void categoriesOpenTheirVideos() {
        click(home, R.id.home_intellectual_center);
        String all = phone.texts();
        assertTrue(all, all.contains("Art history") && all.contains("Techniques"));
        // Row 1 of the category list is the second category, and its details screen must be opened
        // with SELECTED_ID 2.
        Intent details = tapItem(R.id.intellectual_all_recycler, 1);
        assertEquals(IntellectualDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra(IntellectualDetailsActivity.SELECTED_ID, 0));
    }

    @Test
    public void categoryCardsKeepRoomForTheirNames() {
        click(home, R.id.home_intellectual_center);
        View card = ((RecyclerView) layout(phone.current).findViewById(R.id.intellectual_all_recycler)).getChildAt(0);
        TextView name = card.findViewById(R.id.intellectual_category_name);
        assertEquals("Art history", name.getText().toString());
        // The name must be at least one line tall and must end inside the card, so a card that
        // clips its title fails here.
        assertTrue(name.getHeight() >= name.getLineHeight() && name.getBottom() <= card.getHeight());
    }

    @Test
    public void newestVideosOpenThePlayer() {
        click(home, R.id.home_intellectual_center);
        RecyclerView list = layout(phone.current).findViewById(R.id.intellectual_new_recycler);
        // The newest list holds exactly ten videos, and its first row opens the player for video
        // 5.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(5, tapItem(R.id.intellectual_new_recycler, 0).getIntExtra(VideoPlayerActivity.VIDEO_ID, 0));
    }

    /** The dot shows while the server's update_time differs from the stored "newtime"; opening the tab stores it. */
    @Test
    public void redDotFollowsTheStoredUpdateTime() {
        Activity courses = click(home, R.id.home_intellectual_center);
        View dot = courses.findViewById(R.id.intellectual_tab_new_dot);
        assertEquals(View.VISIBLE, dot.getVisibility());
        courses.findViewById(R.id.intellectual_tab_new_layout).performClick();
        assertEquals(View.GONE, dot.getVisibility());
        // The value stored under "newtime" must be the server's update_time, because opening the
        // tab writes it there.
        assertEquals("1717200000", newTime().getString("newtime", ""));
        // A fresh IntellectualActivity reads the stored time, and since it now matches the server,
        // the dot stays hidden.
        assertEquals(View.GONE, phone.start(new Intent(phone.app, IntellectualActivity.class)).findViewById(R.id.intellectual_tab_new_dot).getVisibility());
        // Writing a different value with commit, which is synchronous, makes the next start see a
        // mismatch and show the dot again.
        newTime().edit().putString("newtime", "1714521600").commit();
        assertEquals(View.VISIBLE, phone.start(new Intent(phone.app, IntellectualActivity.class)).findViewById(R.id.intellectual_tab_new_dot).getVisibility());
    }

    @Test
    public void videosByCategory() {
        Activity details = phone.start(new Intent(phone.app, IntellectualDetailsActivity.class).putExtra(IntellectualDetailsActivity.SELECTED_ID, 2));
        layout(details);
        // Passing SELECTED_ID 2 must open the pager on page 2, so the list read next is that
        // category's.
        assertEquals(2, ((ViewPager) details.findViewById(R.id.intellectual_details_viewpager)).getCurrentItem());
        RecyclerView techniques = currentList(details);
        // The techniques category holds only two videos, so both fit on the first page.
        assertEquals(2, techniques.getAdapter().getItemCount());
        String shown = phone.texts(techniques);
        assertTrue(shown, shown.contains("Grinding ink") && shown.contains("Cutting your first block"));
        // Tapping the first row must start VideoPlayerActivity, which follow turns into the
        // current activity.
        techniques.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(VideoPlayerActivity.class, phone.follow().getClass());
    }

    /** Ten videos a page; pulling up at the end loads the next page, and once the server has no more, pulling loads nothing. */
    @Test
    public void videoListsLoadPageByPage() {
        // No SELECTED_ID is given, so the screen opens on its default page, here called all.
        Activity details = phone.start(new Intent(phone.app, IntellectualDetailsActivity.class));
        layout(details);
        RecyclerView all = currentList(details);
        assertEquals(10, all.getAdapter().getItemCount());
        pullUp(all);
        // The first pull adds one row, 10 to 11, which is the rest of the server's list.
        assertEquals(11, all.getAdapter().getItemCount());
        pullUp(all);
        // The second pull leaves the count at 11, so a page after the last one must add nothing
        // and must not repeat rows.
        assertEquals(11, all.getAdapter().getItemCount());
    }

    @Test
    public void watchACourseVideo() {
        Activity player = video(1);
        String shown = phone.texts();
        // "121" is only checked as shown text on the player screen; the test does not say which
        // field it fills.
        assertTrue(shown, shown.contains("Reading an ink painting") && shown.contains("121") && shown.contains("How to look at brush"));
        // Video 1 is not VIP-only, so the member badge is hidden.
        assertEquals(View.GONE, player.findViewById(R.id.videoplayer_is_vip).getVisibility());
        control(player).playButton.performClick();
        phone.settle();
        assertTrue(started(player));
        Intent read = tapItem(R.id.videoplayer_read_recycler, 0);
        assertEquals(GalleryArticleGetActivity.class.getName(), read.getComponent().getClassName());
        // The reading list's first entry must open the gallery article with id 1.
        assertEquals(1, read.getIntExtra("article_id", 0));
        // tapItem reads lists from phone.current, so the player is made current again after the
        // gallery intent.
        phone.current = player;
        assertEquals(2, tapItem(R.id.videoplayer_related_videos_recycler, 0).getIntExtra(VideoPlayerActivity.VIDEO_ID, 0));
    }

    /** Quality from the video's links (one without a link fails), full screen turns landscape and back returns. */
    @Test
    public void playerSwitchesQualityAndScreen() {
        Activity player = video(1);
        ControlView control = control(player);
        // The player opens showing the HD label.
        assertEquals(player.getString(R.string.quality_code_hd), control.qualityView.getText().toString());
        control.playButton.performClick();
        // Menu item id 2 must switch to SD, with a success toast and the picture still started.
        chooseQuality(control, 2);
        assertEquals(player.getString(R.string.quality_code_sd), control.qualityView.getText().toString());
        assertEquals(player.getString(R.string.log_change_quality_success), ShadowToast.getTextOfLatestToast());
        assertTrue(started(player));
        // Menu item id 4 must fail. The label stays SD afterwards, so a failed switch keeps the
        // current quality.
        chooseQuality(control, 4);
        assertEquals(player.getString(R.string.log_change_quality_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(player.getString(R.string.quality_code_sd), control.qualityView.getText().toString());

        View box = player.findViewById(R.id.video_view);
        // The portrait box is 16:9 of the screen width with integer division; for example, 1080
        // pixels wide gives 9720 / 16 = 607, and the fraction is dropped.
        int portrait = player.getResources().getDisplayMetrics().widthPixels * 9 / 16;
        assertEquals(portrait, box.getLayoutParams().height);
        // The full-screen button only requests landscape; the layout changes below once the
        // configuration change is delivered by turn.
        control.screenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        turn(player, "+land");
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, box.getLayoutParams().height);
        // In landscape the box fills its parent and the window carries FLAG_FULLSCREEN.
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Back in landscape must return false, request portrait again and leave the activity
        // running, which the last assertion checks.
        assertFalse(player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        turn(player, "+port");
        assertEquals(portrait, box.getLayoutParams().height);
        assertFalse(player.isFinishing());
    }

    /** A VIP-only video stays locked for a visitor and a non-member; only a member (server.setVip) plays it. */
    @Test
    public void vipVideoPlaysOnlyForMembers() {
        // As a visitor, video 2 must refuse to play and show the become-member dialog.
        assertLocked(video(2));
        phone.signIn(MOBILE, PASSWORD);
        Activity player = video(2);
        // A signed-in non-member sees the become-member label, and a tap on it opens
        // UserMemberActivity.
        assertEquals(player.getString(R.string.videoplayer_become_vip), text(player, R.id.videoplayer_is_vip_tv));
        assertLocked(player);
        player.findViewById(R.id.videoplayer_is_vip).performClick();
        assertEquals(UserMemberActivity.class, phone.follow().getClass());

        // Membership is changed only on the server. The test then signs in again and opens a new
        // player before it checks the member label and playback.
        server.setVip(MOBILE, 1);
        phone.signIn(MOBILE, PASSWORD);
        player = video(2);
        assertEquals(player.getString(R.string.videoplayer_is_vip), text(player, R.id.videoplayer_is_vip_tv));
        control(player).playButton.performClick();
        phone.settle();
        assertTrue(started(player));
    }

    /** Collect, note and share ask a visitor to sign in first. */
    @Test
    public void visitorsAreAskedToSignIn() {
        Activity player = video(1);
        // getNextStartedActivity removes the intent it returns, so each pass checks the login
        // intent started by its own click.
        for (View entry : new View[]{player.findViewById(R.id.videoplayer_collection_lilayout), player.findViewById(R.id.videoplayer_addnote_lilayout), control(player).shareButton}) {
            entry.performClick();
            phone.settle();
            assertEquals(UserLoginActivity.class.getName(), shadowOf(phone.app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anUnknownVideoShowsTheServersError() {
        // Id 99 is not in the server's data; the server's error text is shown as a toast and the
        // name field stays empty.
        Activity player = video(99);
        assertEquals("No such video", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(player, R.id.videoplayer_name));
    }

    @Test
    public void collectAVideo() {
        phone.signIn(MOBILE, PASSWORD);
        Activity player = video(1);
        player.findViewById(R.id.videoplayer_collection_lilayout).performClick();
        phone.settle();
        // The label and toast change straight after the request, and a newly opened player must
        // also show the video as collected, so the state comes from the server.
        assertEquals(player.getString(R.string.is_collection), text(player, R.id.videoplayer_collection_tv));
        assertEquals(player.getString(R.string.collection_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(player.getString(R.string.is_collection), text(video(1), R.id.videoplayer_collection_tv));
        // The control bar's collect button, on the player just opened by video(1), takes the
        // collection off again, and a fresh player shows the plain label.
        control(phone.current).collectButton.performClick();
        phone.settle();
        assertEquals(player.getString(R.string.collection), text(video(1), R.id.videoplayer_collection_tv));
    }

    @Test
    public void writeAndEditANote() {
        phone.signIn(MOBILE, PASSWORD);
        Activity player = video(1);
        // Before any note exists, only the add entry is visible.
        assertEquals(View.VISIBLE, player.findViewById(R.id.videoplayer_addnote_lilayout).getVisibility());
        // A note of spaces only is refused with a toast and nothing is saved.
        keepNote(player, R.id.videoplayer_addnote_lilayout, "  ");
        assertEquals(player.getString(R.string.please_input_note), ShadowToast.getTextOfLatestToast());
        keepNote(player, R.id.videoplayer_addnote_lilayout, "Look at the empty space");
        assertEquals("Look at the empty space", text(player, R.id.videoplayer_mynote_content));
        assertFalse(text(player, R.id.videoplayer_mynote_time).isEmpty());
        // Once a note exists, the add entry is hidden and the note's content and a non-empty time
        // are shown instead.
        assertEquals(View.GONE, player.findViewById(R.id.videoplayer_addnote_lilayout).getVisibility());

        player = video(1);
        assertEquals("Look at the empty space", text(player, R.id.videoplayer_mynote_content));
        // Passing null opens the edit dialog without typing or saving, so the test can see it
        // starts filled with the saved note.
        EditText edit = keepNote(player, R.id.videoplayer_editnote_lilayout, null);
        assertEquals("Look at the empty space", edit.getText().toString());
        keepNote(player, R.id.videoplayer_editnote_lilayout, "Ink first, then space");
        // Saving from the edit entry replaces the note, and a new player shows the new text.
        assertEquals("Ink first, then space", text(video(1), R.id.videoplayer_mynote_content));
    }

    @Test
    public void shareAVideo() {
        phone.signIn(MOBILE, PASSWORD);
        control(video(1)).shareButton.performClick();
        Activity share = phone.follow();
        assertEquals(WXEntryActivity.class, share.getClass());
        String url = share.getIntent().getStringExtra("SHARE_URL");
        // The share screen gets a URL that ends with the video's share path, its id 1 and lang=en.
        assertTrue(url, url.endsWith("/#/shareVideo/1?lang=en"));
        RecyclerView ways = layout(share).findViewById(R.id.share_dialog_recycler);
        // The entry at position 6 of the share list must start a chooser whose wrapped intent
        // carries the share URL in its text.
        ways.findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent chooser = shadowOf(phone.app).getNextStartedActivity();
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains(url));
    }

    @Test
    public void searchCoursesInTheCurrentCategory() {
        click(home, R.id.home_intellectual_center).findViewById(R.id.top_view_search).performClick();
        Activity search = phone.follow();
        assertEquals(SearchGetActivity.class, search.getClass());
        // From the course home the search opens with type 1 and no category.
        assertEquals(1, search.getIntent().getIntExtra("type", 0));
        Activity details = phone.start(new Intent(phone.app, IntellectualDetailsActivity.class).putExtra(IntellectualDetailsActivity.SELECTED_ID, 2));
        details.findViewById(R.id.top_view_search).performClick();
        search = phone.follow();
        // From a category's details screen the category id is passed as the string "2", not as an
        // int.
        assertEquals("2", search.getIntent().getStringExtra("category_id"));
        EditText box = search.findViewById(R.id.product_search_edtext);
        box.setText("ink");
        // Firing the search IME action starts the results screen, which must carry the type, the
        // category and the keyword onward.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(1, results.getIntExtra("type", 0));
        assertEquals("2", results.getStringExtra("category_id"));
        assertEquals("ink", results.getStringExtra("keyword"));
    }

    // ---- helpers ----

    private Activity click(int id) {
        // Taps a view on phone.current, lets the app settle, and returns the activity the tap
        // started.
        phone.current.findViewById(id).performClick();
        phone.settle();
        return phone.follow();
    }

    private Activity click(Activity on, int id) {
        phone.current = on;
        Activity next = click(id);
        // The new screen is laid out, then settled again, so its lists have rows and any work
        // queued during layout runs before the caller asserts.
        layout(next);
        phone.settle();
        return next;
    }

    private Activity video(int id) {
        // Every player in these tests is opened straight by video id, not through a list, and laid
        // out before it is returned.
        Activity a = phone.start(new Intent(phone.app, VideoPlayerActivity.class).putExtra(VideoPlayerActivity.VIDEO_ID, id));
        layout(a);
        return a;
    }

    private static View layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // Exact 1080 by 1920 specs give the same sizes on every run; measure must come before
        // layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Taps row POS of the list and returns the Intent the app started. */
    private Intent tapItem(int list, int pos) {
        // The current screen is laid out first; without that pass the view holder for pos would
        // not exist and the call would find null.
        RecyclerView rv = layout(phone.current).findViewById(list);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        // The returned intent is removed from the started queue, so a second call sees the next
        // one.
        return shadowOf(phone.app).getNextStartedActivity();
    }

    private static RecyclerView currentList(Activity details) {
        // ViewPager keeps neighbouring pages as children too. The current page is the one whose
        // left edge equals the pager's scroll; for example, with item 2 and pages 1080 wide, the
        // scroll is 2160 and so is that page's left.
        ViewPager pager = details.findViewById(R.id.intellectual_details_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) return page.findViewById(R.id.intellectual_details_xrecycler);
        }
        throw new AssertionError("no current page");
    }

    /** Scrolls the list to its end and drags it up past the load-more trigger, as a thumb does. */
    private void pullUp(RecyclerView list) {
        // The list scrolls to its last row and is laid out again, so the scroll takes effect
        // before the drag.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(phone.current);
        // The touches go to the list's parent, which handles the pull.
        View pull = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // One down, two moves and an up at x 500 drag from y 1500 to y 700, 800 pixels upward; all
        // four events share the time t.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 1500}, {MotionEvent.ACTION_MOVE, 1400}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 500, e[1], 0));
        }
        // Settling lets the page request finish, and the second layout binds the new rows so the
        // adapter count can be read.
        phone.settle();
        layout(phone.current);
    }

    private static ControlView control(Activity a) {
        ViewGroup player = a.findViewById(R.id.video_view);
        // The control bar is found by type among the player view's direct children; if there is
        // none, the test fails.
        for (int i = 0; i < player.getChildCount(); i++) if (player.getChildAt(i) instanceof ControlView) return (ControlView) player.getChildAt(i);
        throw new AssertionError("no control bar");
    }

    /** The cover leaves once the device has started the picture. */
    private static boolean started(Activity a) {
        // This relies on child 0 of the player view being the cover.
        return ((AliyunVodPlayerView) a.findViewById(R.id.video_view)).getChildAt(0).getVisibility() == View.GONE;
    }

    /** Play is refused and the become-member question shows instead. */
    private void assertLocked(Activity player) {
        // Tries to play, then expects the picture not to start and the newest dialog to ask for
        // membership.
        control(player).playButton.performClick();
        phone.settle();
        assertFalse(started(player));
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop.isShowing());
        assertTrue(phone.texts(pop.getWindow().getDecorView()).contains(player.getString(R.string.videoplayer_become_vip_message)));
        // The dialog is dismissed so that a later check of the latest dialog does not find it
        // still showing.
        pop.dismiss();
    }

    /** The device turns as the app asked: the configuration changes and the activity hears of it. */
    private static void turn(Activity a, String qualifiers) {
        // Qualifiers starting with "+" are added to the current ones, so only the orientation
        // changes and the width, height and density from @Config stay.
        RuntimeEnvironment.setQualifiers(qualifiers);
        // The change is delivered by hand to the same activity, so it has to adapt its own layout
        // rather than being recreated.
        a.onConfigurationChanged(a.getResources().getConfiguration());
    }

    private void chooseQuality(ControlView control, int index) {
        // Opens the quality popup, then calls its click listener directly; findItem looks up by
        // menu item id, so index is an item id, not a position.
        control.qualityView.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(index));
        phone.settle();
    }

    /** Opens the note dialog from ENTRY, types CONTENT (null: types nothing) and keeps it; returns the dialog's text box. */
    private EditText keepNote(Activity player, int entry, String content) {
        // The dialog is found by the fragment tag "custom", after a settle so the fragment
        // transaction has run.
        player.findViewById(entry).performClick();
        phone.settle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) player).getSupportFragmentManager().findFragmentByTag("custom");
        EditText edit = dialog.getView().findViewById(R.id.pop_videoplayer_note_edit);
        // With null content, the dialog is left open and its text box returned untouched.
        if (content == null) return edit;
        edit.setText(content);
        // Saving goes through the dialog's keep button, followed by a settle for the request.
        dialog.getView().findViewById(R.id.pop_videoplayer_note_keep).performClick();
        phone.settle();
        return edit;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private android.content.SharedPreferences newTime() {
        // The preferences file and the key are both named "newtime".
        return phone.app.getSharedPreferences("newtime", Context.MODE_PRIVATE);
    }
}
