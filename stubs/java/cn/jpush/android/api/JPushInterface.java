package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for JPush's JPushInterface, not the library: only the members this app calls. Nothing
 * reaches a push server; the device's registration id (made on first use), alias, tags and the
 * stopped flag are kept in the app's SharedPreferences file "jpush".
 */
public final class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private JPushInterface() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    /** A null alias or null tags leave the stored value unchanged. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (alias != null) editor.putString("alias", alias);
        if (tags != null) editor.putStringSet("tags", new HashSet<>(tags));
        editor.apply();
        if (callback != null) callback.gotResult(0, alias, tags);
    }
}
