/*
 * Writes each analytics event to the Android info log under one tag, with any label and id
 * appended; e.g. ("share", "home", "3") logs "share label=home id=3".
 */
package bootstrap.appContainer;

import android.util.Log;

/**
 * Analytics events: each one is written to the log.
 */
public class AlicloudUtils {
    private static final String TAG = "Analytics";

    public static void sendAnalytics(String event) {
        Log.i(TAG, event);
    }

    public static void sendAnalytics(String event, String label) {
        Log.i(TAG, event + " label=" + label);
    }

    public static void sendAnalytics(String event, String label, String id) {
        Log.i(TAG, event + " label=" + label + " id=" + id);
    }
}
