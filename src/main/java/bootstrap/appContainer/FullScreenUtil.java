package bootstrap.appContainer;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen measures around the navigation bar.
 */
public class FullScreenUtil {
    /**
     * The navigation bar's height when it takes room from the screen (the real height exceeds the
     * usable one), else 0.
     */
    public static int getNavigationBarHeightIfRoom(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        if (real.y <= usable.y) {
            return 0;
        }
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : real.y - usable.y;
    }
}
