package bootstrap.appContainer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Status bar colour and the room views need when the content is drawn behind the status bar.
 */
public class StatusBarUtil {

    /**
     * A black status bar with the content below it (the video screens).
     */
    public static void setStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.BLACK);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Moves the view down by the status bar's height, when the content is drawn behind the bar.
     */
    public static void setMargin(Activity activity, View view) {
        if (behindStatusBar(activity) && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin += getStatusBarHeight(activity);
            view.setLayoutParams(params);
        }
    }

    /**
     * Adds the status bar's height to the view's top padding, and to its height when that is fixed,
     * when the content is drawn behind the bar.
     */
    public static void setPaddingSmart(Activity activity, View view) {
        if (!behindStatusBar(activity)) {
            return;
        }
        int height = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += height;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static boolean behindStatusBar(Activity activity) {
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }
}
