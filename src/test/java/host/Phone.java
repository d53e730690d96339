package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The host's part of running the app: it starts the activity an Intent names, lets the main thread and
 * the network run, follows the activities the app starts, and saves what a screen shows. As Android
 * does, the screen below a new one is paused and stopped, a finished one is destroyed, and the screen
 * it uncovers comes back.
 */
public class Phone {
    /**
     * Requests this start of the app runs on its io scheduler that have not finished yet; one left
     * by an earlier test's process is not this one's to wait for.
     */
    private final AtomicInteger running = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public final Application app = RuntimeEnvironment.getApplication();
    public Activity current;
    /** The screens not yet destroyed, the top one last. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    public Phone() {
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(task -> {
            running.incrementAndGet();
            POOL.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        }));
    }

    /** Starts the launcher activity of the app, as tapping its icon does. */
    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity the Intent names over the top screen, and returns it. */
    public Activity start(Intent intent) {
        ActivityController<? extends Activity> below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        Activity started;
        try {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            if (below != null) {
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            screens.add(controller);
            current = started = controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (below != null) {
            below.stop();
        }
        settle();
        return started;
    }

    /** Signs in through the app's login screen, as a user types mobile and password, and returns to the screen before. */
    public void signIn(String mobile, String password) {
        Activity before = current;
        Activity login = start(new Intent(app, module.user.UserLoginActivity.class));
        ((android.widget.EditText) login.findViewById(com.syrevel.museum.R.id.user_login_phone)).setText(mobile);
        ((android.widget.EditText) login.findViewById(com.syrevel.museum.R.id.user_login_password)).setText(password);
        login.findViewById(com.syrevel.museum.R.id.user_login_btn).performClick();
        settle();
        shadowOf(app).clearNextStartedActivities();
        current = before;
    }

    /** Runs the main thread for a second, and on (up to 20 s) until the app's requests are answered. */
    public void settle() {
        for (int i = 0; i < 40 || running.get() > 0 && i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        close();
    }

    /** Destroys the screens that have finished; the screen that comes back on top is restarted. */
    private void close() {
        boolean uncovered = false;
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).get().isFinishing()) {
                uncovered |= i == screens.size() - 1;
                screens.remove(i).close();
            }
        }
        if (uncovered && !screens.isEmpty()) {
            ActivityController<? extends Activity> top = screens.get(screens.size() - 1);
            top.restart().resume();
            current = top.get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets time pass on the main thread, as a countdown or a delayed post needs. */
    public void waitFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        settle();
    }

    /** Starts the app's own activity that the app asked for last, if any, and makes it the current one. */
    public Activity follow() {
        Intent last = null;
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
            if (info != null && info.activityInfo.packageName.equals(app.getPackageName())) {
                last = next;
            }
        }
        return last == null ? null : start(last);
    }

    public String texts() {
        return texts(current.getWindow().getDecorView());
    }

    public String texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the current screen into target/screens/NAME.png. */
    public File screenshot(String name) throws Exception {
        View root = current.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A phone draws frame after frame, and a picture that has just arrived fades in from its first
        // frame on: draw one, let the fade's time pass, then draw what the screen shows.
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
