/*
 * Checks LogDatabaseHelper, which keeps the log table in ut.db. The first test expects both
 * getWritableDatabase calls to return one connection, and releasing one handle to leave it open
 * while the other is still held. The second builds a version 1 database without the _index column
 * and expects opening through the helper to raise it to version 2, add the column and keep the
 * existing row.
 */
package com.alibaba.mtl.log.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import host.HostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The analytics log store, ut.db. */
@RunWith(HostRunner.class)
public class LogDatabaseJobTest {

    @Test
    public void logsAreKeptInOneSharedConnection() {
        LogDatabaseHelper helper = new LogDatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase first = helper.getWritableDatabase(), second = helper.getWritableDatabase();
        // Same object, not merely an equal one: the helper hands out one shared connection.
        assertSame(first, second);
        for (String id : new String[]{"click_nav_search", "click_menbership_buy"}) {
            ContentValues row = new ContentValues();
            row.put("eventId", id);
            row.put("priority", "3");
            row.put("_index", "1");
            first.insert("log", null, row);
        }
        // Only one of the two handles is released here, so the shared connection must stay open.
        helper.releaseDatabase(second);
        assertTrue(first.isOpen());
        // queryFormat is filled with the table name, the _id column and 10.
        Cursor rows = first.rawQuery(String.format(helper.queryFormat, "log", "_id", 10), null);
        assertEquals(2, rows.getCount());
        rows.moveToFirst();
        assertEquals("click_nav_search", rows.getString(rows.getColumnIndex("eventId")));
        helper.closeCursor(rows);
        helper.releaseDatabase(first);
    }

    @Test
    public void aVersionOneStoreGainsTheIndexColumn() {
        // The file name must match the helper's, so the helper opens this old store rather than a
        // new one.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("ut.db", 0, null);
        old.execSQL("CREATE TABLE log (_id INTEGER PRIMARY KEY AUTOINCREMENT, eventId TEXT, priority TEXT, streamId TEXT, time TEXT, content TEXT)");
        old.execSQL("INSERT INTO log (eventId) VALUES ('kept')");
        old.setVersion(1);
        old.close();
        LogDatabaseHelper helper = new LogDatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        // Selecting _index throws unless the upgrade added the column.
        Cursor rows = db.rawQuery("SELECT eventId, _index FROM log", null);
        rows.moveToFirst();
        assertEquals("kept", rows.getString(0));
        assertEquals(2, db.getVersion());
        helper.closeCursor(rows);
        helper.releaseDatabase(db);
    }
}
