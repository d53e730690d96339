package foundation.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Message;

import app.SESSION;

import foundation.eventbus.EventBus;

import java.util.Locale;

/**
 * The app's language, zh or en: the user's choice, else the device's. It is sent as X-CAFAM-Lang and
 * appended to share links.
 */
public class LocaleManger {
    public static String LANGUAGE_ZH = "zh";
    public static String LANGUAGE_EN = "en";
    private static final String PREFS = "locale";
    private static final String KEY = "language";

    public static String getLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String deviceLanguage = LANGUAGE_ZH.equals(Locale.getDefault().getLanguage()) ? LANGUAGE_ZH : LANGUAGE_EN;
        return prefs.getString(KEY, deviceLanguage);
    }

    public static String getShareLanguage(Context context) {
        return "?lang=" + getLanguage(context);
    }

    public static Context setLocale(Context context) {
        Locale locale = new Locale(getLanguage(context));
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return context;
    }

    /** Stores the choice, applies it and posts 10005, on which the open screens reload their labels. */
    public static void setNewLocale(Context context, String language) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, language).commit();
        setLocale(context);
        SESSION.getInstance().tagPush();
        Message msg = new Message();
        msg.what = 10005;
        EventBus.getDefault().post(msg);
    }
}
