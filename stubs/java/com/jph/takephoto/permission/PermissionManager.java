package com.jph.takephoto.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.Method;

/**
 * Stand-in for TakePhoto's PermissionManager, not the library: only the members this app calls.
 * It asks for no permission: every TakePhoto call is let through as GRANTED.
 */
public final class PermissionManager {
    public enum TPermissionType {
        GRANTED, DENIED, WAIT
    }

    private PermissionManager() {
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        return TPermissionType.GRANTED;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return TPermissionType.DENIED;
        }
        return TPermissionType.GRANTED;
    }

    /** Re-runs the call that waited for the permission once it is granted; a denial is a failure. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.DENIED) {
            listener.takeFail(null, "permission denied");
        } else if (type == TPermissionType.GRANTED && invokeParam != null) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (ReflectiveOperationException e) {
                listener.takeFail(null, String.valueOf(e.getCause()));
            }
        }
    }
}
