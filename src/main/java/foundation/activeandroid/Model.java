/*
 * Maps Model subclasses to SQLite rows by reflection: columns() collects the @Column fields of the
 * subclass and its superclasses below Model. database() opens one database shared by all types on
 * first call and runs each type's CREATE TABLE once per process. save() turns the field values
 * into ContentValues and inserts them; read() builds a new instance per cursor row and closes the
 * cursor. Queries a caller runs should take the database from database(type) so that the table
 * exists.
 */
package foundation.activeandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import bootstrap.appContainer.CAFAMApp;

import foundation.activeandroid.annotation.Column;
import foundation.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A row of the app's own SQLite database. The subclass names its table with @Table and its stored
 * fields with @Column; the table is created on first use.
 */
public abstract class Model {
    private static final String DATABASE = "app.db";
    private static SQLiteDatabase sDatabase;
    /**
     * Set.add returns false for a type already seen, so CREATE TABLE runs once per type per
     * process; IF NOT EXISTS leaves an existing table's columns as they are.
     */
    private static final Set<Class<?>> sCreated = new HashSet<>();

    /** Inserts this row; a row with the same value in a unique column is replaced. */
    public void save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                // A null becomes SQL NULL, and read() skips NULL columns, so the field keeps its
                // constructor default.
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    // Booleans are stored as 1 or 0; value() reads any non-zero back as true.
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof byte[]) {
                    values.put(name, (byte[]) value);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    // Integer, Long, Short and other non-floating Numbers are stored as a long.
                    values.put(name, ((Number) value).longValue());
                } else {
                    // Any other type is stored as its toString() text.
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            // columns() has already made every field accessible; the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        // With a unique column, inserting a value that is already stored replaces that row, and
        // the new row gets a new Id.
        database(getClass()).insert(tableName(getClass()), null, values);
    }

    public static String tableName(Class<? extends Model> type) {
        // The type must carry @Table, else getAnnotation returns null and name() throws a
        // NullPointerException.
        return type.getAnnotation(Table.class).name();
    }

    /** The open database, with the type's table created if it was not yet. */
    public static synchronized SQLiteDatabase database(Class<? extends Model> type) {
        if (sDatabase == null) {
            // Needs the application to be created, since CAFAMApp.getInstance() supplies the
            // context.
            sDatabase = CAFAMApp.getInstance().openOrCreateDatabase(DATABASE, Context.MODE_PRIVATE, null);
        }
        if (sCreated.add(type)) {
            // E.g. @Table(name = "Items") with a unique String title and an int count gives
            // "CREATE TABLE IF NOT EXISTS Items (Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT
            // UNIQUE ON CONFLICT REPLACE, count INTEGER)", columns in getDeclaredFields order.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type))
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                Column column = field.getAnnotation(Column.class);
                sql.append(", ").append(column.name()).append(' ').append(sqlType(field.getType()));
                if (column.unique()) {
                    sql.append(" UNIQUE ON CONFLICT REPLACE");
                }
            }
            sDatabase.execSQL(sql.append(')').toString());
        }
        return sDatabase;
    }

    /** A new instance of type for each row of the cursor, its columns read into the fields. */
    public static <T extends Model> List<T> read(Class<T> type, Cursor cursor) {
        List<T> list = new ArrayList<>();
        try {
            List<Field> fields = columns(type);
            while (cursor.moveToNext()) {
                // The type needs a no-argument constructor this code can call; otherwise the
                // exception is rethrown as IllegalStateException.
                T item = type.newInstance();
                for (Field field : fields) {
                    // getColumnIndex gives -1 when the query did not select the column, so that
                    // field keeps its default too.
                    int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(item, value(field.getType(), cursor, index));
                    }
                }
                list.add(item);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            // The cursor is closed even when reading fails, so callers must not use it afterwards.
            cursor.close();
        }
        return list;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walks from the subclass up to Model, which is excluded, so inherited @Column fields are
        // stored as well.
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * String becomes TEXT, byte[] BLOB, float and double REAL, and every other type INTEGER.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == byte[].class) {
            return "BLOB";
        } else if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    /**
     * Reverses save() by field type; a field of any other type is given the column's text.
     */
    private static Object value(Class<?> type, Cursor cursor, int index) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getString(index);
    }
}
