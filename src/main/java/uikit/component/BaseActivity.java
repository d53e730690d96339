package uikit.component;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import bootstrap.appContainer.UserAppConst;

import foundation.helper.LocaleManger;

/**
 * Base of the app's screens: the chosen language, the status bar style, and the user-data
 * preferences in {@link #shared} / {@link #editor}.
 */
public class BaseActivity extends Activity {
    protected SharedPreferences shared;
    protected SharedPreferences.Editor editor;
    private boolean mWhiteText;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManger.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shared = getSharedPreferences(UserAppConst.USER_DATA, Context.MODE_PRIVATE);
        editor = shared.edit();
        setStatusBar(this, mWhiteText);
    }

    /**
     * Called before super.onCreate: the content is drawn behind a transparent status bar with white
     * icons (the screen then makes room with StatusBarUtil.setMargin / setPaddingSmart).
     */
    public void setWhiteText() {
        mWhiteText = true;
    }

    /**
     * True on a screen with a display cutout, where the video screens keep their system bars.
     */
    public boolean isStrangePhone() {
        return hasCutout(this);
    }

    /**
     * whiteText: transparent bar over the content, white icons. Otherwise a white bar with dark
     * icons above the content (black where the icons cannot be dark, before API 23).
     */
    static void setStatusBar(Activity activity, boolean whiteText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (whiteText) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.setStatusBarColor(Color.BLACK);
        }
    }

    static boolean hasCutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
