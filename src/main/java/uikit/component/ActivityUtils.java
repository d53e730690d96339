/*
 * Adds a fragment to the container with the given id in one committed transaction, with no tag and
 * no back-stack entry, so Back does not undo it.
 */
package uikit.component;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Puts a screen's fragment into its container.
 */
public class ActivityUtils {
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        fragmentManager.beginTransaction().add(frameId, fragment).commit();
    }
}
