/*
 * Checks the personal centre's watch history, note and message tabs against a stub server, with
 * the main screen opened and the user signed in before each test. Data is made by opening the
 * player and live screens with an id extra, or by going through the cart, consignee and checkout
 * models for an order message. centre() then opens UserCenterActivity fresh on one tab and
 * settles, so each look at a tab reloads it from the server. Rows are built from the single
 * ListView with id listview through its adapter. Titles, tab labels, toasts and started intents
 * are compared against what the stub holds.
 */
package module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.SESSION;

import com.syrevel.museum.R;

import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import host.HostRunner;
import host.Phone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import module.cart.model.CartAddModel;
import module.cart.model.CartCheckoutModel;
import module.home.MainActivity;
import module.intellectual.VideoPlayerActivity;
import module.live.LiveHistoryActivity;
import module.live.LiveOnLineActivity;
import module.order.model.ConsigneeAddModel;
import module.personal.activity.MessageSystemActivity;
import module.personal.activity.OrderDetailActivity;
import module.personal.activity.UserNoteViewActivity;
import module.protocol.V1CartAddApi;
import module.protocol.V1ConsigneeAddApi;
import module.user.UserCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MuseumApiServer;

/** Watch history, notes and messages in the personal centre. */
@RunWith(HostRunner.class)
public class HistoryNotesMessagesTest {
    private MuseumApiServer server;
    private Phone phone;
    /**
     * Set by the shared response handler in the order-message test to whichever API object
     * answered last, so it is read right after each settle.
     */
    private HttpApi answer;

