/*
 * Checks that a sign-in is persisted. After the first login, restart clears the SESSION singleton
 * by reflection so the next getInstance builds a fresh object, which must still report the login,
 * the same token and the mobile number. A profile request then made with that token against the
 * stub server must succeed with error code 0.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.HostRunner;
import host.Phone;

import java.lang.reflect.Field;

import module.personal.model.UserProfileGetModel;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.MuseumApiServer;

@RunWith(HostRunner.class)
public class SESSIONTest {

    /** A login survives a restart: a new SESSION reads it from the preferences, and its token still works. */
    @Test
    public void theLoginOutlivesARestart() throws Exception {
        // Starts from a fresh singleton so session state from earlier tests doesn't carry in.
        restart();
        MuseumApiServer server = MuseumApiServer.start();
        try {
            Phone phone = new Phone();
            phone.signIn("13800000000", "secret123");
            String token = SESSION.getInstance().getToken();
            assertFalse(token.isEmpty());

            restart();
            SESSION session = SESSION.getInstance();
            assertTrue(session.getIsLogin());
            assertEquals(token, session.getToken());
            assertEquals("13800000000", session.getUserInfo().mobile);
            UserProfileGetModel profile = new UserProfileGetModel(phone.app);
            // The callback does nothing; the result is read from the model's fields after
            // phone.settle().
            profile.getUserProfile(api -> { });
            phone.settle();
            assertEquals(0, profile.getErrorCode());
            assertEquals("Museum Visitor", profile.user.user_name);
        } finally {
            server.stop();
        }
    }

    private static void restart() throws Exception {
        // Depends on the private static field being named instance; renaming it breaks this test.
        Field instance = SESSION.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
