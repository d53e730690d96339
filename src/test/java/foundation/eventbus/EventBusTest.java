/*
 * Shows that the app's event bus delivers only to screens still registered. MainActivity, set up
 * against the local API server, opens UserMemberActivity for a posted notification, and the same
 * post after the screen is destroyed starts nothing.
 */
package foundation.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Message;

import host.HostRunner;
import host.Phone;

import java.lang.reflect.Field;
import java.util.List;

import module.home.MainActivity;
import module.usermember.activity.UserMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.MuseumApiServer;

@RunWith(HostRunner.class)
public class EventBusTest {

    /** A tapped notification (10051) reaches MainActivity while it is registered, and nothing after it is destroyed. */
    @Test
    public void onlyRegisteredScreensGetEvents() throws Exception {
        // The bus keeps its subscribers in a private list, reached here through reflection.
        Field subscribers = EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(EventBus.getDefault())).clear(); // as in a new process
        MuseumApiServer server = MuseumApiServer.start();
        try {
            Phone phone = new Phone();
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            phone.settle();
            // Drops the starts that setup itself asked for, so the next started activity is the
            // one the post caused.
            shadowOf(phone.app).clearNextStartedActivities();

            EventBus.getDefault().post(notification());
            assertEquals(UserMemberActivity.class.getName(), shadowOf(phone.app).getNextStartedActivity().getComponent().getClassName());

            // After pause, stop and destroy, the screen must no longer react to the bus.
            main.pause().stop().destroy();
            EventBus.getDefault().post(notification());
            assertNull(shadowOf(phone.app).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }

    /**
     * Builds the message the bus carries for a tapped notification: the code in what and a JSON
     * link in obj.
     */
    private static Message notification() {
        Message msg = new Message();
        msg.what = 10051;
        msg.obj = "{\"link\":\"cafam://member\"}";
        return msg;
    }
}