    @Before
    public void setUp() throws Exception {
        server = MuseumApiServer.start();
        phone = new Phone();
        phone.start(new Intent(phone.app, MainActivity.class));
        phone.signIn("13800000000", "secret123");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void watchedVideosAreListedOpenedAndDeleted() {
        // Videos 1 then 3 are watched, and the list shows video 3 first, so history runs newest
        // first; that is also why row 0 opens VideoId 3.
        watch(VideoPlayerActivity.class, "VideoId", 1);
        watch(VideoPlayerActivity.class, "VideoId", 3);
        Activity centre = centre(R.id.user_center_tab_video);
        assertEquals(Arrays.asList("Modern sculpture in China", "Reading an ink painting"), titles(centre, R.id.intellectual_list_name));
        row(centre, 0).performClick();
        Intent play = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(3, play.getIntExtra("VideoId", 0));
        // After the top-right button, clicking row 1 selects it, and the delete button's label
        // counts the selection, here one.
        centre.findViewById(R.id.user_top_view_right).performClick();
        row(centre, 1).performClick();
        assertEquals("Delete(1)", ((TextView) centre.findViewById(R.id.delete_btn)).getText().toString());
        centre.findViewById(R.id.delete_btn).performClick();
        phone.settle();
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        // centre() opens a new centre screen, so the list is reloaded from the server and the
        // deleted row, video 1, is gone.
        assertEquals(Arrays.asList("Modern sculpture in China"), titles(centre(R.id.user_center_tab_video), R.id.intellectual_list_name));
    }

    @Test
    public void watchedLivesOpenTheLiveOrItsRecording() {
        // One id is opened as a live and the other as a recording, each under its own screen's
        // LIVEID key.
        watch(LiveOnLineActivity.class, LiveOnLineActivity.LIVEID, 1);
        watch(LiveHistoryActivity.class, LiveHistoryActivity.LIVEID, 2);
        Activity centre = centre(R.id.user_center_tab_live);
        assertEquals(Arrays.asList("Printing workshop", "Curator's tour: Ink and Colour"), titles(centre, R.id.livelist_history_name));
        // Newest first again: row 0 is the recording watched last and reopens LiveHistoryActivity,
        // and row 1, watched first, reopens LiveOnLineActivity.
        row(centre, 0).performClick();
        assertEquals(LiveHistoryActivity.class.getName(), shadowOf(phone.app).getNextStartedActivity().getComponent().getClassName());
        row(centre, 1).performClick();
        assertEquals(LiveOnLineActivity.class.getName(), shadowOf(phone.app).getNextStartedActivity().getComponent().getClassName());
        centre.findViewById(R.id.user_top_view_right).performClick();
        // Select all followed by delete clears the whole live history, which is checked on a
        // freshly opened centre.
        centre.findViewById(R.id.select_all_layout).performClick();
        centre.findViewById(R.id.delete_btn).performClick();
        phone.settle();
        assertEquals(0, list(centre(R.id.user_center_tab_live)).getAdapter().getCount());
    }

    @Test
    public void aNoteIsListedViewedEditedAndDeleted() {
        Activity video = watch(VideoPlayerActivity.class, "VideoId", 3);
        // The add-note button opens the note dialog that writeNote fills in and saves.
        video.findViewById(R.id.videoplayer_addnote_lilayout).performClick();
        writeNote(video, "Bronze needs light");
        Activity centre = centre(R.id.user_center_tab_note);
        row(centre, 0).performClick();
        Activity note = phone.follow();
        assertTrue(note instanceof UserNoteViewActivity);
        // phone.texts joins what is shown with " | ": the heading, the video title, two fields
        // from the stub data, and then the note body.
        assertTrue(phone.texts().startsWith("My note | Modern sculpture in China | 46 | 15:00 | Bronze needs light"));
        // Editing reuses the same dialog; after saving, the content view updates in place without
        // reopening the note screen.
        note.findViewById(R.id.videoplayer_editnote_lilayout).performClick();
        writeNote(note, "Bronze needs more light");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Bronze needs more light", ((TextView) note.findViewById(R.id.videoplayer_mynote_content)).getText().toString());
        // The cover image leads back to the video the note was written on, id 3.
        note.findViewById(R.id.intellectual_list_img).performClick();
        assertEquals(3, shadowOf(phone.app).getNextStartedActivity().getIntExtra("VideoId", 0));
        centre = centre(R.id.user_center_tab_note);
        // The centre's note list shows the edited text, not the first one.
        assertEquals(Arrays.asList("Bronze needs more light"), titles(centre, R.id.note_list_content));
        centre.findViewById(R.id.user_top_view_right).performClick();
        row(centre, 0).performClick();
        centre.findViewById(R.id.delete_btn).performClick();
        phone.settle();
        assertEquals(0, list(centre(R.id.user_center_tab_note)).getAdapter().getCount());
    }

    @Test
    public void readingAnOrderMessageMarksItReadAndOpensTheOrder() {
        // One handler serves all three calls; each settle lets the answer land in the answer field
        // before the next call reads an id from it.
        HttpApiResponse into = api -> answer = api;
        new CartAddModel(phone.app).CartAdd(into, "2", new ArrayList<String>(), 1, null);
        phone.settle();
        // The cart line id from the add answer becomes the only selected item in the checkout
        // below.
        String item = ((V1CartAddApi) answer).response.cart_goods.id;
        new ConsigneeAddModel(phone.app).getConsigneeAdds(into, "Li Lei", "13800000000", "110105", "1 Road", null);
        phone.settle();
        // Checkout takes the consignee id from the second answer.
        new CartCheckoutModel(phone.app).CartCheckout(into, ((V1ConsigneeAddApi) answer).response.consignee.id, "2", null, null, "", "", null,
                "", "", new ArrayList<>(Arrays.asList(item)), "", null);
        phone.settle();
        Activity centre = centre(R.id.user_center_tab_order);
        // Placing the order leaves one order message, counted on the tab label.
        assertEquals("Order messages (1)", tab(centre, R.id.user_center_tab_order));
        assertEquals(Arrays.asList("Your order has been placed."), titles(centre, R.id.message_order_list_content));
        row(centre, 0).performClick();
        phone.settle();
        Intent order = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The opened detail must carry, as a string extra, the id of this user's first order on
        // the server.
        assertEquals(server.orders("13800000000").optJSONObject(0).optString("id"), order.getStringExtra("order_id"));
        // After the message is read, the count is gone from the tab label of a freshly opened
        // centre.
        assertEquals("Order messages", tab(centre(R.id.user_center_tab_order), R.id.user_center_tab_order));
    }

    @Test
    public void readingASystemMessageOpensItsLinkOrItsPage() {
        Activity centre = centre(R.id.user_center_tab_system);
        // The stub holds two system messages, and both are counted on the tab before either is
        // read.
        assertEquals("System messages (2)", tab(centre, R.id.user_center_tab_system));
        assertEquals(Arrays.asList("Spring exhibition opens", "Welcome"), titles(centre, R.id.message_system_list_title));
        // Clicking the first message follows its link and starts the gallery article screen rather
        // than the message page.
        row(centre, 0).performClick();
        phone.settle();
        assertEquals("module.gallery.GalleryArticleGetActivity", shadowOf(phone.app).getNextStartedActivity().getComponent().getClassName());
        row(centre, 1).performClick();
        phone.settle();
        // The second message opens MessageSystemActivity, whose content view shows the message
        // body.
        Activity message = phone.follow();
        assertTrue(message instanceof MessageSystemActivity);
        assertEquals("Thank you for joining the museum app.", tab(message, R.id.message_system_content));
        // Once both are read, the label drops its count.
        assertEquals("System messages", tab(centre(R.id.user_center_tab_system), R.id.user_center_tab_system));
    }

    @Test
    public void anExpiredSignInGetsTheServersMessageAndNoList() {
        watch(VideoPlayerActivity.class, "VideoId", 1);
        // The token expires only after the watch is recorded, so the list request made by the
        // centre is the call that meets the expired token.
        server.expireToken(SESSION.getInstance().getToken());
        Activity centre = centre(R.id.user_center_tab_video);
        // The server's own message is shown as a toast, and the history list stays empty even
        // though a watch exists.
        assertEquals("Your sign-in has expired, please sign in again", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(centre).getAdapter().getCount());
    }

    private Activity watch(Class<? extends Activity> screen, String extra, int id) {
        // Opening a player or live screen with an id extra is all a watch takes here; the started
        // screen is returned so a test can keep driving it.
        return phone.start(new Intent(phone.app, screen).putExtra(extra, id));
    }

    /** Opens the personal centre as the menu does, on the given tab. */
    private Activity centre(int tab) {
        // Intents left over from earlier clicks are cleared, so getNextStartedActivity afterwards
        // returns only what this centre starts.
        shadowOf(phone.app).clearNextStartedActivities();
        Activity centre = phone.start(new Intent(phone.app, UserCenterActivity.class));
        // The tab is picked by clicking its label, and settle lets that tab's list load before the
        // caller reads it.
        centre.findViewById(tab).performClick();
        phone.settle();
        return centre;
    }

    private void writeNote(Activity screen, String text) {
        // Settle first so the dialog fragment opened by the click has been added before it is
        // looked up.
        phone.settle();
        // The screen must be a FragmentActivity; the note dialog is found under the tag custom in
        // its support fragment manager.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("custom");
        ((EditText) dialog.getDialog().findViewById(R.id.pop_videoplayer_note_edit)).setText(text);
        dialog.getDialog().findViewById(R.id.pop_videoplayer_note_keep).performClick();
        phone.settle();
    }

    private static String tab(Activity centre, int id) {
        return ((TextView) centre.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity centre) {
        // Every centre tab is expected to show one ListView with id listview; findViewById returns
        // the first one in the tree.
        return centre.findViewById(R.id.listview);
    }

    private static View row(Activity centre, int i) {
        // Rows are built straight from the adapter with no convert view, so each call makes a
        // fresh row.
        return list(centre).getAdapter().getView(i, null, list(centre));
    }

    private static List<String> titles(Activity centre, int id) {
        List<String> titles = new ArrayList<>();
        // One entry per adapter row, read from the given text view id; an empty adapter gives an
        // empty list.
        for (int i = 0; i < list(centre).getAdapter().getCount(); i++) {
            titles.add(((TextView) row(centre, i).findViewById(id)).getText().toString());
        }
        return titles;
    }
}
