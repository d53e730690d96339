package uikit.component;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import foundation.helper.LocaleManger;

/**
 * Base of the screens that host support fragments: the chosen language and, unless
 * {@link #noSetStatusBar()} was called before super.onCreate, the white status bar.
 */
public class BaseFragmentActivity extends FragmentActivity {
    private boolean mNoSetStatusBar;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManger.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!mNoSetStatusBar) {
            BaseActivity.setStatusBar(this, false);
        }
    }

    /** The screen styles its status bar itself. */
    public void noSetStatusBar() {
        mNoSetStatusBar = true;
    }

    public boolean isStrangePhone() {
        return BaseActivity.hasCutout(this);
    }
}
