package com.snappydb;

import android.content.Context;

import java.io.File;

/** Stand-in for SnappyDB's DBFactory, not the library: only the members this app calls. */
public final class DBFactory {
    private DBFactory() {
    }

    /** Opens (creating if needed) the store kept in the folder dbName under the app's files dir. */
    public static DB open(Context context, String dbName) throws SnappydbException {
        File dir = new File(context.getFilesDir(), dbName);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new SnappydbException("Cannot create " + dir);
        return new FileDB(dir);
    }
}
