/*
 * Manages one shared SQLite connection to the "ut.db" log store, whose single log table is created
 * at version 2 and migrated from version 1 by adding the _index column. Callers get the connection
 * with getWritableDatabase and hand it back with releaseDatabase. openCount tracks how many
 * callers hold it, and when the count drops to zero a task is scheduled to close the connection
 * after 30 seconds unused. Once the corruption handler fires, no new connection is opened. Errors
 * are caught here rather than thrown, and only the upgrade step logs them.
 */
package com.alibaba.mtl.log.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.mtl.log.util.Logger;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

class LogDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Static, so a corruption report from any helper instance affects all of them; nothing here
     * resets it, so once true, getWritableDatabase returns null whenever no connection is cached.
     */
    private static boolean                  corrupted         = false;
    private static DatabaseErrorHandler     corruptionHandler = new DatabaseErrorHandler() {
                                                                  @Override
                                                                  public void onCorruption(SQLiteDatabase sqLiteDatabase) {
                                                                      Logger.log(
                                                                              "SqliteHelper",
                                                                              "DatabaseErrorHandler onCorruption");
                                                                      corrupted = true;
                                                                  }
                                                              };

    private SQLiteDatabase                  database;
    private Future<?>                       pendingClose;
    /**
     * Filled with String.format as table, sort column and limit; for example "log", "_id", 100
     * gives SELECT * FROM log ORDER BY _id ASC LIMIT 100.
     */
    String                                  queryFormat       = "SELECT * FROM %s ORDER BY %s ASC LIMIT %s";
    /**
     * Number of callers holding the connection: raised on each successful get and lowered on each
     * release.
     */
    private AtomicInteger                   openCount         = new AtomicInteger();
    private IdleConnectionCloser            closeTask         = new IdleConnectionCloser();

    class IdleConnectionCloser implements Runnable {
        @Override
        public void run() {
            // Locks the helper itself, the same monitor as the synchronized get and release, so
            // the count check and the close cannot interleave with a caller taking the connection.
            synchronized (LogDatabaseHelper.this) {
                try {
                    // Rechecks the count when the task runs. Example: a release brings the count
                    // to 0 and schedules this task, a get raises it to 1 within the 30 seconds,
                    // and this run then leaves the connection open.
                    if (openCount.get() == 0) {
                        if (null != database) {
                            database.close();
                            database = null;
                        }
                    }
                } catch (Throwable e) {
                    // ignore exception
                }
            }
        }
    }

    LogDatabaseHelper(Context context) {
        // Version 2 matches the schema onCreate builds, so fresh installs skip onUpgrade.
        super(context, "ut.db", null, 2, corruptionHandler);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        Cursor journalCursor = null;
        try {
            journalCursor = db.rawQuery("PRAGMA journal_mode=DELETE", null);
        } catch (Throwable ex) {
        } finally {
            closeCursor(journalCursor);
        }
        super.onOpen(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS log (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "eventId TEXT,"
                    + "priority TEXT, streamId TEXT, time TEXT, content TEXT, _index TEXT )");
        } catch (Throwable e) {

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the 1 to 2 step is handled; any other pair of versions leaves the schema as it is.
        if (oldVersion == 1 && newVersion == 2) {
            try {
                db.execSQL("ALTER TABLE log ADD COLUMN _index TEXT ");
            } catch (Throwable e) {
                Logger.log("SqliteHelper", "DB Upgrade Error", e);
            }
        }
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        try {
            // A cached connection is reused; only the first caller after a close opens a new one.
            if (null == database) {
                if (corrupted) {
                    return null;
                }

                this.database = super.getWritableDatabase();

            }
            // Raised for every caller that gets the cached connection, so each get must be matched
            // by one releaseDatabase. If opening throws, the count is not raised and null is
            // returned.
            openCount.incrementAndGet();
        } catch (Throwable e) {

        }
        return database;
    }

    public synchronized void releaseDatabase(SQLiteDatabase database) {
        // The argument is only checked for null; the shared count is lowered whichever object is
        // passed.
        if (database == null)
            return;

        try {
            if (openCount.decrementAndGet() == 0) {
                // Replaces any earlier close task, so the 30-second delay counts from the latest
                // release that reaches zero.
                if (null != pendingClose)
                    pendingClose.cancel(false);

                // close the connection after 30 seconds without users
                pendingClose = TaskScheduler.getInstance().schedule(null, closeTask, 30 * 1000L);
            }
        } catch (Throwable e) {

        }
    }

    public void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable ex) {
            }
        }
    }
}
