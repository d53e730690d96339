package module.aliyun.videoplayerview.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast reused for every message, so quick messages replace each other instead of queueing.
 */
public class FixedToastUtils {
    private static Toast sToast;

    public static void show(Context context, String message) {
        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(message);
        }
        sToast.show();
    }
}
