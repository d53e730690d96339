package module.aliyun.videoplayerview.utils;

import android.content.Context;

public class ScreenUtils {
    /** Screen width in pixels, in the current orientation. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
