/*
 * Builds the personal centre from parallel id tables: a tab index picks both its button in TABS
 * and its layout in PAGES, and an entry index picks its view in ENTRIES and its screen in SCREENS.
 * selectTab and showPage swap the single page in mContent, while setEdit and hasData reach into
 * that page by its type. Bus events and the unread-count reply keep the edit button and the
 * message tab labels current. mTab and mNotEditing are shared by all these paths, and tab changes
 * are refused while editing.
 */
package module.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.SESSION;

import bootstrap.appContainer.ImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syrevel.museum.R;

import foundation.eventbus.EventBus;
import foundation.network.wrapper.HttpApi;
import foundation.network.wrapper.HttpApiResponse;

import module.home.HomeActivity;
import module.personal.activity.CouponsActivity;
import module.personal.activity.HelpCenterActivity;
import module.personal.activity.MyCollectionActivity;
import module.personal.activity.OrdersActivity;
import module.personal.activity.PersonalInformationActivity;
import module.personal.activity.SettingActivity;
import module.personal.model.MessageUnreadModel;
import module.personal.view.HistoryLiveListView;
import module.personal.view.HistoryVideoListView;
import module.personal.view.NoteListView;
import module.protocol.USER;
import module.tradecore.TradeCore;

import uikit.component.BaseActivity;

