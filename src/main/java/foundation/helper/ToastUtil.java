/*
 * Shows a short toast built on the application context, not the caller's.
 */
package foundation.helper;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void toastShow(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
