package com.alibaba.mtl.log.util;

import android.util.Log;

/** Stand-in for the analytics SDK's Logger, not the library: only the members this app calls. */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
