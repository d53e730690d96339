package host;

import android.app.Activity;
import android.app.Dialog;

import com.syrevel.museum.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.MuseumApiServer;

/**
 * The start command: runs the app as a phone would, against the replacement API server, from the
 * launcher through the splash to the main screen and the menu, saving each screen under target/screens/.
 * Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {

    @Test
    public void run() throws Exception {
        MuseumApiServer server = MuseumApiServer.start();
        try {
            Phone phone = new Phone();
            show(phone, "1-splash", phone.launch());
            phone.waitFor(Duration.ofSeconds(4));
            show(phone, "2-main", phone.follow());
            Dialog agreement = ShadowDialog.getLatestDialog();
            if (agreement != null && agreement.isShowing()) {
                System.out.println("  asks: " + phone.texts(agreement.getWindow().getDecorView()));
                agreement.findViewById(R.id.yes).performClick();
                phone.settle();
            }
            phone.current.findViewById(R.id.main_img_home).performClick();
            phone.settle();
            show(phone, "3-menu", phone.follow());
        } finally {
            server.stop();
        }
    }

    private static void show(Phone phone, String name, Activity activity) throws Exception {
        if (activity == null) {
            System.out.println(name + ": no new screen");
            return;
        }
        System.out.println(name + ": " + activity.getClass().getSimpleName() + " -> " + phone.screenshot(name));
        System.out.println("  shows: " + phone.texts());
    }
}
