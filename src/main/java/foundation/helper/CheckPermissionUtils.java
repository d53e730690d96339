package foundation.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks, on construction, for the dangerous permissions the app needs that are not yet granted: the
 * camera and storage for the avatar photo and for saving the membership certificate.
 */
public class CheckPermissionUtils {
    private static final int REQUEST_CODE = 100;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public CheckPermissionUtils(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * True when this is the answer to our request and every permission asked for got an answer,
     * granted or denied.
     */
    public boolean onRequestAllPermissionResultNew(int requestCode, String[] permissions, int[] grantResults) {
        return requestCode == REQUEST_CODE && permissions.length > 0 && grantResults.length == permissions.length;
    }
}
