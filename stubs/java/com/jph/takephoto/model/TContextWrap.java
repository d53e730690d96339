package com.jph.takephoto.model;

import android.app.Activity;

/** Stand-in for TakePhoto's TContextWrap, not the library: only the members this app calls. */
public class TContextWrap {
    private final Activity mActivity;

    private TContextWrap(Activity activity) {
        mActivity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }
}
