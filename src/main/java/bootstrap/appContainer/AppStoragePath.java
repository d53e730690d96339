package bootstrap.appContainer;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps files on the device.
 */
public class AppStoragePath {
    /**
     * Fresco's main disk cache: its default directory "image_cache" under the app's cache directory.
     */
    public static String getFrescoCachePath(Context context) {
        return new File(context.getApplicationContext().getCacheDir(), "image_cache").getAbsolutePath();
    }
}