/**
 * The personal centre (login needed): the user, the entries to the personal screens, and tabs for
 * watch history (videos, lives), notes and messages (order, system). Only the current tab's list
 * view exists, and only while this screen is shown, because the lists here and in other screens
 * share bus codes (10043, 10044) with different payloads.
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener, HttpApiResponse {

    /**
     * TABS[i] goes with PAGES[i]: the same index colours the tab in showPage and picks the layout,
     * so both arrays must keep the same order and length.
     */
    private static final int[] TABS = {R.id.user_center_tab_video, R.id.user_center_tab_live,
            R.id.user_center_tab_note, R.id.user_center_tab_order, R.id.user_center_tab_system};
    private static final int[] PAGES = {R.layout.activity_user_center_video, R.layout.activity_user_center_live,
            R.layout.activity_user_center_note, R.layout.activity_user_center_order, R.layout.activity_user_center_system};
    /**
     * ENTRIES[i] opens SCREENS[i] in onClick; e.g. a tap on user_center_coupons, index 3, starts
     * CouponsActivity.
     */
    private static final int[] ENTRIES = {R.id.user_center_user, R.id.user_center_orders, R.id.user_center_collection,
            R.id.user_center_coupons, R.id.user_center_help, R.id.user_center_setting};
    private static final Class<?>[] SCREENS = {PersonalInformationActivity.class, OrdersActivity.class,
            MyCollectionActivity.class, CouponsActivity.class, HelpCenterActivity.class, SettingActivity.class};

    private FrameLayout mContent;
    private View mPage;
    /**
     * -1 matches no tab, so the first selectTab(0) passes the tab != mTab test and shows the first
     * page.
     */
    private int mTab = -1;
    private TextView mEdit;
    /**
     * True when not editing, as in the list views' setNotEditing.
     */
    private boolean mNotEditing = true;
    private MessageUnreadModel mMessageUnreadModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login the screen starts the login flow and closes before any view exists;
        // mContent then stays null, which is why onStop checks it.
        if (!SESSION.getInstance().getIsLogin()) {
            TradeCore.getInstance().userLogin();
            finish();
            return;
        }
        setContentView(R.layout.activity_user_center);
        mContent = (FrameLayout) findViewById(R.id.user_center_content);
        mEdit = (TextView) findViewById(R.id.user_top_view_right);
        int[] clickable = {R.id.user_top_view_back, R.id.top_view_menu, R.id.user_top_view_right};
        // The bar buttons, the entries and the tabs share this one listener, so their ids must all
        // differ.
        for (int[] ids : new int[][]{clickable, ENTRIES, TABS}) {
            for (int id : ids) {
                findViewById(id).setOnClickListener(this);
            }
        }
        if (!EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().register(this);
        }
        // OnHttpResponse reads the unread counts from this model's messages.
        mMessageUnreadModel = new MessageUnreadModel(this);
        mMessageUnreadModel.updateUserProfile(this, null);
        bindUser();
        selectTab(0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The tab's list comes back fresh, so what changed meanwhile (history, notes, read
        // messages) shows.
        mNotEditing = true;
        // Editing is reset because the rebuilt page starts out of edit mode, and selectTab would
        // otherwise keep refusing tab changes.
        mEdit.setText(R.string.edit_tip);
        showPage();
        mMessageUnreadModel.updateUserProfile(this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The list leaves the bus while other screens run: their lists post the same codes.
        if (mContent != null) {
            mContent.removeAllViews();
        }
    }

    private void bindUser() {
        USER user = SESSION.getInstance().getUserInfo();
        // Without user info nothing is bound; with no photo the image view keeps what it shows.
        if (user != null) {
            ((TextView) findViewById(R.id.user_center_name)).setText(user.user_name);
            if (user.photo != null) {
                ((SimpleDraweeView) findViewById(R.id.user_center_photo)).setImageURI(ImageUtils.getPhoto(user.photo));
            }
        }
    }

    /**
     * Tabs stay while editing.
     */
    private void selectTab(int tab) {
        // A click on the current tab does nothing, and while editing every tab click is ignored,
        // so the edited page is never swapped out.
        if (tab != mTab && mNotEditing) {
            mTab = tab;
            showPage();
        }
    }

    /**
     * Replaces the list view by the current tab's one; the old one leaves the bus when detached.
     */
    private void showPage() {
        mContent.removeAllViews();
        // Inflated with attachToRoot false so that the page is added to mContent once, by the next
        // line.
        mPage = LayoutInflater.from(this).inflate(PAGES[mTab], mContent, false);
        mContent.addView(mPage);
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) findViewById(TABS[i])).setTextColor(getResources().getColor(
                    i == mTab ? R.color.text_color_18C5D8 : R.color.text_color_999999));
        }
        // The edit button stays hidden until the new page posts 10038 or 10039 and hasData finds
        // rows.
        mEdit.setVisibility(View.GONE);
    }

    private void setEdit(boolean notEditing) {
        mNotEditing = notEditing;
        mEdit.setText(notEditing ? R.string.edit_tip : R.string.cancel_tip);
        // Only the video, live and note pages take the edit state; the two message pages are not
        // told.
        if (mPage instanceof HistoryVideoListView) {
            ((HistoryVideoListView) mPage).setNotEditing(notEditing);
        } else if (mPage instanceof HistoryLiveListView) {
            ((HistoryLiveListView) mPage).setNotEditing(notEditing);
        } else if (mPage instanceof NoteListView) {
            ((NoteListView) mPage).setNotEditing(notEditing);
        }
    }

    private boolean hasData() {
        // False for the message pages and for an empty list, so the edit button hides there.
        return mPage instanceof HistoryVideoListView ? ((HistoryVideoListView) mPage).hasData()
                : mPage instanceof HistoryLiveListView ? ((HistoryLiveListView) mPage).hasData()
                : mPage instanceof NoteListView && ((NoteListView) mPage).hasData();
    }

    /**
     * 10035: the user changed or logged out. 10037: a delete finished, editing ends. 10038 / 10039:
     * a list's data changed, so the edit button follows it.
     */
    public void onEvent(Object event) {
        // Events posted to this screen must be Message objects; only their what code is read.
        Message message = (Message) event;
        if (message.what == 10035) {
            if (SESSION.getInstance().getIsLogin()) {
                bindUser();
            } else {
                finish();
            }
        } else if (message.what == 10037) {
            // Only the screen's flag and button text change here; the page is not told through
            // setEdit.
            mNotEditing = true;
            mEdit.setText(R.string.edit_tip);
        } else if (message.what == 10038 || message.what == 10039) {
            mEdit.setVisibility(hasData() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void OnHttpResponse(HttpApi api) {
        showCount(R.id.user_center_tab_order, R.string.screens_message_order, mMessageUnreadModel.messages.order);
        showCount(R.id.user_center_tab_system, R.string.my_message_system, mMessageUnreadModel.messages.system);
    }

    /**
     * An unread count above zero is appended in brackets, e.g. the label plus " (3)" for 3; zero
     * or less shows the bare label.
     */
    private void showCount(int tab, int label, int unread) {
        ((TextView) findViewById(tab)).setText(getString(label) + (unread > 0 ? " (" + unread + ")" : ""));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == id) {
                selectTab(i);
            }
        }
        for (int i = 0; i < ENTRIES.length; i++) {
            if (ENTRIES[i] == id) {
                startActivity(new Intent(this, SCREENS[i]));
            }
        }
        if (id == R.id.user_top_view_back) {
            finish();
        } else if (id == R.id.top_view_menu) {
            // The menu button opens HomeActivity and closes this screen.
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else if (id == R.id.user_top_view_right) {
            // The edit button toggles: in edit mode it reads cancel_tip, and a tap leaves editing.
            setEdit(!mNotEditing);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, which also covers the early finish in onCreate before
        // registration.
        if (EventBus.getDefault().isregister(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
